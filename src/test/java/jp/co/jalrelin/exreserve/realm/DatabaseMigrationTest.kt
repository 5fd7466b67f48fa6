package jp.co.jalrelin.exreserve.realm

import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** DatabaseMigration on a store that is already past the first steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseMigrationTest {

    @Test fun storeAtVersionTwoRunsOnlyTheLaterSteps() {
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        // Writes an empty store at schema version 2 under the default configuration, so
        // Database.initialize migrates from 2 rather than 0.
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(2).build()).close()

        Database.initialize(context)
        val schema = Realm.getDefaultInstance().schema
        // steps 0 and 1 are skipped, and step 2 only changes a CustomSearch that exists
        assertFalse(schema.contains("CustomSearch"))
        assertFalse(schema.contains("LocalizeMessageDefine"))
        // The steps after 2 still ran: this field was added and enMessage made required.
        assertTrue(schema.get("RiskBasedCookie")!!.hasField("memberTypeValue"))
        assertTrue(schema.get("LocalizeTicketMessageDefine")!!.isRequired("enMessage"))
    }
}
