// Stand-in for Realm Java's io.realm.DynamicRealm: the untyped view of a store handed to a RealmMigration.
package io.realm;

public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
