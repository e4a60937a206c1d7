// Stand-in for Realm's io.realm.internal.UncheckedRow.
package io.realm.internal;

import io.realm.RealmModel;

import java.util.List;

/**
 * The storage of one row. A row either holds its values itself (rows of a proxy class, of a table
 * used through the dynamic API, and rows not yet bound) or reads and writes them through the model
 * instance bound to it (Table.Binding). The object stays the same while the row lives, so a proxy
 * holding it stays valid when other rows are deleted.
 * Values: INTEGER Long, BOOLEAN Boolean, STRING String, DATE Date, OBJECT UncheckedRow, LIST List of
 * UncheckedRow.
 */
public class UncheckedRow implements Row {
    private final Table table;
    private List<Object> values;
    private RealmModel model;
    private boolean attached = true;

    UncheckedRow(Table table, List<Object> values) {
        this.table = table;
        this.values = values;
    }

    /** Reads a value in the form described above. */
    public Object get(long columnIndex) {
        checkAttached();
        if (values != null) {
            return values.get((int) columnIndex);
        }
        return table.getBinding().get(model, columnIndex);
    }

    /** Writes a value; only inside a write transaction. */
    public void set(long columnIndex, Object value) {
        checkAttached();
        table.getTransaction().checkInWrite();
        Table.Column column = table.column(columnIndex);
        if (value == null && !column.nullable) {
            throw new IllegalArgumentException("Trying to set non-nullable field " + column.name + " to null.");
        }
        if (values != null) {
            values.set((int) columnIndex, value);
        } else {
            table.getBinding().set(model, columnIndex, value);
        }
    }

    /** The model object of this row: the bound instance, or the cached proxy. */
    public RealmModel getModel() {
        return model;
    }

    public void setModel(RealmModel model) {
        this.model = model;
    }

    /** Values kept by the row itself, or null once they live in the bound instance. */
    public List<Object> getValues() {
        return values;
    }

    /** Hands the values over to the bound model instance: from now on it is the storage. */
    public void dropValues() {
        values = null;
    }

    void addValue(Object value) {
        values.add(value);
    }

    void removeValue(int columnIndex) {
        values.remove(columnIndex);
    }

    void detach() {
        attached = false;
    }

    private void checkAttached() {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }

    @Override
    public long getLong(long columnIndex) {
        Object value = get(columnIndex);
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Override
    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    @Override
    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }
}
