// Stand-in for Realm's io.realm.RealmMigration.
package io.realm;

/**
 * Upgrades a file whose stored schema version is lower than the configuration's.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
