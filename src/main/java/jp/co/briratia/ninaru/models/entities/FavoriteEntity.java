/*
 * Holds one favorite as a Realm row with its post id and creation date. The public accessors pass
 * through realmGet$/realmSet$, which Realm's proxy overrides so a managed object reads and writes
 * the stored row.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.FavoriteEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * A favorite of the old versions, keyed by post id. BookmarkModel.favoriteToBookmark turns these into bookmarks.
 */
public class FavoriteEntity extends RealmObject implements FavoriteEntityRealmProxyInterface {

    /**
     * One favorite per post: a second row with the same post id clashes on this key.
     */
    @PrimaryKey
    private int postId;

    @Required
    private Date createdAt;

    public FavoriteEntity() {}

    public int getPostId() {
        return realmGet$postId();
    }

    public void setPostId(int postId) {
        realmSet$postId(postId);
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
    public int realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$postId(int postId) {
        this.postId = postId;
    }
}
