// Stand-in for Realm's io.realm.internal.Table.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A table of the file ("class_" + model class name): columns, primary key, indexes and rows.
 */
public class Table {
    private static final long NO_PRIMARY_KEY = -2;

    /** Column definition; target is the linked table's name for OBJECT and LIST columns. */
    public static class Column {
        public final String name;
        public final RealmFieldType type;
        public final boolean nullable;
        public final String target;
        public boolean indexed;

        public Column(String name, RealmFieldType type, boolean nullable, String target) {
            this.name = name;
            this.type = type;
            this.nullable = nullable;
            this.target = target;
        }

        Object defaultValue() {
            if (type == RealmFieldType.LIST) {
                return new ArrayList<UncheckedRow>();
            }
            if (nullable) {
                return null;
            }
            switch (type) {
                case INTEGER: return 0L;
                case BOOLEAN: return false;
                case DATE: return new Date(0);
                default: return "";
            }
        }
    }

    /** Moves a row's values through the model instance bound to it (see UncheckedRow). */
    public interface Binding {
        Object get(RealmModel model, long columnIndex);

        void set(RealmModel model, long columnIndex, Object value);
    }

    private final ImplicitTransaction transaction;
    private final String name;
    private final List<Column> columns = new ArrayList<Column>();
    private final List<UncheckedRow> rows = new ArrayList<UncheckedRow>();
    private long primaryKey = NO_PRIMARY_KEY;
    private Binding binding;

    Table(ImplicitTransaction transaction, String name) {
        this.transaction = transaction;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    ImplicitTransaction getTransaction() {
        return transaction;
    }

    public Binding getBinding() {
        return binding;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }

    Column column(long columnIndex) {
        return columns.get((int) columnIndex);
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return column(columnIndex).name;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return column(columnIndex).type;
    }

    /** -1 when there is no such column. */
    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).name.equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    /** Like getColumnIndex, but a missing column is an IllegalArgumentException. */
    public long getFieldColumn(String fieldName) {
        long index = getColumnIndex(fieldName);
        if (index < 0) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in '" + name + "'.");
        }
        return index;
    }

    public boolean isColumnNullable(long columnIndex) {
        return column(columnIndex).nullable;
    }

    public long addColumn(RealmFieldType type, String columnName, boolean nullable) {
        return addColumn(new Column(columnName, type, nullable, null));
    }

    public long addColumnLink(RealmFieldType type, String columnName, Table target) {
        return addColumn(new Column(columnName, type, true, target.getName()));
    }

    /** Adds a column; existing rows get its default value. */
    public long addColumn(Column column) {
        checkSchemaChange();
        if (getColumnIndex(column.name) != -1) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + column.name);
        }
        columns.add(column);
        for (UncheckedRow row : rows) {
            row.addValue(column.defaultValue());
        }
        return columns.size() - 1;
    }

    public void removeColumn(long columnIndex) {
        checkSchemaChange();
        columns.remove((int) columnIndex);
        for (UncheckedRow row : rows) {
            row.removeValue((int) columnIndex);
        }
        if (primaryKey == columnIndex) {
            primaryKey = NO_PRIMARY_KEY;
        } else if (primaryKey > columnIndex) {
            primaryKey--;
        }
    }

    public void addSearchIndex(long columnIndex) {
        // Only marks the column, unlike Realm, which builds a search index in the file; no index
        // is kept here, and findFirst still scans every row in order.
        column(columnIndex).indexed = true;
    }

    public boolean hasSearchIndex(long columnIndex) {
        return column(columnIndex).indexed;
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = columnName == null ? NO_PRIMARY_KEY : getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /** The live rows; copy before deleting while iterating. */
    public List<UncheckedRow> rows() {
        return Collections.unmodifiableList(rows);
    }

    public UncheckedRow getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    long indexOf(UncheckedRow row) {
        return rows.indexOf(row);
    }

    /** Index of the first row whose value equals the given one (Long, String, ...), or -1. */
    public long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i).get(columnIndex), value)) {
                return i;
            }
        }
        return -1;
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    /** Appends a row holding the columns' default values. */
    public UncheckedRow addEmptyRow() {
        transaction.checkInWrite();
        List<Object> values = new ArrayList<Object>();
        for (Column column : columns) {
            values.add(column.defaultValue());
        }
        return addRow(values);
    }

    UncheckedRow addRow(List<Object> values) {
        UncheckedRow row = new UncheckedRow(this, values);
        rows.add(row);
        return row;
    }

    /** Deletes a row; links to it from other rows are cleared, as in Realm. */
    public void remove(UncheckedRow row) {
        transaction.checkInWrite();
        if (!rows.remove(row)) {
            throw new IllegalStateException("Object is no longer valid to operate on.");
        }
        row.detach();
        for (Table table : transaction.tables()) {
            for (int c = 0; c < table.columns.size(); c++) {
                Column column = table.columns.get(c);
                if (!name.equals(column.target)) {
                    continue;
                }
                for (UncheckedRow other : table.rows) {
                    Object value = other.get(c);
                    if (value == row) {
                        other.set(c, null);
                    } else if (value instanceof List && ((List<?>) value).contains(row)) {
                        List<Object> list = new ArrayList<Object>((List<?>) value);
                        list.removeAll(Collections.singleton(row));
                        other.set(c, list);
                    }
                }
            }
        }
    }

    private void checkSchemaChange() {
        if (binding != null) {
            throw new IllegalStateException("Cannot change the schema of '" + name + "' while it is in use.");
        }
    }
}
