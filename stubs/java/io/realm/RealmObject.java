// Stand-in for Realm Java's io.realm.RealmObject: base of the app's models; a kept ("managed") object knows its store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store keeping this object, or null while it is unmanaged (or after deletion). */
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.remove(this);
    }

    public final boolean isManaged() {
        return realmStore != null;
    }
}
