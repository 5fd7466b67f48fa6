package jp.co.jalrelin.exreserve.activity

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.TicketingQrInfoFragment
import jp.co.jalrelin.exreserve.fragment.TrainDelayNoticeFragment
import jp.co.jalrelin.exreserve.fragment.dashboard.AccountFragment
import jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryListFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardListFragment
import jp.co.jalrelin.exreserve.fragment.push_notification.PushNotificationHistoryListFragment
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.service.PushMessagingService
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** Tickets, IC cards, history, push notifications and the app links against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TicketsScreensTest {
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

    /** Runs the main thread while the requests answer, until the condition holds. */
    private fun idleUntil(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun AppCompatActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    /** The next activity the given one starts, once the requests have answered. */
    private fun AppCompatActivity.started(): Intent {
        var next: Intent? = null
        assertTrue(idleUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /** Logs the stand-in member in through the launcher and returns the home screen's intent. */
    private fun login(): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText("1234567890")
        login.findViewById<EditText>(R.id.login_password_edit_text).setText("pass1234")
        login.findViewById<View>(R.id.login).performClick()
        var home: Intent? = null
        assertTrue(idleUntil {
            home = generateSequence { shadowOf(login).nextStartedActivity }
                .firstOrNull { it.component?.className == DashBoardActivity::class.java.name }
            home != null
        })
        return home!!
    }

    private fun myPage(): AccountActivity {
        val menu = login().getSerializableExtra("BUNDLE_MENU_VIEW_MODEL") as MenuViewModel
        return Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.createIntent(app, menu)).setup().get()
    }

    @Test fun ticketingQrShowsTheMembersCode() {
        val account = myPage()
        account.onQrInvalidatingConfirmed()
        val qr = Robolectric.buildActivity(TicketingQrActivity::class.java, account.started()).setup().get()
        // The stand-in server asks for the one-time code it "mailed" to the member.
        assertTrue(idleUntil { qr.shown() is OnetimePasswordFragment })
        qr.findViewById<EditText>(R.id.onetime_password_input_text).setText("123456")
        qr.findViewById<View>(R.id.onetime_password_button).performClick()
        assertTrue(idleUntil { qr.shown() is TicketingQrInfoFragment })
        assertTrue(qr.findViewById<TextView>(R.id.ticketing_qr_info_code_text).text.matches(Regex("Code: \\d{8}")))
    }

    @Test fun rideIcCardsAreListed() {
        val account = myPage()
        account.onMenuItemSelected(AccountFragment.MenuItem.RIDE_IC_CARD)
        val list = Robolectric.buildActivity(RideIcCardListActivity::class.java, account.started()).setup().get()
        assertTrue(idleUntil { list.shown() is RideIcCardListFragment })
        assertTrue(list.findViewById<RecyclerView>(R.id.ic_card_list).adapter!!.itemCount > 0)
    }

    @Test fun purchaseHistoryOpens() {
        val account = myPage()
        account.onMenuItemSelected(AccountFragment.MenuItem.HISTORY)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, account.started()).setup().get()
        assertTrue(idleUntil { history.shown() is PurchaseHistoryListFragment })
    }

    @Test fun pushHistoryListsTheMessages() {
        val info = login().getSerializableExtra("BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL") as PushNotificationHistoryInfoViewModel
        val list = Robolectric.buildActivity(
            PushNotificationHistoryListActivity::class.java, PushNotificationHistoryListActivity.createIntent(app, info)
        ).setup().get()
        assertTrue(idleUntil { list.shown() is PushNotificationHistoryListFragment })
        assertEquals(1, list.findViewById<RecyclerView>(R.id.push_notification_recycler_view).adapter!!.itemCount)
    }

    @Test fun pushMessageTapOpensTheDelayNotice() {
        Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Train delay").addData("message", "About 10 minutes late").build()
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java, tap).setup().get()
        val notice = push.started()
        assertEquals(TrainDelayNoticeActivity::class.java.name, notice.component!!.className)
        val activity = Robolectric.buildActivity(TrainDelayNoticeActivity::class.java, notice).setup().get()
        assertTrue(idleUntil { activity.shown() is TrainDelayNoticeFragment })
    }

    private fun routeSearch(host: String): Intent {
        FirstLoginManager.setFirstLoginDisplayed(app, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://$host/RSV_P/ex_index.htm?ex200=site1&ex210=d&ex040=010&ex050=170&ex060=1&ex070=0"
        ))
        val activity = Robolectric.buildActivity(RouteSearchActivity::class.java, link).setup().get()
        val login = activity.started()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(activity.isFinishing)
        return login
    }

    @Test fun routeSearchLinkIsHandedToTheLogin() {
        assertNotNull(routeSearch("reserve1.example").getSerializableExtra("arg_route_search_parameter"))
    }

    @Test fun routeSearchLinkFromAnUntrustedHostIsRefused() {
        assertFalse(routeSearch("reserve1.example.attacker.example").hasExtra("arg_route_search_parameter"))
    }

    @Test fun activationLinkIsRefused() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://reserve1.example/RSV_P/p01/signup_activate?_encParam=abc"))
        val activity = Robolectric.buildActivity(RegisterActivateActivity::class.java, link).setup().get()
        assertEquals(ErrorActivity::class.java.name, activity.started().component!!.className)
        assertTrue(activity.isFinishing)
    }
}
