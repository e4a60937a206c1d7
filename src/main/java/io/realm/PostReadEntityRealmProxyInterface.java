package io.realm;

/**
 * Accessor pairs for the postId fields of PostReadEntity.
 */
public interface PostReadEntityRealmProxyInterface {
    public int realmGet$postId();
    public void realmSet$postId(int value);
}
