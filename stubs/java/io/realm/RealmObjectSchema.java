// Stand-in for Realm Java's io.realm.RealmObjectSchema: one class's fields and their nullability, kept in memory.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    /** field name -> nullable */
    private final Map<String, Boolean> nullable = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /** Adds a field; primitive types are required, object types (String, boxed numbers) nullable. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (nullable.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // Any field type is accepted here; Realm's addField throws IllegalArgumentException for a
        // type it cannot store.
        nullable.put(fieldName, !fieldType.isPrimitive());
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkField(fieldName);
        nullable.put(fieldName, !required);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean isNullable) {
        checkField(fieldName);
        nullable.put(fieldName, isNullable);
        return this;
    }

    public boolean hasField(String fieldName) {
        return nullable.containsKey(fieldName);
    }

    public boolean isRequired(String fieldName) {
        checkField(fieldName);
        return !nullable.get(fieldName);
    }

    private void checkField(String fieldName) {
        if (!nullable.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
