/*
 * Tracks which articles have been read, keyed by article id in the default Realm. setIsRead
 * records an id as read and isRead reports it. An id that was never recorded reads as false.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;

import jp.co.briratia.ninaru.models.entities.ArticleHistoryEntity;

/**
 * 読んだ記事の履歴モデル
 */
public class ArticleHistoryModel {
    private static final String TAG = ArticleHistoryModel.class.getName();
    private Context mContext;

    private ArticleHistoryModel(Context context) {
        mContext = context;
    }


    public static ArticleHistoryModel createInstance(Context context) {
        return new ArticleHistoryModel(context);
    }

    public boolean isRead(int articleId) {
        Realm realm = Realm.getDefaultInstance();
        // The finally block closes the Realm on every return path. The return value is evaluated
        // before finally runs, so the boolean is read from the entity while the Realm is still
        // open.
        try {
            ArticleHistoryEntity articleHistoryEntity = realm.where(ArticleHistoryEntity.class).equalTo("article_id", articleId).findFirst();
            if (articleHistoryEntity != null) {
                return articleHistoryEntity.is_read();
            }
            return false;
        } finally {
            realm.close();
        }
    }

    public void setIsRead(int articleId) {
        Realm realm = Realm.getDefaultInstance();
        ArticleHistoryEntity articleHistoryEntity = new ArticleHistoryEntity();
        articleHistoryEntity.setArticle_id(articleId);
        articleHistoryEntity.setIs_read(true);
        realm.beginTransaction();
        // This upserts by article id, so marking an already-read article again leaves one row that
        // is still flagged true.
        realm.copyToRealmOrUpdate(articleHistoryEntity);
        realm.commitTransaction();
        realm.close();
    }

}
