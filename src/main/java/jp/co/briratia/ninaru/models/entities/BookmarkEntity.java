/*
 * Realm model for a saved bookmark, keyed by its path string and holding a title, an eyecatch
 * image URL and a creation time. The @Required fields are non-nullable in the schema, so null
 * cannot be stored in them. Getters and setters pass through realmGet$/realmSet$, which a managed
 * proxy overrides to reach the database.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.BookmarkEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class BookmarkEntity extends RealmObject implements BookmarkEntityRealmProxyInterface {
    private static final String TAG = BookmarkEntity.class.getName();

    /**
     * The path is the bookmark's identity: the same path cannot be added again as a separate row,
     * so there is at most one bookmark per path.
     */
    @PrimaryKey
    private String path;

    @Required
    private String title;

    @Required
    private String eyecatchUrl;

    @Required
    private Date createdAt;

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getEyecatchUrl() {
        return realmGet$eyecatchUrl();
    }

    public void setEyecatchUrl(String eyecatchUrl) {
        realmSet$eyecatchUrl(eyecatchUrl);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$eyecatchUrl() {
        return eyecatchUrl;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$eyecatchUrl(String eyecatchUrl) {
        this.eyecatchUrl = eyecatchUrl;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
