// Stand-in for Realm's generated io.realm.DefaultRealmModuleMediator: maps model classes to their tables and objects.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class with a generated proxy (io.realm.&lt;Name&gt;RealmProxy) is handled by the proxy: its
 * initTable/validateTable make and check the table, its objects are proxies over rows that hold
 * their values. Any other model class is bound: its table is made from (or checked against) its
 * fields when first used, and each row gets one instance of the class whose fields then hold the
 * row's values, read and written through its realmGet$/realmSet$ accessors (see Binding).
 */
final class DefaultRealmModuleMediator {
    private static final Map<Class<?>, Class<?>> proxyClasses = new HashMap<Class<?>, Class<?>>();

    private DefaultRealmModuleMediator() {
    }

    /** The table of a model class, made, checked and bound on first use in this Realm. */
    static Table table(Realm realm, Class<?> clazz) {
        ImplicitTransaction transaction = realm.transaction;
        String name = RealmSchema.TABLE_PREFIX + clazz.getSimpleName();
        Class<?> proxy = proxyClass(clazz);
        if (proxy != null) {
            if (!realm.schema.columnInfos.containsKey(clazz)) {
                call(method(proxy, "initTable", ImplicitTransaction.class), null, transaction);
                realm.schema.columnInfos.put(clazz,
                        (ColumnInfo) call(method(proxy, "validateTable", ImplicitTransaction.class), null, transaction));
            }
            return transaction.getTable(name);
        }
        boolean exists = transaction.hasTable(name);
        Table table = transaction.getTable(name);
        if (table.getBinding() != null) {
            return table;
        }
        Map<String, Field> fields = persistedFields(clazz);
        if (exists) {
            checkColumns(realm, clazz, table, fields);
        } else {
            for (Field field : fields.values()) {
                RealmFieldType type = fieldType(field.getType());
                long index = (type == RealmFieldType.OBJECT || type == RealmFieldType.LIST)
                        ? table.addColumn(new Table.Column(field.getName(), type, true,
                                RealmSchema.TABLE_PREFIX + targetClass(field).getSimpleName()))
                        : table.addColumn(type, field.getName(),
                                !field.getType().isPrimitive() && !field.isAnnotationPresent(Required.class));
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.addSearchIndex(index);
                    table.setPrimaryKey(field.getName());
                }
            }
        }
        Binding binding = new Binding(realm, clazz, table, fields);
        table.setBinding(binding);
        // Every row gets its instance first, so links between rows of this table can be set.
        List<UncheckedRow> rows = new ArrayList<UncheckedRow>(table.rows());
        for (UncheckedRow row : rows) {
            attach(realm, clazz, row);
        }
        for (UncheckedRow row : rows) {
            binding.moveValues(row);
        }
        return table;
    }

    /** The object of a row: the bound instance, or a proxy made once per row. */
    static <E extends RealmModel> E objectFor(Realm realm, Class<E> clazz, UncheckedRow row) {
        if (row.getModel() == null) {
            table(realm, clazz);
        }
        if (row.getModel() == null) {
            try {
                Constructor<?> constructor = proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class);
                constructor.setAccessible(true);
                RealmModel proxy = (RealmModel) constructor.newInstance(realm.schema.getColumnInfo(clazz));
                ((RealmObjectProxy) proxy).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) proxy).realmGet$proxyState().setRow$realm(row);
                row.setModel(proxy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the proxy of " + clazz.getName(), e);
            }
        }
        return clazz.cast(row.getModel());
    }

    static <E extends RealmModel> E createObject(Realm realm, Class<E> clazz, Object primaryKey, boolean hasPrimaryKey) {
        realm.transaction.checkInWrite();
        Table table = table(realm, clazz);
        long pkColumn = table.getPrimaryKey();
        if (hasPrimaryKey && table.findFirst(pkColumn, ImplicitTransaction.normalizeKey(primaryKey)) >= 0) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        UncheckedRow row = table.addEmptyRow();
        if (hasPrimaryKey) {
            row.set(pkColumn, ImplicitTransaction.normalizeKey(primaryKey));
        }
        Binding binding = (Binding) table.getBinding();
        if (binding != null) {
            attach(realm, clazz, row);
            binding.moveValues(row);
        }
        return objectFor(realm, clazz, row);
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, Map<RealmModel, RealmModel> cache) {
        if (realmOf(object) == realm) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        Class<E> clazz = (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
        Class<?> proxy = proxyClass(clazz);
        if (proxy != null) {
            // The update flag is fixed to true and a new map is passed in place of the given
            // cache, unlike Realm's mediator, which takes the update flag from its caller and
            // passes its cache through to the proxy.
            return (E) call(method(proxy, "copyOrUpdate", Realm.class, clazz, boolean.class, Map.class), null,
                    realm, object, true, new HashMap<RealmModel, RealmObjectProxy>());
        }
        Table table = table(realm, clazz);
        Binding binding = (Binding) table.getBinding();
        long pkColumn = table.getPrimaryKey();
        E managed = findOrCreate(realm, clazz, table, binding.get(object, pkColumn));
        cache.put(object, managed);
        for (int c = 0; c < binding.types.length; c++) {
            if (c == pkColumn) {
                continue;
            }
            Object value = binding.raw(object, c);
            if (value instanceof RealmModel) {
                value = copyOrUpdate(realm, (RealmModel) value, cache);
            } else if (binding.types[c] == RealmFieldType.LIST) {
                List<RealmModel> items = new ArrayList<RealmModel>();
                for (Object item : value == null ? new ArrayList<Object>() : (List<?>) value) {
                    items.add(copyOrUpdate(realm, (RealmModel) item, cache));
                }
                value = new RealmList<RealmModel>(realm, items);
            } else if (value == null && !table.isColumnNullable(c)) {
                throw new IllegalArgumentException("Trying to set non-nullable field " + table.getColumnName(c) + " to null.");
            }
            binding.rawSet(managed, c, value);
        }
        return managed;
    }

    static <E extends RealmModel> void createOrUpdateFromJson(Realm realm, Class<E> clazz, JSONObject json) throws JSONException {
        Class<?> proxy = proxyClass(clazz);
        if (proxy != null) {
            // The update flag is fixed to true here, whereas Realm's mediator passes the caller's
            // update flag on to the proxy.
            call(method(proxy, "createOrUpdateUsingJsonObject", Realm.class, JSONObject.class, boolean.class), null,
                    realm, json, true);
            return;
        }
        Table table = table(realm, clazz);
        long pkColumn = table.getPrimaryKey();
        E object = json.has(table.getColumnName(pkColumn))
                ? findOrCreate(realm, clazz, table, jsonValue(table, (int) pkColumn, json))
                : createObject(realm, clazz, null, false);
        UncheckedRow row = rowOf(object);
        for (int c = 0; c < table.getColumnCount(); c++) {
            RealmFieldType type = table.getColumnType(c);
            if (json.has(table.getColumnName(c)) && type != RealmFieldType.OBJECT && type != RealmFieldType.LIST) {
                row.set(c, jsonValue(table, c, json));
            }
        }
    }

    /** The object whose primary key is the given value, made when there is none. */
    private static <E extends RealmModel> E findOrCreate(Realm realm, Class<E> clazz, Table table, Object key) {
        long index = table.findFirst(table.getPrimaryKey(), key);
        return index >= 0 ? objectFor(realm, clazz, table.getUncheckedRow(index)) : createObject(realm, clazz, key, true);
    }

    /** The row of a managed object, or null for an unmanaged one. */
    static UncheckedRow rowOf(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            return (UncheckedRow) ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm();
        }
        return object instanceof RealmObject ? ((RealmObject) object).boundRow : null;
    }

    static Realm realmOf(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        }
        return object instanceof RealmObject ? ((RealmObject) object).boundRealm : null;
    }

    /**
     * Only int, long, boolean, String, Date, RealmList and model fields map to a column type here;
     * Realm also stores fields such as float, double, short, byte and byte[], which throw
     * IllegalArgumentException in this stub.
     */
    static RealmFieldType fieldType(Class<?> type) {
        if (type == int.class || type == long.class) {
            return RealmFieldType.INTEGER;
        } else if (type == boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (type == String.class) {
            return RealmFieldType.STRING;
        } else if (type == Date.class) {
            return RealmFieldType.DATE;
        } else if (type == RealmList.class) {
            return RealmFieldType.LIST;
        } else if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        }
        throw new IllegalArgumentException("Unsupported field type: " + type.getName());
    }

    private static void attach(Realm realm, Class<?> clazz, UncheckedRow row) {
        try {
            RealmObject object = (RealmObject) clazz.getDeclaredConstructor().newInstance();
            object.boundRealm = realm;
            object.boundRow = row;
            row.setModel(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static void checkColumns(Realm realm, Class<?> clazz, Table table, Map<String, Field> fields) {
        if (table.getColumnCount() != fields.size()) {
            throw new RealmMigrationNeededException(realm.getPath(), "Field count of " + clazz.getSimpleName()
                    + " does not match - expected " + fields.size() + " but was " + table.getColumnCount());
        }
        for (Field field : fields.values()) {
            long index = table.getColumnIndex(field.getName());
            if (index < 0 || table.getColumnType(index) != fieldType(field.getType())) {
                throw new RealmMigrationNeededException(realm.getPath(), "Missing field '" + field.getName()
                        + "' or invalid type in " + clazz.getSimpleName() + " in the existing Realm file.");
            }
        }
    }

    private static Map<String, Field> persistedFields(Class<?> clazz) {
        Map<String, Field> fields = new LinkedHashMap<String, Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }

    private static Class<?> targetClass(Field field) {
        if (field.getType() == RealmList.class) {
            return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        }
        return field.getType();
    }

    /**
     * A class with no generated proxy is cached as null and then bound through reflection. Realm's
     * generated mediator instead knows only the classes of its module and throws for any other
     * class.
     */
    private static Class<?> proxyClass(Class<?> clazz) {
        if (!proxyClasses.containsKey(clazz)) {
            Class<?> proxy = null;
            try {
                proxy = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                // no generated proxy: the class is bound
            }
            proxyClasses.put(clazz, proxy);
        }
        return proxyClasses.get(clazz);
    }

    private static Object jsonValue(Table table, int column, JSONObject json) throws JSONException {
        String name = table.getColumnName(column);
        if (json.isNull(name)) {
            return null;
        }
        switch (table.getColumnType(column)) {
            case INTEGER: return json.getLong(name);
            case BOOLEAN: return json.getBoolean(name);
            case DATE: return new Date(json.getLong(name));
            default: return json.getString(name);
        }
    }

    private static Method method(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves values between the rows of a bound table and their instances, through the model's
     * realmGet$/realmSet$ accessors, converting ints, links and lists to row values and back.
     */
    static final class Binding implements Table.Binding {
        private final Realm realm;
        final RealmFieldType[] types;
        private final Method[] getters;
        private final Method[] setters;
        private final Class<?>[] targets;

        Binding(Realm realm, Class<?> clazz, Table table, Map<String, Field> fields) {
            this.realm = realm;
            int count = (int) table.getColumnCount();
            types = new RealmFieldType[count];
            getters = new Method[count];
            setters = new Method[count];
            targets = new Class<?>[count];
            for (int c = 0; c < count; c++) {
                Field field = fields.get(table.getColumnName(c));
                types[c] = table.getColumnType(c);
                getters[c] = method(clazz, "realmGet$" + field.getName());
                setters[c] = method(clazz, "realmSet$" + field.getName(), field.getType());
                targets[c] = targetClass(field);
            }
        }

        Object raw(RealmModel model, int column) {
            return call(getters[column], model);
        }

        void rawSet(RealmModel model, int column, Object value) {
            call(setters[column], model, value);
        }

        /** The row's values move into its instance, which is their only storage from now on. */
        void moveValues(UncheckedRow row) {
            List<Object> values = row.getValues();
            row.dropValues();
            for (int c = 0; c < types.length; c++) {
                set(row.getModel(), c, values.get(c));
            }
        }

        @Override
        public Object get(RealmModel model, long columnIndex) {
            int c = (int) columnIndex;
            Object value = raw(model, c);
            if (value == null) {
                return types[c] == RealmFieldType.LIST ? new ArrayList<UncheckedRow>() : null;
            }
            switch (types[c]) {
                case INTEGER:
                    return ((Number) value).longValue();
                case OBJECT:
                    return rowOf((RealmModel) value);
                case LIST:
                    List<UncheckedRow> rows = new ArrayList<UncheckedRow>();
                    for (Object item : (List<?>) value) {
                        UncheckedRow row = rowOf((RealmModel) item);
                        if (row != null) {
                            rows.add(row);
                        }
                    }
                    return rows;
                default:
                    return value;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void set(RealmModel model, long columnIndex, Object value) {
            int c = (int) columnIndex;
            if (value != null) {
                switch (types[c]) {
                    case INTEGER:
                        Class<?> type = setters[c].getParameterTypes()[0];
                        value = type == int.class ? (Object) ((Long) value).intValue() : value;
                        break;
                    case OBJECT:
                        value = objectFor(realm, (Class<RealmModel>) targets[c], (UncheckedRow) value);
                        break;
                    case LIST:
                        List<RealmModel> items = new ArrayList<RealmModel>();
                        for (Object row : (List<?>) value) {
                            items.add(objectFor(realm, (Class<RealmModel>) targets[c], (UncheckedRow) row));
                        }
                        value = new RealmList<RealmModel>(realm, items);
                        break;
                    default:
                        break;
                }
            }
            rawSet(model, c, value);
        }
    }
}
