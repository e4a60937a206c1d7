/*
 * Realm model that stores an integer value under an integer primary key. Its accessors go through
 * the realmGet$/realmSet$ methods that a managed proxy overrides, so a managed copy reads the
 * database instead of the plain fields.
 */
package jp.co.briratia.ninaru.models.entities;

import io.realm.AppinfoEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppinfoEntity extends RealmObject implements AppinfoEntityRealmProxyInterface {
    @PrimaryKey
    private int id;
    private int val;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getVal() {
        return realmGet$val();
    }

    public void setVal(int val) {
        realmSet$val(val);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$val(int val) {
        this.val = val;
    }
}
