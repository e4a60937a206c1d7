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
        return row.getLong(row.getTable().getFieldColumn(fieldName));
    }

    public void setInt(String fieldName, int value) {
        row.setLong(row.getTable().getFieldColumn(fieldName), value);
    }

    public void deleteFromRealm() {
        row.getTable().remove(row);
    }
}
