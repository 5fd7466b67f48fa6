package jp.co.jalrelin.exreserve.activity

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import jp.co.jalrelin.exreserve.App
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer

/** The start: App, the launcher LoginActivity with its LoginFragment, and a login against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: StubServer

    @Before fun start() {
        // The property is set only after the server has started, so it carries that server's url;
        // each test gets a fresh server.
        server = StubServer.start()
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        // Cleared after each test so no later test picks up the url of a server that has been
        // stopped.
        System.clearProperty("exreserve.server.url")
    }

    /** Fills the form, taps login and lets the requests and the main thread run until a screen opens. */
    private fun login(activity: LoginActivity, id: String, password: String): String? {
        activity.findViewById<EditText>(R.id.login_user_id_edit_text)!!.setText(id)
        activity.findViewById<EditText>(R.id.login_password_edit_text)!!.setText(password)
        activity.findViewById<android.view.View>(R.id.login)!!.performClick()
        // At most 400 rounds of 50 ms sleep, about 20 s of waiting, before giving up with null.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // Peek leaves the intent queued, so a test can still take it with nextStartedActivity.
            // This only works because launch() has already taken the terms request at the head of
            // the queue; otherwise peek would return it on every round.
            shadowOf(activity).peekNextStartedActivity()?.component?.className
                ?.takeIf { !it.endsWith("TermsActivity") }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun launch(): LoginActivity {
        val intent = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        // The manifest's launcher entry must be LoginActivity, so each test starts where a real
        // launch does.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The first run also asks for the terms screen above the login form; it is not opened here.
        shadowOf(activity).nextStartedActivityForResult
        return activity
    }

    @Test fun startsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = launch()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)
    }

    @Test fun emptyIdIsRefused() {
        val activity = launch()
        val opened = login(activity, "", "pass1234")
        // Null also passes: when nothing opens, the test waits the full 20 s.
        assertNotEquals(DashBoardActivity::class.java.name, opened)
        assertEquals("", activity.findViewById<EditText>(R.id.login_password_edit_text)!!.text.toString())
    }

    @Test fun loginGoesThrough() {
        val activity = launch()
        assertEquals(DashBoardActivity::class.java.name, login(activity, "1234567890", "pass1234"))
    }

    /** A changed biometric enrolment invalidates the saved key: the login screen says so in an alert. */
    @Test fun invalidatedBiometricKeyShowsAnAlert() {
        val activity = launch()
        // Called directly, because the test environment has no biometric hardware to invalidate a
        // key.
        activity.onInvalidKey()
        assertTrue(activity.alert("BiometricAlertDialogFragment").isShowing)
    }

    /** The stand-in answers WMUR0001E (an error1 message): the app opens its error screen with the message file's text. */
    @Test fun wrongPasswordShowsTheServerMessage() {
        val activity = launch()
        assertEquals(ErrorActivity::class.java.name, login(activity, "1234567890", "wrong-pass"))
        // This takes the error intent that login() peeked at but left in the queue.
        val error = Robolectric.buildActivity(ErrorActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The member ID or password is incorrect.", error.findViewById<TextView>(R.id.error_message_text)!!.text.toString())
    }
}
