// Stand-in for Realm's io.realm.internal.ColumnInfo.
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Map;

/**
 * Column indices of one model class, looked up by name in its table.
 */
public abstract class ColumnInfo {
    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        long index = table.getColumnIndex(columnName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath,
                    "Field '" + columnName + "' not found for type " + className);
        }
        return index;
    }

    /** The proxies hand over their name-to-index map; the indices are already in their fields. */
    protected final void setIndicesMap(Map<String, Long> indicesMap) {
    }
}
