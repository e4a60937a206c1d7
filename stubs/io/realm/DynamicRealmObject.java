// Stand-in for Realm's io.realm.DynamicRealmObject.
package io.realm;

import io.realm.internal.UncheckedRow;

/**
 * A row read and written by field name.
 */
public class DynamicRealmObject {
    private final UncheckedRow row;

    DynamicRealmObject(UncheckedRow row) {
        this.row = row;
    }

    public long getLong(String fieldName) {
        return row.getLong(column(fieldName));
    }

    public void setInt(String fieldName, int value) {
        row.setLong(column(fieldName), value);
    }

    public void deleteFromRealm() {
        row.getTable().remove(row);
    }

    private long column(String fieldName) {
        long index = row.getTable().getColumnIndex(fieldName);
        if (index < 0) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        return index;
    }
}
