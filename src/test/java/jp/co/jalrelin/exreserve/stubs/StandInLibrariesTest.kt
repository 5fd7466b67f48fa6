package jp.co.jalrelin.exreserve.stubs

import io.realm.Realm
import io.realm.RealmConfiguration
import jp.co.jalrelin.exreserve.manager.BiometricAlertManager
import jp.co.jalrelin.exreserve.realm.Database
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine
import jp.co.jalrelin.exreserve.realm.model.MessageDefine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own classes over the stand-ins in stubs/java (Realm, esperandro); Groupie, RxPermissions and card.io are used by the screen tests. */
@RunWith(RobolectricTestRunner::class)
class StandInLibrariesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun search(name: String) = CustomSearch().apply { this.name = name }

    /** Saved search conditions (Realm opened by App.onCreate) are stored, read back in order, edited and deleted. */
    @Test fun savedSearchesAreStoredAndReadBack() {
        assertTrue(DatabaseManager.insertSearch(search("Tokyo-Osaka")))
        assertTrue(DatabaseManager.insertSearch(search("Nagoya-Kyoto")))

        val saved = DatabaseManager.loadSearches()
        assertEquals(listOf("Nagoya-Kyoto", "Tokyo-Osaka"), saved.map { it.name })
        assertEquals(listOf(0, 1), saved.map { it.sortIndex })

        // keep only the second one: the first is deleted and the rest renumbered
        DatabaseManager.saveEditedSearches(listOf(saved[1]))
        val left = DatabaseManager.loadSearches()
        assertEquals(listOf("Tokyo-Osaka"), left.map { it.name })
        assertEquals(0, left[0].sortIndex)
    }

    /** Localized messages are replaced in one transaction and found by id. */
    @Test fun localizeMessagesAreSavedAndFound() {
        val manager = DatabaseManagerImpl()
        manager.saveLocalizeMessages(listOf(LocalizeMessageDefine().apply {
            messageId = "E001"; jpMessage = "エラー"; enMessage = "Error"
        }))
        assertEquals("Error", manager.findLocalizeMessage("E001")?.enMessage)
        manager.deleteLocalizeMessages()
        assertNull(manager.findLocalizeMessage("E001"))
    }

    /** An error message is found for the service type asked for, or else the "9" (any) entry. */
    @Test fun messageDefineFallsBackToServiceTypeNine() {
        fun define(type: String, text: String) = MessageDefine().apply {
            messageId = "M1"; language = "en"; serviceType = type; block1Text = text
        }
        assertTrue(DatabaseManager.saveMessageDefines(listOf(define("0", "normal"), define("9", "any"))))
        assertEquals("normal", DatabaseManager.findMessageDefine("en", "M1", false)?.block1Text)
        assertEquals("any", DatabaseManager.findMessageDefine("en", "M1", true)?.block1Text)
        assertNull(DatabaseManager.findMessageDefine("ja", "M1", false))
    }

    /** A store written at schema version 0 is migrated by DatabaseMigration when the app opens it at 5. */
    @Test fun oldStoreIsMigrated() {
        Realm.init(context)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(0).build())
        Realm.getDefaultInstance().close()

        Database.initialize(context)
        val realm = Realm.getDefaultInstance()
        assertEquals(5L, realm.version)
        val customSearch = realm.schema.get("CustomSearch")!!
        assertTrue(customSearch.hasField("isNoTransit"))
        assertTrue(customSearch.isRequired("name"))
        assertTrue(realm.schema.contains("LocalizeTicketMessageDefine"))
        realm.close()
    }

    /** The biometric guidance flag is kept in SharedPreferences through the generated esperandro class. */
    @Test fun biometricGuidanceFlagIsKept() {
        assertTrue(BiometricAlertManager.shouldShowFirstGuidance(context))
        BiometricAlertManager.setDisplayedFirstGuidance(true, context)
        assertFalse(BiometricAlertManager.shouldShowFirstGuidance(context))
        assertTrue(context.getSharedPreferences("biometricAlert", 0).getBoolean("displayedFirstGuidance", false))
    }
}
