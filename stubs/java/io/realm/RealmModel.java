// Stand-in for Realm Java's io.realm.RealmModel: marker of the classes a Realm store holds.
package io.realm;

public interface RealmModel {
}
