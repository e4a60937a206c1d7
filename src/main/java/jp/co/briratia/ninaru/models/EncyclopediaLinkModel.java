/*
 * Fetches the encyclopedia link entries whose encyclopedia_directory_id exactly matches the given
 * id, reading from the read-only Realm that RealmSupport provides.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import jp.co.briratia.ninaru.models.entities.EncyclopediaLinkEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * エンサイクロペディアリンクモデル
 */
public class EncyclopediaLinkModel {
    private static final String TAG = EncyclopediaLinkModel.class.getName();
    private Context mContext;

    private EncyclopediaLinkModel(Context context) {
        mContext = context;
    }


    public static EncyclopediaLinkModel createInstance(Context context) {
        return new EncyclopediaLinkModel(context);
    }

    public RealmResults<EncyclopediaLinkEntity> getItems(int encyclopedia_directory_id) {
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        // These are live results, and they are empty rather than null when the directory has no
        // links. Closing the Realm would invalidate them, so this method does not close it.
        return realm.where(EncyclopediaLinkEntity.class).equalTo("encyclopedia_directory_id", encyclopedia_directory_id).findAll();
    }


}
