// Stand-in for Realm's io.realm.RealmObject.
package io.realm;

import io.realm.internal.UncheckedRow;

/**
 * Base class of the models. A managed instance of a model without a generated proxy is bound to
 * its row here; its own fields are then the row's storage.
 */
public abstract class RealmObject implements RealmModel {
    Realm boundRealm;
    UncheckedRow boundRow;

    /** Deletes this object's row; only inside a write transaction. */
    public final void deleteFromRealm() {
        UncheckedRow row = DefaultRealmModuleMediator.rowOf(this);
        if (row == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        row.getTable().remove(row);
    }

    /** False once a managed object's row is deleted; true for unmanaged objects. */
    public static boolean isValid(RealmModel object) {
        UncheckedRow row = DefaultRealmModuleMediator.rowOf(object);
        return row == null || row.isAttached();
    }
}
