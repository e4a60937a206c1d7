/*
 * Declares getter and setter pairs for two int fields, id and val.
 */
package io.realm;

public interface AppinfoEntityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$val();
    public void realmSet$val(int value);
}
