/*
 * Builds the article lists for a user from the read-only Realm, keyed by the day count pastDays
 * that the UserModel in ModelLocator reports. Each update method clears and refills its own list
 * field, and the matching getter returns that same list object, so a getter reflects only the last
 * update call. New articles match today's count. Past articles are the 15 newest from before
 * today, and the archive continues that same ordering from position 15 up to position 100. Without
 * a due date, the update methods leave their lists empty.
 */
package jp.co.briratia.ninaru.models;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import jp.co.briratia.ninaru.models.entities.ArticleEntity;
import jp.co.briratia.ninaru.utils.PregnancyCalculator;
import jp.co.briratia.ninaru.utils.RealmSupport;

/**
 * 記事モデル
 */

public class ArticleModel {
    private static final String TAG = ArticleModel.class.getName();

    private ArrayList<ArticleEntity> newArticlesList = new ArrayList<>();
    private ArrayList<ArticleEntity> pastedArticlesList = new ArrayList<>();
    private ArrayList<ArticleEntity> archivedArticlesList = new ArrayList<>();
    /**
     * This is the default cap for the no-argument getActiveArticles.
     */
    private int articlesMaxSize = 50;
    /**
     * updatePastedArticles sets this flag. It keeps its previous value when there is no due date,
     * because that branch does not touch it.
     */
    private boolean isPastedArticlesOverMaxSize = false;
    private Context mContext;
    /**
     * The past list and the archive split one descending result. Indices 0 to 14 go to the past
     * list and 15 to 99 go to the archive, so together they show at most 100 articles.
     */
    private final int pastedArticlesMaxSize = 15;
    private final int archivedArticlesMaxSize = 100;

    private ArticleModel(Context context) {
        mContext = context;
    }

    public static ArticleModel createInstance(Context context) {
        return new ArticleModel(context);
    }

    /**
     * 新着記事更新
     */
    public void updateNewArticles() {
        // Clearing first means that a user without a due date ends up with an empty list rather
        // than the articles from the last update.
        newArticlesList.clear();
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            // Every match shares the same pastDays value, so the descending sort does not decide
            // their order among themselves.
            RealmResults<ArticleEntity> articleEntities = realm.where(ArticleEntity.class).equalTo("pastDays", pastDays).findAll().sort("pastDays", Sort.DESCENDING);
            for (int i = 0; i < articleEntities.size(); i++
                    ) {
                newArticlesList.add(articleEntities.get(i));
            }
        }
    }

    /**
     * 新着記事リスト取得
     */
    public ArrayList<ArticleEntity> getNewArticlesList() {
        return newArticlesList;
    }

    /**
     * 過去記事更新
     */
    public void updatePastedArticles() {
        pastedArticlesList.clear();
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            // Subtracting one leaves today's articles to the new list. For example, on day 120 the
            // query takes pastDays 119 and below, newest first.
            int targetPastDays = pastDays - 1;
            RealmResults<ArticleEntity> articleEntities = realm.where(ArticleEntity.class).lessThanOrEqualTo("pastDays", targetPastDays).findAll().sort("pastDays", Sort.DESCENDING);
            int maxSize;
            // With 40 matches, the list takes the first 15 and the flag becomes true. With 10
            // matches, it takes all 10 and the flag is false.
            if (articleEntities.size() > pastedArticlesMaxSize) {
                maxSize = pastedArticlesMaxSize;
                isPastedArticlesOverMaxSize = true;
            } else {
                maxSize = articleEntities.size();
                isPastedArticlesOverMaxSize = false;
            }
            for (int i = 0; i < maxSize; i++
                    ) {
                pastedArticlesList.add(articleEntities.get(i));
            }
        }
    }

    /**
     * 過去記事リスト取得
     */
    public ArrayList<ArticleEntity> getPastedArticlesList() {
        return pastedArticlesList;
    }

    /**
     * 過去記事がMaxSizeより多くあるか
     */
    public boolean isPastedArticlesOverMaxSize() {
        return isPastedArticlesOverMaxSize;
    }

    /**
     * アーカイブ更新
     */
    public void updateArchivedArticles() {
        archivedArticlesList.clear();
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            int pastDays = ModelLocator.getInstance().getUserModel().getCurrentPastDays();
            int targetPastDays = pastDays - 1;
            RealmResults<ArticleEntity> articleEntities = realm.where(ArticleEntity.class).lessThanOrEqualTo("pastDays", targetPastDays).findAll().sort("pastDays", Sort.DESCENDING);
            // The archive starts right after the past list's last entry, so it is filled only when
            // there are more than 15 matches.
            if (articleEntities.size() > pastedArticlesMaxSize) {
                int endIndex;
                int startIndex = pastedArticlesMaxSize;
                // endIndex is capped at 100. With 40 matches the archive holds indices 15 to 39,
                // which is 25 articles. With 250 matches it holds indices 15 to 99, which is 85
                // articles.
                if (articleEntities.size() <= archivedArticlesMaxSize) {
                    endIndex = articleEntities.size();
                } else {
                    endIndex = archivedArticlesMaxSize;
                }
                for (int i = startIndex; i < endIndex; i++
                        ) {
                    archivedArticlesList.add(articleEntities.get(i));
                }
            }
        }
    }

    /**
     * アーカイブリスト取得
     */
    public ArrayList<ArticleEntity> getArchivedArticlesList() {
        return archivedArticlesList;
    }

    /**
     * アクティブな記事のリストを取得する
     */
    public ArrayList<ArticleEntity> getActiveArticles(int maxSize) {
        Realm realm = RealmSupport.getReadonlyInstance(mContext);
        ArrayList<ArticleEntity> articleEntities = new ArrayList<>();
        if (ModelLocator.getInstance().getUserModel().hasDueDate()) {
            Date dueDate = ModelLocator.getInstance().getUserModel().getEntity().getDueDate();
            // Here the day count is derived from the stored due date through PregnancyCalculator,
            // not from getCurrentPastDays as the update methods do.
            int pastDays = PregnancyCalculator.dateToPastDays(dueDate);
            // Today's articles are included, because the bound is pastDays itself and not pastDays
            // minus one.
            RealmResults<ArticleEntity> data = realm.where(ArticleEntity.class).lessThanOrEqualTo("pastDays", pastDays).findAll().sort("pastDays", Sort.DESCENDING);
            // The size is the smaller of the result count and maxSize. A maxSize of zero or less
            // gives an empty list, because the loop never runs.
            int size = (data.size() < maxSize) ? data.size() : maxSize;
            for (int i = 0; i < size; i++) {
                articleEntities.add(data.get(i));
            }
        }
        return articleEntities;
    }

    public ArrayList<ArticleEntity> getActiveArticles() {
        return getActiveArticles(articlesMaxSize);
    }

    /**
     * 今日公開された記事かどうか
     */
    public boolean isNew(ArticleEntity articleEntity) {
        // An article counts as new only when its pastDays equals the current count exactly, which
        // is the same filter that updateNewArticles uses.
        return articleEntity.getPastDays() == ModelLocator.getInstance().getUserModel().getCurrentPastDays();
    }

}
