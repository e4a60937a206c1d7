// Stand-in for Realm's io.realm.DynamicRealm (given to RealmMigration.migrate).
package io.realm;

import io.realm.internal.ImplicitTransaction;

/**
 * Untyped access to the tables of a file, by class name ("PostReadEntity").
 */
public class DynamicRealm {
    private final ImplicitTransaction transaction;

    DynamicRealm(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(null, transaction);
    }

    /** A new row with default values. */
    public DynamicRealmObject createObject(String className) {
        if (!transaction.hasTable(RealmSchema.TABLE_PREFIX + className)) {
            throw new IllegalArgumentException("Class does not exist in the schema: " + className);
        }
        return new DynamicRealmObject(transaction.getTable(RealmSchema.TABLE_PREFIX + className).addEmptyRow());
    }
}
