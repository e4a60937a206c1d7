/*
 * Reads categories from the read-only Realm through RealmSupport. It returns either the set
 * flagged isTopLevel or a single category looked up by id.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import jp.co.briratia.ninaru.models.entities.CategoryEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * カテゴリモデル
 */
public class CategoryModel {
    private static final String TAG = CategoryModel.class.getName();
    private Context mContext;

    private CategoryModel(Context context) {
        mContext = context;
    }


    public static CategoryModel createInstance(Context context) {
        return new CategoryModel(context);
    }

    /**
     * カテゴリのトップレベル（親を持たないカテゴリ）を返すだけ
     */
    public RealmResults<CategoryEntity> getTopLevelItems() {
        Realm realmReadonly = RealmSupport.getReadonlyInstance(mContext);
        // This returns live results, and they are empty rather than null when no category is
        // flagged as top-level.
        return realmReadonly.where(CategoryEntity.class).equalTo("isTopLevel", true).findAll();
    }

    /**
     * カテゴリidに該当するCategoryEntityを返す
     */
    public CategoryEntity getCategoryEntity(int id) {
        Realm realmReadonly = RealmSupport.getReadonlyInstance(mContext);
        // Returns null when no category has this id.
        return realmReadonly.where(CategoryEntity.class).equalTo("id", id).findFirst();
    }

}
