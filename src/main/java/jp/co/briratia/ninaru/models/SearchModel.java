/*
 * Looks up the suggested search keywords stored for a given pregnancy week in the read-only Realm
 * and returns them as plain strings.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import jp.co.briratia.ninaru.models.entities.SuggestKeywordEntity;
import jp.co.briratia.ninaru.utils.RealmSupport;

public class SearchModel {
    private static final String TAG = SearchModel.class.getName();
    private Context mContext;

    private SearchModel(Context context) {
        mContext = context;
    }

    public static SearchModel createInstance(Context context) {
        return new SearchModel(context);
    }

    /**
     * Copies each matching row's query into a new list, so callers get strings rather than live
     * Realm results. Returns an empty list when no row has that weeks value, and keeps Realm's
     * result order because no sort is applied.
     */
    public ArrayList<String> getSuggestKeywords(int weeks) {
        ArrayList<String> results = new ArrayList<>();

        Realm realmReadonly = RealmSupport.getReadonlyInstance(mContext);
        RealmResults<SuggestKeywordEntity> entities = realmReadonly
                .where(SuggestKeywordEntity.class)
                .equalTo("weeks", weeks)
                .findAll();

        for (SuggestKeywordEntity ent : entities) {
            results.add(ent.getQuery());
        }

        return results;
    }
}
