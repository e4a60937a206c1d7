package io.realm;

/**
 * Accessor pairs for the weeks, title and text fields of NotificationEntity.
 */
public interface NotificationEntityRealmProxyInterface {
    public int realmGet$weeks();
    public void realmSet$weeks(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
