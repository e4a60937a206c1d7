// Stand-in for Realm's io.realm.RealmFieldType (only the column types the app stores).
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE, OBJECT, LIST
}
