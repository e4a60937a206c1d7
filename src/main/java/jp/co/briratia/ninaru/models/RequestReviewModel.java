/*
 * Decides when to ask for a review after app launches, using one stored RequestReviewEntity row
 * that holds a launch counter, the last request time and a stop flag. The constructor loads that
 * row, or creates it if none exists. countUpLaunchTime is meant to run on each launch, check then
 * applies the thresholds, and reset or updateIsStop record what happened. Every write wraps the
 * entity change in a transaction on the default Realm instance. A one-shot flag kept only in
 * memory can override the thresholds for the next check.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.util.Calendar;

import jp.co.briratia.ninaru.models.entities.RequestReviewEntity;

public class RequestReviewModel {
    private static final String TAG = RequestReviewModel.class.getName();
    private Context mContext;
    private RequestReviewEntity entity;
    // 起動回数の閾値
    private int fireTimes = 10;
    // 前回表示時刻からの経過日数の閾値
    private int fireDaysSpan = 14;
    /**
     * Held only in this object and not in Realm, so it is lost if the model is created again.
     */
    private boolean isForceNextTime = false;

    private RequestReviewModel(Context context) {
        mContext = context;
        Realm realm = Realm.getDefaultInstance();
        RequestReviewEntity entity_ = realm.where(RequestReviewEntity.class).findFirst();

        if (entity_ == null) {
            Log.i(TAG, "RequestReviewEntity not found!");

            // createObject writes to the database, so it has to run inside a transaction or Realm
            // throws.
            realm.beginTransaction();
            entity_ = realm.createObject(RequestReviewEntity.class);
            realm.commitTransaction();
        }

        setEntity(entity_);
    }

    public static RequestReviewModel createInstance(Context context) {
        return new RequestReviewModel(context);
    }

    public RequestReviewEntity getEntity() { return entity; }

    public void setEntity(RequestReviewEntity entity) {
        this.entity = entity;
    }

    public void countUpLaunchTime() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        entity.setLaunchTimes(entity.getLaunchTimes() + 1);
        realm.commitTransaction();
        realm.close();

        Log.d(TAG, "Launched Count: " + String.valueOf(entity.getLaunchTimes()));
        Log.d(TAG, "Next Timestamp Millis: " + String.valueOf(getNextTime()));
    }

    /**
     * Restarts both conditions of check: the count becomes 0 and the clock restarts, so the next
     * prompt needs 10 more launches and 14 more days.
     */
    public void reset() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        entity.setLaunchTimes(0);
        entity.setLastRequestTimeInMillis(Calendar.getInstance().getTimeInMillis());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Permanent opt-out: after this, check returns false unless the force flag is set.
     */
    public void updateIsStop() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        entity.setIsStop(true);
        realm.commitTransaction();
        realm.close();
    }

    // 起動後に表示するか判定
    public boolean check() {
        if (isForceNextTime) {
            // 強制フラグが立っていれば一度だけ必ず true
            isForceNextTime = false;
            return true;
        } else {
            // 起動回数が閾値以上、かつ前回表示から指定日数が経過し、表示停止されていなければ表示
            boolean isOverLaunchTimes = entity.getLaunchTimes() >= fireTimes;
            boolean isOverSpanTime = getNextTime() <= System.currentTimeMillis();
            Log.d(TAG, "getNextTime()" + String.valueOf(getNextTime()));
            return isOverLaunchTimes && isOverSpanTime && !entity.isStop();
        }
    }

    // 前回表示時刻から、指定日数後のミリ秒を取得
    public long getNextTime() {
        // Calendar.DATE adds calendar days in the local time zone rather than a fixed 14 × 24
        // hours, so a daylight-saving change does not shift the result's time of day.
        long createdLastRequestTimeInMillis = entity.getLastRequestTimeInMillis();
        Calendar nextTime = Calendar.getInstance();
        nextTime.setTimeInMillis(createdLastRequestTimeInMillis);
        nextTime.add(Calendar.DATE, fireDaysSpan);
        return nextTime.getTimeInMillis();
    }

    public void setForceNextTime(boolean forceNextTime) {
        isForceNextTime = forceNextTime;
    }
}
