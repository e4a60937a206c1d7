package io.realm;

/**
 * Accessor pairs for the id, title, url and thumbnailUrl fields of PostEntity.
 */
public interface PostEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$thumbnailUrl();
    public void realmSet$thumbnailUrl(String value);
}
