// Stand-in for Realm's io.realm.internal.ImplicitTransaction (here: the tables of one file).
package io.realm.internal;

import io.realm.RealmFieldType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All tables of one Realm file, the stored schema version and the write-transaction flag. The file
 * is UTF-8 JSON: {"schemaVersion": n, "tables": [{"name", "primaryKey", "columns": [{"name",
 * "type", "nullable", "indexed", "target"}], "rows": [[values in column order]]}]}; a link is
 * stored as the target row's primary key (its index when the target has none), a DATE as epoch
 * millis.
 */
public class ImplicitTransaction {
    private final File file;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private long schemaVersion;
    private boolean inWrite;

    public ImplicitTransaction(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table, creating an empty one when it is missing. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    Collection<Table> tables() {
        return tables.values();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public void beginWrite() {
        if (inWrite) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        // Only a flag is set and nothing locks the file, whereas Realm's write transactions block
        // one another across threads and processes.
        inWrite = true;
    }

    /** Ends the write transaction and writes the whole file. */
    public void commitWrite() {
        if (!inWrite) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inWrite = false;
        // Each commit rewrites every table, unlike Realm, whose commits do not rewrite the whole
        // file.
        save();
    }

    public void checkInWrite() {
        if (!inWrite) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Reads the file; false when there is none yet. */
    public boolean load() {
        if (!file.exists()) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            schemaVersion = root.getLong("schemaVersion");
            JSONArray jsonTables = root.getJSONArray("tables");
            // First the tables and plain values; links are resolved once every table exists.
            for (int t = 0; t < jsonTables.length(); t++) {
                JSONObject jsonTable = jsonTables.getJSONObject(t);
                Table table = getTable(jsonTable.getString("name"));
                JSONArray columns = jsonTable.getJSONArray("columns");
                for (int c = 0; c < columns.length(); c++) {
                    JSONObject col = columns.getJSONObject(c);
                    Table.Column column = new Table.Column(col.getString("name"),
                            RealmFieldType.valueOf(col.getString("type")), col.optBoolean("nullable", false),
                            col.isNull("target") ? null : col.getString("target"));
                    column.indexed = col.optBoolean("indexed", false);
                    table.addColumn(column);
                }
                table.setPrimaryKey(jsonTable.isNull("primaryKey") ? null : jsonTable.getString("primaryKey"));
                JSONArray rows = jsonTable.getJSONArray("rows");
                for (int r = 0; r < rows.length(); r++) {
                    JSONArray jsonRow = rows.getJSONArray(r);
                    List<Object> values = new ArrayList<Object>();
                    for (int c = 0; c < columns.length(); c++) {
                        values.add(fromJson(table.column(c).type, jsonRow.isNull(c) ? null : jsonRow.get(c)));
                    }
                    table.addRow(values);
                }
            }
            for (Table table : tables.values()) {
                for (int c = 0; c < table.getColumnCount(); c++) {
                    Table.Column column = table.column(c);
                    if (column.target == null) {
                        continue;
                    }
                    Map<Object, UncheckedRow> byKey = hasTable(column.target)
                            ? keyMap(getTable(column.target)) : new HashMap<Object, UncheckedRow>();
                    for (UncheckedRow row : table.rows()) {
                        Object value = row.getValues().get(c);
                        if (column.type == RealmFieldType.OBJECT) {
                            row.getValues().set(c, value == null ? null : byKey.get(value));
                        } else {
                            List<UncheckedRow> links = new ArrayList<UncheckedRow>();
                            JSONArray keys = (JSONArray) value;
                            for (int i = 0; keys != null && i < keys.length(); i++) {
                                UncheckedRow target = byKey.get(normalizeKey(keys.get(i)));
                                if (target != null) {
                                    links.add(target);
                                }
                            }
                            row.getValues().set(c, links);
                        }
                    }
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read Realm file " + getPath(), e);
        }
    }

    /** Writes every table to the file. */
    public void save() {
        try {
            JSONArray jsonTables = new JSONArray();
            for (Table table : tables.values()) {
                JSONObject jsonTable = new JSONObject();
                jsonTable.put("name", table.getName());
                jsonTable.put("primaryKey", table.getPrimaryKey() < 0 ? JSONObject.NULL
                        : table.getColumnName(table.getPrimaryKey()));
                JSONArray columns = new JSONArray();
                for (int c = 0; c < table.getColumnCount(); c++) {
                    Table.Column column = table.column(c);
                    JSONObject col = new JSONObject();
                    col.put("name", column.name);
                    col.put("type", column.type.name());
                    col.put("nullable", column.nullable);
                    col.put("indexed", column.indexed);
                    if (column.target != null) {
                        col.put("target", column.target);
                    }
                    columns.put(col);
                }
                jsonTable.put("columns", columns);
                JSONArray rows = new JSONArray();
                for (UncheckedRow row : table.rows()) {
                    JSONArray jsonRow = new JSONArray();
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        jsonRow.put(toJson(row.get(c)));
                    }
                    rows.put(jsonRow);
                }
                jsonTable.put("rows", rows);
                jsonTables.put(jsonTable);
            }
            JSONObject root = new JSONObject();
            root.put("schemaVersion", schemaVersion);
            root.put("tables", jsonTables);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write Realm file " + getPath(), e);
        }
    }

    private static Object fromJson(RealmFieldType type, Object value) {
        if (value == null) {
            return null;
        }
        switch (type) {
            case INTEGER: return ((Number) value).longValue();
            case DATE: return new Date(((Number) value).longValue());
            case OBJECT: return normalizeKey(value);
            default: return value;
        }
    }

    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof UncheckedRow) {
            return keyOf((UncheckedRow) value);
        }
        if (value instanceof List) {
            JSONArray keys = new JSONArray();
            for (Object row : (List<?>) value) {
                keys.put(keyOf((UncheckedRow) row));
            }
            return keys;
        }
        return value;
    }

    private static Object keyOf(UncheckedRow row) {
        long pk = row.getTable().getPrimaryKey();
        return pk < 0 ? row.getIndex() : row.get(pk);
    }

    /** A number key as a Long, the form INTEGER values take in a row. */
    public static Object normalizeKey(Object key) {
        return key instanceof Number ? (Object) ((Number) key).longValue() : key;
    }

    private static Map<Object, UncheckedRow> keyMap(Table table) {
        Map<Object, UncheckedRow> map = new HashMap<Object, UncheckedRow>();
        for (UncheckedRow row : table.rows()) {
            map.put(keyOf(row), row);
        }
        return map;
    }
}
