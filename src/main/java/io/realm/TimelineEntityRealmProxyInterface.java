package io.realm;

/**
 * Accessor pairs for the id, months, category and text fields of TimelineEntity.
 */
public interface TimelineEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$months();
    public void realmSet$months(int value);
    public int realmGet$category();
    public void realmSet$category(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
