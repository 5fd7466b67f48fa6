/*
 * Robolectric tests of the home screen, each reached by home(), which logs in on the launcher's
 * LoginActivity against a StubServer whose URL goes in the exreserve.server.url property. One test
 * saves two searches and checks their order on the home screen and in the saved search list; the
 * other taps the external link buttons and checks the view intents they start.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** The home screen after login: saved search conditions and the external site links. */
@RunWith(RobolectricTestRunner::class)
class DashBoardLinksTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        System.clearProperty("exreserve.server.url")
    }

    /** Logs in through the launcher and opens the home screen with the intent the login starts. */
    private fun home(): DashBoardActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText("1234567890")
        login.findViewById<EditText>(R.id.login_password_edit_text).setText("pass1234")
        login.findViewById<View>(R.id.login).performClick()
        var intent: Intent? = null
        // The condition stores the found intent as it checks, so intent is set once idleUntil
        // reports true; the assert fails the test otherwise.
        assertTrue(idleUntil {
            intent = generateSequence { shadowOf(login).nextStartedActivity }
                .firstOrNull { it.component?.className == DashBoardActivity::class.java.name }
            intent != null
        })
        // The main looper runs once more after setup so work the home screen posted while opening
        // is done before the test reads it.
        return Robolectric.buildActivity(DashBoardActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test fun savedSearchesShowOnTheHomeAndInTheSavedSearchList() {
        // Inserted in this order, the later one shows first on the home screen and first in the
        // list.
        DatabaseManager.insertSearch(CustomSearch().apply { name = "Tokyo → Shin-Osaka" })
        DatabaseManager.insertSearch(CustomSearch().apply { name = "Nagoya → Kyoto" })
        val home = home()
        assertEquals("Nagoya → Kyoto", home.findViewById<TextView>(R.id.custom_search_first_item).text.toString())
        assertEquals("Tokyo → Shin-Osaka", home.findViewById<TextView>(R.id.custom_search_second_item).text.toString())

        home.findViewById<View>(R.id.custom_search_pull_down_item).performClick()
        val list = Robolectric.buildActivity(CustomSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.custom_search_list)
        // Without measure and layout the RecyclerView has no child views; these sizes give it room
        // to lay out both rows.
        rows.measure(1080, 1920)
        rows.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Nagoya → Kyoto", "Tokyo → Shin-Osaka"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.custom_search_item_name).text.toString()
        })
    }

    /** Each tap opens its link, also after the first link left the navigator on the link page. */
    @Test fun externalLinksOpenTheBrowserWithTheServersUrls() {
        val home = home()
        for ((button, link) in listOf(R.id.maas_link_btn to "maas", R.id.trip_site_link_btn to "trip", R.id.maas_link_btn to "maas")) {
            home.findViewById<View>(button).performClick()
            var opened: Intent? = null
            // The link name is the assert message, so a failure tells which tap opened nothing.
            assertTrue(link, idleUntil { opened = shadowOf(home).nextStartedActivity; opened != null })
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            // The URL is the stub server's base plus the fixed path and the link value, e.g.
            // link=trip for the second tap.
            assertEquals(server.url() + "/RSV_P/p01/ClientServiceSp?link=" + link, opened!!.dataString)
        }
    }
}
