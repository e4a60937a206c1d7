/*
 * Looks up the advice entry whose pastDays equals a given day count, reading from the read-only
 * Realm that RealmSupport provides for the Context kept at construction.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.entities.AdviceEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * アドバイスモデル
 */
public class AdviceModel {
    private static final String TAG = AdviceModel.class.getName();
    private Context mContext;

    private AdviceModel(Context context) {
        mContext = context;
    }


    public static AdviceModel createInstance(Context context) {
        return new AdviceModel(context);
    }

    /**
     * 経過日数に該当するアドバイスを取得する
     *
     * @return AdviceEntity
     */
    public AdviceEntity getAdvice(int pastDays) {
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        // findFirst returns null when no advice row has exactly this day count, so callers must
        // handle a missing entry.
        return realm.where(AdviceEntity.class)
                .equalTo("pastDays", pastDays)
                .findFirst();
    }

}
