// Stand-in for Realm's io.realm.RealmSchema.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * The classes (tables) of a Realm. Migration uses get/create by class name; the generated proxies
 * get their ColumnInfo here.
 */
public class RealmSchema {
    static final String TABLE_PREFIX = "class_";

    private final Realm realm;
    private final ImplicitTransaction transaction;
    /** ColumnInfo of the proxy classes whose tables are checked (null realm: dynamic schema). */
    final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

    RealmSchema(Realm realm, ImplicitTransaction transaction) {
        this.realm = realm;
        this.transaction = transaction;
    }

    /** The class's schema, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        if (!transaction.hasTable(TABLE_PREFIX + className)) {
            return null;
        }
        return new RealmObjectSchema(transaction.getTable(TABLE_PREFIX + className));
    }

    public RealmObjectSchema create(String className) {
        if (transaction.hasTable(TABLE_PREFIX + className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema(transaction.getTable(TABLE_PREFIX + className));
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        DefaultRealmModuleMediator.table(realm, clazz);
        return columnInfos.get(clazz);
    }
}
