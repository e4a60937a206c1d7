package jp.co.briratia.ninaru.models.entities;

import io.realm.PostReadEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Read mark of a post. A row exists only for posts that were read.
 */
public class PostReadEntity extends RealmObject implements PostReadEntityRealmProxyInterface {

    @PrimaryKey
    private int postId;

    public PostReadEntity() {}

    public int getPostId() {
        return realmGet$postId();
    }

    public void setPostId(int postId) {
        realmSet$postId(postId);
    }

    @Override
    public int realmGet$postId() {
        return postId;
    }

    @Override
    public void realmSet$postId(int postId) {
        this.postId = postId;
    }
}
