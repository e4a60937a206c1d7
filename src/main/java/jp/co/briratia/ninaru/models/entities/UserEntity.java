/*
 * Keeps the user's due date and a creation date as a Realm row. Its accessors delegate to
 * realmGet$/realmSet$, so Realm's proxy can back a managed instance.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.RealmObject;
import io.realm.UserEntityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * The user's due date. One row, created with id 1 when the due date is first set.
 */
public class UserEntity extends RealmObject implements UserEntityRealmProxyInterface {

    /**
     * Primary key; Realm keeps at most one row per id.
     */
    @PrimaryKey
    private int id;

    private Date dueDate;

    /**
     * Also nullable; nothing in this class fills it, so it stays null until a caller sets it.
     */
    private Date createdAt;

    public UserEntity() {}

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Date getDueDate() {
        return realmGet$dueDate();
    }

    public void setDueDate(Date dueDate) {
        realmSet$dueDate(dueDate);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$dueDate() {
        return dueDate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$dueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
