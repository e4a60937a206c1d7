/*
 * Event wrapping the UserEntity given at construction and logging each creation. getUserEntity
 * returns that same reference.
 */
package jp.co.briratia.ninaru.services.events;

import android.util.Log;

import jp.co.briratia.ninaru.models.entities.UserEntity;

public class DueDateChangedEvent {
    private static final String TAG = DueDateChangedEvent.class.getName();
    private final UserEntity mUserEntity;
    public DueDateChangedEvent(UserEntity userEntity) {
        Log.i(TAG, "DueDateChangedEvent");
        mUserEntity = userEntity;
    }

    public UserEntity getUserEntity() {
        return mUserEntity;
    }
}
