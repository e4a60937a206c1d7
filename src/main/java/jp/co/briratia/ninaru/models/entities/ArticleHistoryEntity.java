/*
 * Realm model recording whether an article has been read, with one row per article id because that
 * id is the primary key. Accessors delegate to the realmGet$/realmSet$ methods that managed
 * proxies override.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.ArticleHistoryEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ArticleHistoryEntity extends RealmObject implements ArticleHistoryEntityRealmProxyInterface {

    /**
     * As the primary key, a second row for the same id makes copyToRealm throw, while
     * copyToRealmOrUpdate overwrites the existing row.
     */
    @PrimaryKey
    private int article_id;

    private boolean is_read;

    public ArticleHistoryEntity() {}

    public int getArticle_id() {
        return realmGet$article_id();
    }

    public void setArticle_id(int article_id) {
        realmSet$article_id(article_id);
    }

    public boolean is_read() {
        return realmGet$is_read();
    }

    public void setIs_read(boolean is_read) {
        realmSet$is_read(is_read);
    }

    @Override
    public int realmGet$article_id() {
        return article_id;
    }

    @Override
    public boolean realmGet$is_read() {
        return is_read;
    }

    @Override
    public void realmSet$article_id(int article_id) {
        this.article_id = article_id;
    }

    @Override
    public void realmSet$is_read(boolean is_read) {
        this.is_read = is_read;
    }
}
