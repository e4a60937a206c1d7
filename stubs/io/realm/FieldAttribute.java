// Stand-in for Realm's io.realm.FieldAttribute (the attributes Migration uses).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY, REQUIRED
}
