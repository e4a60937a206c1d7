// Stand-in for Realm's io.realm.RealmObjectSchema.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Changes the columns of one table and its rows (used by Migration).
 */
public class RealmObjectSchema {
    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    /** Called for every object by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** Adds a search index; a field that already has one keeps it. */
    public RealmObjectSchema addIndex(String fieldName) {
        table.addSearchIndex(table.getFieldColumn(fieldName));
        return this;
    }

    /** int/long/boolean (boxed: nullable), String and Date (nullable unless REQUIRED). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        RealmFieldType type = DefaultRealmModuleMediator.fieldType(fieldType);
        boolean nullable = !fieldType.isPrimitive() && !attrs.contains(FieldAttribute.REQUIRED);
        long index = table.addColumn(type, fieldName, nullable);
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) {
            table.addSearchIndex(index);
            table.setPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.OBJECT, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.LIST, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(table.getFieldColumn(fieldName));
        return this;
    }

    /** Applies the function to every object; it may delete the object it is given. */
    public RealmObjectSchema transform(Function function) {
        for (UncheckedRow row : new ArrayList<UncheckedRow>(table.rows())) {
            if (row.isAttached()) {
                function.apply(new DynamicRealmObject(row));
            }
        }
        return this;
    }
}
