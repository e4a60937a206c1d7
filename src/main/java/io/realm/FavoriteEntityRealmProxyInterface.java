package io.realm;

import java.util.Date;

/**
 * Accessor pairs for the postId and createdAt fields of FavoriteEntity.
 */
public interface FavoriteEntityRealmProxyInterface {
    public int realmGet$postId();
    public void realmSet$postId(int value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
