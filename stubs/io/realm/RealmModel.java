// Stand-in for Realm's io.realm.RealmModel.
package io.realm;

/**
 * Marker for the model classes stored in a Realm.
 */
public interface RealmModel {
}
