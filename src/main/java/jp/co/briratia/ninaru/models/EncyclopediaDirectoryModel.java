/*
 * Lists encyclopedia directory entries from the read-only Realm by their parent_id value. The
 * no-argument form asks for parent_id 0.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import jp.co.briratia.ninaru.models.entities.EncyclopediaDirectoryEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * エンサイクロペディアディレクトリモデル
 */
public class EncyclopediaDirectoryModel {
    private static final String TAG = EncyclopediaDirectoryModel.class.getName();
    private Context mContext;

    private EncyclopediaDirectoryModel(Context context) {
        mContext = context;
    }

    public static EncyclopediaDirectoryModel createInstance(Context context) {
        return new EncyclopediaDirectoryModel(context);
    }

    public RealmResults<EncyclopediaDirectoryEntity> getItems() {
        // This runs the same query as getItems(int) with parent_id fixed at 0.
        return getItems(0);
    }

    /**
     * 親IDに該当するディレクトリ一覧を取得
     */
    public RealmResults<EncyclopediaDirectoryEntity> getItems(int parent_id) {
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        // This is an exact match on parent_id. An id with no matching entries gives an empty
        // result, not null.
        return realm.where(EncyclopediaDirectoryEntity.class).equalTo("parent_id", parent_id).findAll();
    }


}
