// Stand-in for Realm Java's io.realm.Realm: an in-memory store of the app's RealmObjects, with transactions and queries.
package io.realm;

import android.content.Context;
import android.os.Looper;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Open instances of this thread by path: getInstance hands the same one back and counts references. */
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        // Only the path is matched, so a different configuration for a path that is already open
        // gets the existing instance; Realm throws IllegalArgumentException when two different
        // configurations open the same file.
        Realm realm = open.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            open.put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Decrements the reference count; the instance closes (cancelling an open transaction) at zero. */
    @Override
    public void close() {
        // No thread check here: Realm throws IllegalStateException when an instance is closed on a
        // thread other than the one that opened it.
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (store.isInTransaction()) {
                store.cancel();
            }
            OPEN.get().remove(configuration.getPath());
        }
    }

    void checkIfValid() {
        // Only the open state is checked here; Realm also throws IllegalStateException when an
        // instance is used from a thread other than its own.
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public RealmSchema getSchema() {
        // This hands out the same mutable schema that DynamicRealm gives a migration; Realm's
        // typed getSchema returns an immutable schema whose create throws
        // UnsupportedOperationException.
        return store.schema;
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    // --- transactions ---

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (!configuration.isAllowWritesOnUiThread() && Looper.getMainLooper() != null
                && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be "
                    + "enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    // --- writes (objects have no primary keys here, so insertOrUpdate adds an unmanaged object
    //     and leaves an already managed one as it is) ---

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return store.add(object);
    }

    public void insert(RealmModel object) {
        checkIfValid();
        store.add(object);
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        store.add(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        store.clear(clazz);
    }

    // --- queries ---

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }
}
