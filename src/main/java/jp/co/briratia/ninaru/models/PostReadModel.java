/*
 * Records which post ids have been read in the default Realm, with one row per id, and answers
 * whether an id is recorded. Each call opens and closes its own Realm.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.entities.PostReadEntity;

/**
 * 読んだ記事のIDを格納するモデル
 */
public class PostReadModel {
    private static final String TAG = PostReadModel.class.getName();
    private Context mContext;

    private PostReadModel(Context context) {
        mContext = context;
    }


    public static PostReadModel createInstance(Context context) {
        return new PostReadModel(context);
    }

    public boolean hasPostId(int postId) {
        Realm realm = Realm.getDefaultInstance();
        PostReadEntity entity = realm.where(PostReadEntity.class).equalTo("postId", postId).findFirst();
        // After the close, only the null test remains, and it needs nothing from the closed Realm.
        realm.close();
        if(entity!=null){
            return true;
        }else{
            return false;
        }
    }

    public void setPostId(int postId) {
        Realm realm = Realm.getDefaultInstance();
        PostReadEntity entity = new PostReadEntity();
        entity.setPostId(postId);
        try {
            realm.beginTransaction();
            // This upserts by postId, so marking a post read twice leaves one row. The finally
            // block closes the Realm even when the write throws.
            realm.copyToRealmOrUpdate(entity);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

}
