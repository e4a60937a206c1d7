// Stand-in for Realm's io.realm.RealmQuery.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on the fields of one model class, all of which must hold.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Predicate<UncheckedRow>> conditions = new ArrayList<Predicate<UncheckedRow>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        // A field of another type never matches here, while Realm throws IllegalArgumentException
        // on the type mismatch.
        return where(fieldName, v -> v instanceof Long && (Long) v == value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return where(fieldName, v -> Boolean.valueOf(value).equals(v));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return where(fieldName, v -> v instanceof Long && (Long) v <= value);
    }

    public RealmResults<E> findAll() {
        // This list is a fixed snapshot of the matches at this call, unlike Realm, whose
        // RealmResults update as rows change.
        List<E> found = new ArrayList<E>();
        for (UncheckedRow row : table.rows()) {
            if (matches(row)) {
                found.add(DefaultRealmModuleMediator.objectFor(realm, clazz, row));
            }
        }
        return new RealmResults<E>(realm, table, found);
    }

    /** The first match in table order, or null. */
    public E findFirst() {
        for (UncheckedRow row : table.rows()) {
            if (matches(row)) {
                return DefaultRealmModuleMediator.objectFor(realm, clazz, row);
            }
        }
        return null;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        final long column = table.getFieldColumn(fieldName);
        conditions.add(row -> test.test(row.get(column)));
        return this;
    }

    private boolean matches(UncheckedRow row) {
        for (Predicate<UncheckedRow> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }
}
