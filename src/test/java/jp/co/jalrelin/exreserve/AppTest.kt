/*
 * Robolectric tests of the app's start and of its background re-login; each test starts a
 * StubServer and passes its URL in the system property exreserve.server.url, cleared afterwards.
 * The second test logs in, opens the home screen, checks a short trip to the background, then
 * moves the activity monitor's background stamp back seven minutes by reflection and checks that
 * returning opens LoginActivity.
 */
package jp.co.jalrelin.exreserve

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import io.realm.Realm
import java.util.Date
import jp.co.jalrelin.exreserve.activity.DashBoardActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.util.StringUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** What App.onCreate sets up, and its activity monitor's 7-minute re-login. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private lateinit var server: StubServer
    /**
     * The application Robolectric created, cast to App to reach appComponent.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before fun start() {
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        System.clearProperty("exreserve.server.url")
    }

    @Test fun onCreateSetsUpTheChannelDaggerAndRealm() {
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(app.getString(R.string.notification_channel_id))
        assertEquals(app.getString(StringUtil.channelNameTicket), channel.name)
        assertNotNull(app.appComponent)
        assertEquals(5L, Realm.getDefaultConfiguration().schemaVersion)
    }

    /** Logged in on the home screen: back within 7 minutes it stays, after 7 minutes away the login screen comes back. */
    @Test fun sevenMinutesInTheBackgroundLeadBackToLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        login.get().findViewById<EditText>(R.id.login_user_id_edit_text).setText("1234567890")
        login.get().findViewById<EditText>(R.id.login_password_edit_text).setText("pass1234")
        login.get().findViewById<View>(R.id.login).performClick()
        var homeIntent: Intent? = null
        // Polls up to 200 times, 50 ms apart, running the main looper each time, until the login
        // has started DashBoardActivity.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity gives null once its queue is empty, which ends the sequence;
            // other started activities are passed over.
            homeIntent = generateSequence { shadowOf(login.get()).nextStartedActivity }
                .firstOrNull { it.component?.className == DashBoardActivity::class.java.name }
            if (homeIntent != null) break
            Thread.sleep(50)
        }
        login.pause().stop()
        val home = Robolectric.buildActivity(DashBoardActivity::class.java, homeIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // count() drains the activities the home screen started while opening, so the next check
        // sees only what returning starts.
        generateSequence { shadowOf(home.get()).nextStartedActivity }.count()

        home.pause().stop().restart().resume()
        // Returning at once starts no activity.
        assertNull(shadowOf(home.get()).nextStartedActivity)

        home.pause().stop()
        // the monitor's stamp of going to the background, set 7 minutes back
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as List<*>
        // mActivityLifecycleCallbacks is Application's private list of registered callbacks; the
        // monitor is found in it by its class's simple name.
        val monitor = callbacks.first { it!!.javaClass.simpleName == "ActivityMonitor" }!!
        monitor.javaClass.getDeclaredField("backgroundedAt").apply { isAccessible = true }
            .set(monitor, Date(System.currentTimeMillis() - 7 * 60 * 1000))
        home.restart().resume()
        val relaunch = shadowOf(home.get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, relaunch.component!!.className)
        // The relaunch must carry exactly CLEAR_TOP and NEW_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.flags)
    }
}
