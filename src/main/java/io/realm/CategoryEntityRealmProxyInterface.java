package io.realm;

/**
 * Accessor pairs for the id, title, isTopLevel, childCategories and posts fields of CategoryEntity.
 */
public interface CategoryEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$isTopLevel();
    public void realmSet$isTopLevel(boolean value);
    public RealmList realmGet$childCategories();
    public void realmSet$childCategories(RealmList value);
    public RealmList realmGet$posts();
    public void realmSet$posts(RealmList value);
}
