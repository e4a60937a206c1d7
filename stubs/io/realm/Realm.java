// Stand-in for Realm's io.realm.Realm.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One open Realm file. getInstance gives the same instance for a file until its last close (tests
 * clear {@link #instances} to simulate a new process): the file is read when it is opened,
 * migrated when its schema version is older than the configuration's, and written back on every
 * commitTransaction.
 */
public class Realm {
    /** Open Realms by absolute file path. */
    private static final Map<String, Realm> instances = new HashMap<String, Realm>();
    private static RealmConfiguration defaultConfiguration;

    final ImplicitTransaction transaction;
    final RealmSchema schema;
    final long threadId;
    /** getInstance calls not closed yet; the last close closes this Realm. */
    private int references;

    private Realm(ImplicitTransaction transaction) {
        this.transaction = transaction;
        this.schema = new RealmSchema(this, transaction);
        this.threadId = Thread.currentThread().getId();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(open(configuration));
            instances.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    private static ImplicitTransaction open(RealmConfiguration configuration) {
        ImplicitTransaction transaction = new ImplicitTransaction(configuration.getFile());
        long newVersion = configuration.getSchemaVersion();
        if (!transaction.load()) {
            transaction.setSchemaVersion(newVersion);
            transaction.save();
            return transaction;
        }
        long oldVersion = transaction.getSchemaVersion();
        if (oldVersion < newVersion) {
            if (configuration.getMigration() == null) {
                throw new RealmMigrationNeededException(configuration.getPath(),
                        "Realm on disk need to migrate from v" + oldVersion + " to v" + newVersion);
            }
            transaction.beginWrite();
            configuration.getMigration().migrate(new DynamicRealm(transaction), oldVersion, newVersion);
            transaction.setSchemaVersion(newVersion);
            transaction.commitWrite();
        }
        return transaction;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return getInstance(defaultConfiguration);
    }

    public String getPath() {
        return transaction.getPath();
    }

    /**
     * Closes one getInstance. After the last, the Realm's objects can no longer be used and the
     * next getInstance reads the file again.
     */
    public void close() {
        if (--references == 0) {
            instances.remove(getPath(), this);
        }
    }

    /** Throws once this Realm is closed (the stand-in has no other threads to check). */
    public void checkIfValid() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return DefaultRealmModuleMediator.table(this, clazz);
    }

    public void beginTransaction() {
        transaction.beginWrite();
    }

    public void commitTransaction() {
        transaction.commitWrite();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /** A new object with default values (primary key 0, "" or null). */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return DefaultRealmModuleMediator.createObject(this, clazz, null, false);
    }

    /** A new object with the given primary key, which must not exist yet. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return DefaultRealmModuleMediator.createObject(this, clazz, primaryKeyValue, true);
    }

    /**
     * Inserts the object, or updates the row with its primary key; linked objects and list
     * elements too. Returns the managed object; an object managed by this Realm is returned as is.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        transaction.checkInWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return DefaultRealmModuleMediator.copyOrUpdate(this, object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    /**
     * Inserts or updates (by primary key) one object per JSON object; JSON names are the model's
     * field names, absent names leave the field as it is.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        transaction.checkInWrite();
        try {
            for (int i = 0; i < json.length(); i++) {
                DefaultRealmModuleMediator.createOrUpdateFromJson(this, clazz, json.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON", e);
        }
    }
}
