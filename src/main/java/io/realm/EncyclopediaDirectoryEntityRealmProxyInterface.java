package io.realm;

/**
 * Accessor pairs for the id, title, parent_id, is_endpoint and icon_name fields of EncyclopediaDirectoryEntity.
 */
public interface EncyclopediaDirectoryEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$parent_id();
    public void realmSet$parent_id(int value);
    public boolean realmGet$is_endpoint();
    public void realmSet$is_endpoint(boolean value);
    public String realmGet$icon_name();
    public void realmSet$icon_name(String value);
}
