package io.realm;

import java.util.Date;

/**
 * Accessor pairs for the path, title, eyecatchUrl and createdAt fields of BookmarkEntity.
 */
public interface BookmarkEntityRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$eyecatchUrl();
    public void realmSet$eyecatchUrl(String value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
