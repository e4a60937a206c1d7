/*
 * Stores and reads integer settings in the default Realm, keyed by the id of an AppinfoEntityKey,
 * with one row per key. Each call opens and closes its own Realm instance.
 */
package jp.co.briratia.ninaru.models;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.entities.AppinfoEntity;
import jp.co.briratia.ninaru.models.enums.AppinfoEntityKey;

/**
 * アプリ内情報モデル
 */
public class AppinfoModel {
    private static final String TAG = AppinfoModel.class.getName();


    public static int getVal(AppinfoEntityKey key) {
        // -1 is what a key that has never been set reads as.
        int val = -1;
        Realm realm = Realm.getDefaultInstance();
        AppinfoEntity entity = realm.where(AppinfoEntity.class).equalTo("id", key.getId()).findFirst();
        if (entity != null) {
            val = entity.getVal();
        }
        realm.close();
        return val;
    }

    public static void setVal(AppinfoEntityKey key, int val) {
        Realm realm = Realm.getDefaultInstance();
        AppinfoEntity appinfoEntity = new AppinfoEntity();
        appinfoEntity.setId(key.getId());
        appinfoEntity.setVal(val);
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts a row or overwrites the one with the same primary key id, so
        // repeated setVal calls keep a single row per key.
        realm.copyToRealmOrUpdate(appinfoEntity);
        realm.commitTransaction();
        realm.close();
    }

}
