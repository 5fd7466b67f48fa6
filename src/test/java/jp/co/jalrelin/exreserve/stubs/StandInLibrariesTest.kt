package jp.co.jalrelin.exreserve.stubs

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import io.realm.Realm
import io.realm.RealmConfiguration
import jp.co.jalrelin.exreserve.manager.BiometricAlertManager
import jp.co.jalrelin.exreserve.realm.Database
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.realm.model.LocalizeMessageDefine
import jp.co.jalrelin.exreserve.realm.model.MessageDefine
import jp.co.jalrelin.exreserve.view.item.AnnotationMessageItem
import jp.co.jalrelin.exreserve.view.item.DelayTrainMessageItem
import jp.co.jalrelin.exreserve.view.item.TrainListFooterItem
import jp.co.jalrelin.exreserve.view.item.TrainListHeaderItem
import jp.co.jalrelin.exreserve.view.item.UnavailableTrainItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's own classes over the stand-ins in stubs/java (Realm, esperandro, Groupie, RxPermissions, card.io). */
// The platform Application, not the app's App: these classes need nothing App sets up.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class StandInLibrariesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    private fun search(name: String) = CustomSearch().apply { this.name = name }

    /** Job 11: saved search conditions are stored, read back in order, edited and deleted. */
    @Test fun savedSearchesAreStoredAndReadBack() {
        Database.initialize(context)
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

    /** Job 1: localized messages are replaced in one transaction and found by id. */
    @Test fun localizeMessagesAreSavedAndFound() {
        Database.initialize(context)
        val manager = DatabaseManagerImpl()
        manager.saveLocalizeMessages(listOf(LocalizeMessageDefine().apply {
            messageId = "E001"; jpMessage = "エラー"; enMessage = "Error"
        }))
        assertEquals("Error", manager.findLocalizeMessage("E001")?.enMessage)
        manager.deleteLocalizeMessages()
        assertNull(manager.findLocalizeMessage("E001"))
    }

    /** Job 37: an error message is found for the service type asked for, or else the "9" (any) entry. */
    @Test fun messageDefineFallsBackToServiceTypeNine() {
        Database.initialize(context)
        fun define(type: String, text: String) = MessageDefine().apply {
            messageId = "M1"; language = "en"; serviceType = type; block1Text = text
        }
        assertTrue(DatabaseManager.saveMessageDefines(listOf(define("0", "normal"), define("9", "any"))))
        assertEquals("normal", DatabaseManager.findMessageDefine("en", "M1", false)?.block1Text)
        assertEquals("any", DatabaseManager.findMessageDefine("en", "M1", true)?.block1Text)
        assertNull(DatabaseManager.findMessageDefine("ja", "M1", false))
    }

    /** Job 1: a store written at schema version 0 is migrated by DatabaseMigration when the app opens it at 5. */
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

    /** Job 2: the biometric guidance flag is kept in SharedPreferences through the generated esperandro class. */
    @Test fun biometricGuidanceFlagIsKept() {
        assertTrue(BiometricAlertManager.shouldShowFirstGuidance(context))
        BiometricAlertManager.setDisplayedFirstGuidance(true, context)
        assertFalse(BiometricAlertManager.shouldShowFirstGuidance(context))
        assertTrue(context.getSharedPreferences("biometricAlert", 0).getBoolean("displayedFirstGuidance", false))
    }

    /** Job 10: the train list's items (header, messages, footer, then one more group) shown and clicked in a RecyclerView. */
    @Test fun trainListItemsAreShownAndClicked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var helpClicks = 0
        val unavailable = UnavailableTrainItem()
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.add(Section().apply {
            setHeader(TrainListHeaderItem())
            add(DelayTrainMessageItem({ helpClicks++ }, true, "Delayed 10 minutes"))
            add(AnnotationMessageItem())
            setFooter(TrainListFooterItem())
        })
        adapter.add(unavailable)
        val clicked = mutableListOf<Item<*>>()
        adapter.setOnItemClickListener { item, _ -> clicked.add(item) }

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        list.measure(1080, 10000)
        list.layout(0, 0, 1080, 10000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(5, adapter.itemCount)
        assertEquals(4, adapter.getAdapterPosition(unavailable))
        assertTrue(adapter.getItem(3) is TrainListFooterItem)
        val message = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Delayed 10 minutes", message.findViewById<TextView>(R.id.delayed_message_text)!!.text.toString())
        message.findViewById<android.view.View>(R.id.help_button)!!.performClick()
        assertEquals(1, helpClicks)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(listOf<Item<*>>(unavailable), clicked)
        assertTrue(unavailable.getContainer() != null)
    }
}
