// Stand-in for Realm's io.realm.RealmResults (a snapshot taken when the query runs).
package io.realm;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Managed objects found by a query, in table order until sorted.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Table table;
    private final List<E> items;

    RealmResults(Realm realm, Table table, List<E> items) {
        this.realm = realm;
        this.table = table;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A new, stably sorted result; null values come first in ascending order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final long column = table.getFieldColumn(fieldName);
        Comparator<E> comparator = Comparator.comparing(
                (E e) -> (Comparable<Object>) DefaultRealmModuleMediator.rowOf(e).get(column),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<E>(items);
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return new RealmResults<E>(realm, table, sorted);
    }

    /** Deletes every object of this result; only inside a write transaction. */
    public void deleteAllFromRealm() {
        realm.transaction.checkInWrite();
        for (E item : items) {
            if (RealmObject.isValid(item)) {
                table.remove(DefaultRealmModuleMediator.rowOf(item));
            }
        }
        items.clear();
    }
}
