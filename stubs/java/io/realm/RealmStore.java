// Stand-in for Realm Java's storage core (not public API): one store per realm file path, kept in memory.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmSchema schema = new RealmSchema();
    long schemaVersion;

    /** The objects kept, by class; the stored objects are the managed ones handed to callers. */
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** Undo log of the open write transaction: the tables and every kept object's field values. */
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Opens the store at the configuration's path, running its migration when the stored version is older. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        long version = config.getSchemaVersion();
        if (store == null) {
            store = new RealmStore(version);
            STORES.put(config.getPath(), store);
        } else if (version < store.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + version
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (version > store.schemaVersion) {
            // Realm reports this case with RealmMigrationNeededException, not
            // IllegalStateException.
            if (config.getMigration() == null) {
                throw new IllegalStateException("Migration is required due to schema version change from "
                        + store.schemaVersion + " to " + version + ", but no RealmMigration was set.");
            }
            config.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, version);
            store.schemaVersion = version;
        }
        return store;
    }

    // --- transactions ---

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmObject o : e.getValue()) {
                    savedValues.put(o, readAll(o));
                }
            }
        }
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    /** Rolls every insert, delete and field change made since begin() back. */
    void cancel() {
        checkInTransaction();
        synchronized (this) {
            for (List<RealmObject> rows : tables.values()) {
                for (RealmObject o : rows) {
                    o.realmStore = null;
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
                writeAll(e.getKey(), e.getValue());
                e.getKey().realmStore = this;
            }
            savedTables = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void checkWrite() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // --- data ---

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
    }

    /** Keeps a copy of an unmanaged object (its fields, shallowly) and returns the kept one. */
    @SuppressWarnings("unchecked")
    synchronized <E> E add(E object) {
        checkWrite();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Realm also keeps classes that implement RealmModel and carry @RealmClass without
        // extending RealmObject; they are rejected here.
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Only RealmObject subclasses are kept: " + object.getClass());
        }
        RealmObject source = (RealmObject) object;
        if (source.realmStore == this) {
            return object;
        }
        try {
            java.lang.reflect.Constructor<?> ctor = source.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            // The kept copy is a plain instance of the model class, so writes to its fields are
            // not checked against a transaction; Realm throws IllegalStateException for such
            // writes to a managed object outside one.
            RealmObject copy = (RealmObject) ctor.newInstance();
            // Only field values are copied, so a referenced model object stays the caller's
            // unmanaged one; Realm's copyToRealm also copies referenced RealmObjects and
            // RealmLists into the store.
            writeAll(copy, readAll(source));
            copy.realmStore = this;
            tables.computeIfAbsent(copy.getClass(), k -> new ArrayList<>()).add(copy);
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass() + " into Realm", e);
        }
    }

    synchronized void remove(RealmObject object) {
        checkWrite();
        List<RealmObject> rows = tables.get(object.getClass());
        if (rows != null) {
            rows.removeIf(o -> o == object);
        }
        object.realmStore = null;
    }

    synchronized void clear(Class<?> clazz) {
        checkWrite();
        List<RealmObject> rows = tables.remove(clazz);
        if (rows != null) {
            for (RealmObject o : rows) {
                o.realmStore = null;
            }
        }
    }

    // --- reflection over the model classes (no annotation processor runs here) ---

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are still read, written and
                    // queried here; Realm skips them as it skips static and transient ones.
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] readAll(Object o) {
        List<Field> fs = fields(o.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = read(fs.get(i), o);
        }
        return values;
    }

    private static void writeAll(Object o, Object[] values) {
        List<Field> fs = fields(o.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fs.get(i).set(o, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
