// Stand-in for Realm's io.realm.RealmList.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of model objects. An unmanaged list is a plain list. A managed list is the value of a
 * LIST column of a managed object: changing it needs a write transaction, and objects added to it
 * are copied into the Realm first (or taken as they are when already managed by it).
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items = new ArrayList<E>();
    private final Realm realm;

    public RealmList() {
        this.realm = null;
    }

    RealmList(Realm realm, List<E> managedItems) {
        this.realm = realm;
        items.addAll(managedItems);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        if (realm != null) {
            realm.transaction.checkInWrite();
            if (object == null) {
                throw new IllegalArgumentException("RealmList does not accept null values");
            }
            object = realm.copyToRealmOrUpdate(object);
        }
        items.add(location, object);
    }
}
