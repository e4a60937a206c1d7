package io.realm;

/**
 * Accessor pairs for the id, encyclopedia_directory_id, title and url fields of EncyclopediaLinkEntity.
 */
public interface EncyclopediaLinkEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$encyclopedia_directory_id();
    public void realmSet$encyclopedia_directory_id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
