// Stand-in for Realm's io.realm.internal.Row.
package io.realm.internal;

/**
 * One row of a Table, as the generated proxies read and write it.
 */
public interface Row {
    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    Table getTable();

    /** Current position in the table, or -1 once the row is deleted. */
    long getIndex();
}
