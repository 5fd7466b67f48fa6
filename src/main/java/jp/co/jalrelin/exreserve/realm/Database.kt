/*
 * Initializes Realm and installs the default configuration that later getDefaultInstance calls
 * use: schema version 5, upgraded from older files by DatabaseMigration, with UI-thread writes
 * allowed.
 */
package jp.co.jalrelin.exreserve.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration

object Database {
    fun initialize(context: Context) {
        Realm.init(context)
        val config = RealmConfiguration.Builder()
            .allowWritesOnUiThread(true)
            .schemaVersion(5)
            .migration(DatabaseMigration())
            .build()
        Realm.setDefaultConfiguration(config)
    }
}
