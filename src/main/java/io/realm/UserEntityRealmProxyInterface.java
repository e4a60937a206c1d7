package io.realm;

import java.util.Date;

/**
 * Accessor pairs for the id, dueDate and createdAt fields of UserEntity.
 */
public interface UserEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Date realmGet$dueDate();
    public void realmSet$dueDate(Date value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
