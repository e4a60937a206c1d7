/*
 * Caches one article as a Realm row with its id, title, page URL and thumbnail URL. The public
 * getters and setters call the realmGet$/realmSet$ methods rather than the fields. Realm's
 * generated proxy overrides those methods on a managed object, so reads and writes reach the
 * stored row.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.PostEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * An article page on the site, keyed by its post id.
 */
public class PostEntity extends RealmObject implements PostEntityRealmProxyInterface {

    /**
     * The post id; Realm allows only one row per value.
     */
    @PrimaryKey
    private int id;

    @Required
    private String title;

    @Required
    private String url;

    @Required
    private String thumbnailUrl;

    public PostEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$thumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
