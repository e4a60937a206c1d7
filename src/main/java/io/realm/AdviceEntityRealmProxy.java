/*
 * Stores an entity with three fields as one row of the class_AdviceEntity table: an int pastDays
 * that is the primary key, and two strings that may not be null. A ProxyState holds the Realm and
 * the row, and every accessor goes through it. initTable creates the table on first use.
 * validateTable checks an existing file against the same layout and returns the column indices
 * that the constructor casts and the accessors read. The JSON and copy methods create or find a
 * managed row keyed by pastDays and write values through the realmSet$ accessors, so the null
 * checks in those accessors apply to every input path. equals and hashCode identify an object by
 * Realm path, table name and row index, not by its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceEntityRealmProxy extends jp.co.briratia.ninaru.models.entities.AdviceEntity
    implements RealmObjectProxy, AdviceEntityRealmProxyInterface {

    /**
     * Looks up each field's column index once per table with getValidColumnIndex, keeps the three
     * indices as final fields for the accessors, and also registers a name-to-index map through
     * setIndicesMap.
     */
    static final class AdviceEntityColumnInfo extends ColumnInfo {

        public final long pastDaysIndex;
        public final long babyTextIndex;
        public final long motherTextIndex;

        AdviceEntityColumnInfo(String path, Table table) {
            // The capacity of 3 matches the three stored fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.pastDaysIndex = getValidColumnIndex(path, table, "AdviceEntity", "pastDays");
            indicesMap.put("pastDays", this.pastDaysIndex);
            this.babyTextIndex = getValidColumnIndex(path, table, "AdviceEntity", "babyText");
            indicesMap.put("babyText", this.babyTextIndex);
            this.motherTextIndex = getValidColumnIndex(path, table, "AdviceEntity", "motherText");
            indicesMap.put("motherText", this.motherTextIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Fixed at construction and shared by every accessor; the constructor requires it to be an
     * AdviceEntityColumnInfo.
     */
    private final AdviceEntityColumnInfo columnInfo;
    /**
     * Starts with no Realm or row. Callers such as createOrUpdateUsingJsonObject and copyOrUpdate
     * bind both through setRealm$realm and setRow$realm before any accessor is used.
     */
    private final ProxyState proxyState;

    /**
     * Field names in declaration order. The list is unmodifiable, so getFieldNames can hand out
     * this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("pastDays");
        fieldNames.add("babyText");
        fieldNames.add("motherText");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException for any other ColumnInfo subtype. The new proxy is not
     * yet bound to a row.
     */
    AdviceEntityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AdviceEntityColumnInfo) columnInfo;
        this.proxyState = new ProxyState<jp.co.briratia.ninaru.models.entities.AdviceEntity>(jp.co.briratia.ninaru.models.entities.AdviceEntity.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$pastDays() {
        // Validates the owning Realm before reading the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long. Values written through realmSet$pastDays come from an int, so
        // narrowing the value back gives the same number.
        return (int) proxyState.getRow$realm().getLong(columnInfo.pastDaysIndex);
    }

    @Override
    public void realmSet$pastDays(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pastDaysIndex, (long) value);
    }

    @Override
    public String realmGet$babyText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.babyTextIndex);
    }

    @Override
    public void realmSet$babyText(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Nulls are rejected here because initTable declares this column non-nullable and
        // validateTable refuses a nullable one.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field babyText to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.babyTextIndex, value);
    }

    @Override
    public String realmGet$motherText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.motherTextIndex);
    }

    @Override
    public void realmSet$motherText(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field motherText to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.motherTextIndex, value);
    }

    /**
     * Builds the table only when it is missing. An existing table is returned as is; its layout is
     * checked by validateTable, not here.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AdviceEntity")) {
            Table table = transaction.getTable("class_AdviceEntity");
            table.addColumn(RealmFieldType.INTEGER, "pastDays", false);
            table.addColumn(RealmFieldType.STRING, "babyText", false);
            table.addColumn(RealmFieldType.STRING, "motherText", false);
            // The index and the primary key are both put on pastDays, and validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("pastDays"));
            table.setPrimaryKey("pastDays");
            return table;
        }
        return transaction.getTable("class_AdviceEntity");
    }

    /**
     * Runs its checks in this order: the table exists, it has exactly 3 columns, then for each
     * field the name is present, the type matches and nullability is correct, and pastDays is also
     * checked as primary key and indexed. The first failure throws; success returns the column
     * info the constructor needs.
     */
    public static AdviceEntityColumnInfo validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_AdviceEntity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AdviceEntity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AdviceEntity");
        // For example, a file whose table has 4 columns fails here, before any field name is
        // looked at.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading column indices 0 to 2 is valid because the count check above has just passed.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final AdviceEntityColumnInfo columnInfo = new AdviceEntityColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("pastDays")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pastDays' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pastDays") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'pastDays' in existing Realm file.");
        }
        // A nullable pastDays column fails here only if it actually holds a null; findFirstNull
        // returns -1 when there is none, and then this check passes.
        if (table.isColumnNullable(columnInfo.pastDaysIndex) && table.findFirstNull(columnInfo.pastDaysIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'pastDays'. Either maintain the same type for primary key field 'pastDays', or remove the object with null value before migration.");
        }
        // Compares the table's primary-key column index with the index of the pastDays column, so
        // a primary key on any other column fails.
        if (table.getPrimaryKey() != table.getColumnIndex("pastDays")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'pastDays' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("pastDays"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'pastDays' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("babyText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'babyText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("babyText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'babyText' in existing Realm file.");
        }
        // The text columns must be non-nullable to match the setters, which reject null.
        if (table.isColumnNullable(columnInfo.babyTextIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'babyText' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'babyText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("motherText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'motherText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("motherText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'motherText' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.motherTextIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'motherText' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'motherText' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_AdviceEntity";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, an existing row whose pastDays equals the JSON value is reused. Otherwise a
     * new object is created, using pastDays as its key when present. The JSON fields are then
     * written in. Example: update=true with {"pastDays":3,"babyText":"a"} and an existing row 3
     * rewrites babyText on that row and leaves motherText unchanged.
     */
    public static jp.co.briratia.ninaru.models.entities.AdviceEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        jp.co.briratia.ninaru.models.entities.AdviceEntity obj = null;
        if (update) {
            Table table = realm.getTable(jp.co.briratia.ninaru.models.entities.AdviceEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is also true for a missing key, so an absent or null pastDays
            // leaves rowIndex at -1, and creation follows below.
            if (!json.isNull("pastDays")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("pastDays"));
            }
            // A found row is wrapped in a fresh proxy that is bound to this Realm and to the
            // unchecked row.
            if (rowIndex != -1L) {
                obj = new io.realm.AdviceEntityRealmProxy(realm.schema.getColumnInfo(jp.co.briratia.ninaru.models.entities.AdviceEntity.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // A present key value is passed to createObject as the primary key; without the key,
            // createObject is called with no key value.
            if (json.has("pastDays")) {
                if (json.isNull("pastDays")) {
                    obj = (io.realm.AdviceEntityRealmProxy) realm.createObject(jp.co.briratia.ninaru.models.entities.AdviceEntity.class, null);
                } else {
                    obj = (io.realm.AdviceEntityRealmProxy) realm.createObject(jp.co.briratia.ninaru.models.entities.AdviceEntity.class, json.getInt("pastDays"));
                }
            } else {
                obj = (io.realm.AdviceEntityRealmProxy) realm.createObject(jp.co.briratia.ninaru.models.entities.AdviceEntity.class);
            }
        }
        // pastDays is written again even on a reused row; the value equals the lookup key. A JSON
        // null always throws here.
        if (json.has("pastDays")) {
            if (json.isNull("pastDays")) {
                throw new IllegalArgumentException("Trying to set non-nullable field pastDays to null.");
            } else {
                ((AdviceEntityRealmProxyInterface) obj).realmSet$pastDays((int) json.getInt("pastDays"));
            }
        }
        // A JSON null is handed to the setter, which throws IllegalArgumentException. A missing
        // key leaves the column as it was.
        if (json.has("babyText")) {
            if (json.isNull("babyText")) {
                ((AdviceEntityRealmProxyInterface) obj).realmSet$babyText(null);
            } else {
                ((AdviceEntityRealmProxyInterface) obj).realmSet$babyText((java.lang.String) json.getString("babyText"));
            }
        }
        if (json.has("motherText")) {
            if (json.isNull("motherText")) {
                ((AdviceEntityRealmProxyInterface) obj).realmSet$motherText(null);
            } else {
                ((AdviceEntityRealmProxyInterface) obj).realmSet$motherText((java.lang.String) json.getString("motherText"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object without giving a key value, then sets fields in whatever order
     * the stream presents them. Example: {"pastDays":3,"extra":1} sets pastDays to 3 and skips
     * extra.
     */
    public static jp.co.briratia.ninaru.models.entities.AdviceEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        jp.co.briratia.ninaru.models.entities.AdviceEntity obj = realm.createObject(jp.co.briratia.ninaru.models.entities.AdviceEntity.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pastDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader has moved past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field pastDays to null.");
                } else {
                    ((AdviceEntityRealmProxyInterface) obj).realmSet$pastDays((int) reader.nextInt());
                }
            } else if (name.equals("babyText")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed first; the setter then throws because the field is
                    // non-nullable.
                    reader.skipValue();
                    ((AdviceEntityRealmProxyInterface) obj).realmSet$babyText(null);
                } else {
                    ((AdviceEntityRealmProxyInterface) obj).realmSet$babyText((java.lang.String) reader.nextString());
                }
            } else if (name.equals("motherText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AdviceEntityRealmProxyInterface) obj).realmSet$motherText(null);
                } else {
                    ((AdviceEntityRealmProxyInterface) obj).realmSet$motherText((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown names are skipped, together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject once hasNext reports no more names.
        reader.endObject();
        return obj;
    }

    /**
     * Chooses one of three outcomes: return the object unchanged, update an existing row with the
     * same pastDays, or copy the object into a new row.
     */
    public static jp.co.briratia.ninaru.models.entities.AdviceEntity copyOrUpdate(Realm realm, jp.co.briratia.ninaru.models.entities.AdviceEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object that belongs to a Realm on another thread cannot be read here, so it is
        // rejected before any access.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with this path is returned as is, with nothing
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        jp.co.briratia.ninaru.models.entities.AdviceEntity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(jp.co.briratia.ninaru.models.entities.AdviceEntity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the source object's pastDays. Example: pastDays 7 with a matching row leads
            // to update; with no match, canUpdate becomes false and copy runs instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((AdviceEntityRealmProxyInterface) object).realmGet$pastDays());
            if (rowIndex != -1L) {
                realmObject = new io.realm.AdviceEntityRealmProxy(realm.schema.getColumnInfo(jp.co.briratia.ninaru.models.entities.AdviceEntity.class));
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Maps the source object to its managed proxy, so later lookups in the same cache
                // find it.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with the source's pastDays as its primary key and records the mapping in the
     * cache before the fields are copied. Null text values make the setters throw.
     */
    public static jp.co.briratia.ninaru.models.entities.AdviceEntity copy(Realm realm, jp.co.briratia.ninaru.models.entities.AdviceEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        jp.co.briratia.ninaru.models.entities.AdviceEntity realmObject = realm.createObject(jp.co.briratia.ninaru.models.entities.AdviceEntity.class, ((AdviceEntityRealmProxyInterface)newObject).realmGet$pastDays());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((AdviceEntityRealmProxyInterface) realmObject).realmSet$pastDays(((AdviceEntityRealmProxyInterface) newObject).realmGet$pastDays());
        ((AdviceEntityRealmProxyInterface) realmObject).realmSet$babyText(((AdviceEntityRealmProxyInterface) newObject).realmGet$babyText());
        ((AdviceEntityRealmProxyInterface) realmObject).realmSet$motherText(((AdviceEntityRealmProxyInterface) newObject).realmGet$motherText());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy, stopping at maxDepth. The cache is keyed by the managed object and
     * remembers the shallowest depth at which each object was copied.
     */
    public static jp.co.briratia.ninaru.models.entities.AdviceEntity createDetachedCopy(jp.co.briratia.ninaru.models.entities.AdviceEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 returns a copy and a call at depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        jp.co.briratia.ninaru.models.entities.AdviceEntity unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The object was already copied at this depth or a shallower one, so the cached
                // copy is returned without refilling.
                return (jp.co.briratia.ninaru.models.entities.AdviceEntity) cachedObject.object;
            } else {
                unmanagedObject = (jp.co.briratia.ninaru.models.entities.AdviceEntity) cachedObject.object;
                // The object is now reached at a shallower depth, so its recorded depth is lowered
                // and its fields are filled again.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new jp.co.briratia.ninaru.models.entities.AdviceEntity();
            // The copy is registered before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AdviceEntityRealmProxyInterface) unmanagedObject).realmSet$pastDays(((AdviceEntityRealmProxyInterface) realmObject).realmGet$pastDays());
        ((AdviceEntityRealmProxyInterface) unmanagedObject).realmSet$babyText(((AdviceEntityRealmProxyInterface) realmObject).realmGet$babyText());
        ((AdviceEntityRealmProxyInterface) unmanagedObject).realmSet$motherText(((AdviceEntityRealmProxyInterface) realmObject).realmGet$motherText());
        return unmanagedObject;
    }

    /**
     * Copies only the two text fields. pastDays is the key that copyOrUpdate already matched, so
     * it stays as it is.
     */
    static jp.co.briratia.ninaru.models.entities.AdviceEntity update(Realm realm, jp.co.briratia.ninaru.models.entities.AdviceEntity realmObject, jp.co.briratia.ninaru.models.entities.AdviceEntity newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AdviceEntityRealmProxyInterface) realmObject).realmSet$babyText(((AdviceEntityRealmProxyInterface) newObject).realmGet$babyText());
        ((AdviceEntityRealmProxyInterface) realmObject).realmSet$motherText(((AdviceEntityRealmProxyInterface) newObject).realmGet$motherText());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gives a fixed string instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: AdviceEntity = [{pastDays:3},{babyText:a},{motherText:b}].
        StringBuilder stringBuilder = new StringBuilder("AdviceEntity = [");
        stringBuilder.append("{pastDays:");
        stringBuilder.append(realmGet$pastDays());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{babyText:");
        stringBuilder.append(realmGet$babyText());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{motherText:");
        stringBuilder.append(realmGet$motherText());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17/31 scheme.
     * Proxies for the same row therefore hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its upper half onto its lower half;
        // for row 5 this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and share the Realm path, the table
     * name and the row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdviceEntityRealmProxy aAdviceEntity = (AdviceEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAdviceEntity.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAdviceEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAdviceEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
