/*
 * Runs the login screen under Robolectric against a local StubServer and follows the activity each
 * login starts. The server's URL reaches the app through a system property that is set before each
 * test and cleared after it. open builds an activity that is fully set up. logIn types the
 * credentials, clicks login and returns the next started Intent. started waits for that Intent and
 * skips the first-run terms screen. Each test logs in twice against the same server, so the second
 * login shows what the server remembered from the first.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import jp.co.jalrelin.exreserve.activity.terms.UnAgreeForeignActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailChangeFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailCompleteFragment
import jp.co.jalrelin.exreserve.view.mail.MailInputBoxView
import jp.co.jalrelin.exreserve.view.mail.MailInputView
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

/** Members whom the login sends elsewhere first: the terms re-agreement and the undelivered mail address. */
@RunWith(RobolectricTestRunner::class)
class UnagreedMemberTest {
    private lateinit var server: StubServer
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        // A new server is started before every test, and its URL is read from this instance.
        server = StubServer.start()
        // This must be set before the first activity is built.
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        // Cleared so that a later test class in the same JVM does not pick up a stopped server's
        // URL.
        System.clearProperty("exreserve.server.url")
    }

    /** The next activity the given one starts (the first run's terms screen aside). */
    private fun Activity.started(): Intent {
        var next: Intent? = null
        assertTrue(idleUntil {
            // nextStartedActivity pops Robolectric's queue and returns null once it is empty, so
            // generateSequence ends there. firstOrNull drops any ForeignTermsActivity Intent on
            // the way, and every Intent it passes over is used up. If only the terms Intent was
            // queued, next stays null and the wait goes on.
            next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { !it.component!!.className.endsWith(".ForeignTermsActivity") }
            next != null
        })
        // The assertion above passes only after the block has set next, so the non-null assertion
        // cannot fail here.
        return next!!
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible before it
     * is returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun logIn(id: String, password: String): Intent {
        // Uses the package's launcher Intent, so LoginActivity gets the same Intent it would get
        // from the home screen.
        val login = open(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        login.findViewById<EditText>(R.id.login_user_id_edit_text).setText(id)
        login.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        login.findViewById<View>(R.id.login).performClick()
        // The click sends the login request, and started waits for the resulting screen.
        return login.started()
    }

    @Test fun agreedMemberReachesHome() {
        // buildActivity puts its own class on the returned Intent, so only that Intent's extras
        // carry over into UnAgreeForeignActivity.
        val terms = open(UnAgreeForeignActivity::class.java, logIn("visitor@example.com", "agree2026"))
        terms.findViewById<View>(R.id.attention_to_agree_next).performClick()
        // Lets the next click's posted UI work finish before the checkbox is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        terms.findViewById<CheckBox>(R.id.agree_terms_checkbox).isChecked = true
        terms.findViewById<View>(R.id.terms_agree_button).performClick()
        assertEquals(DashBoardActivity::class.java.name, terms.started().component!!.className)
        // The second login with the same credentials lands on the dashboard, which shows the
        // server kept the agreement from the click above.
        assertEquals(DashBoardActivity::class.java.name, logIn("visitor@example.com", "agree2026").component!!.className)
    }

    /** Mail to the first address came back: the member gives a new one, the completion lists it and the next login goes home. */
    @Test fun newMailAddressIsKept() {
        val mail = open(UnReachMailActivity::class.java, logIn("unreach@example.com", "bounce2026"))
        mail.findViewById<View>(R.id.mail_check_button).performClick()
        assertTrue(idleUntil { mail.supportFragmentManager.findFragmentById(R.id.container) is UnReachMailChangeFragment })
        // The input box's first child is the field itself; the cast throws if the layout puts
        // anything else there.
        val box = mail.findViewById<MailInputBoxView>(R.id.unreach_mail_change_mail_box).getChildAt(0) as MailInputView
        // A malformed address is refused with an alert; after OK a valid one goes on.
        box.setMailAddress("sam@example")
        mail.findViewById<View>(R.id.unreach_mail_change_button).performClick()
        mail.alert(CustomDialogFragment::class.java.simpleName).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the dialog's dismissal before the address is replaced.
        shadowOf(Looper.getMainLooper()).idle()
        box.setMailAddress("sam@example.com")
        mail.findViewById<View>(R.id.unreach_mail_change_button).performClick()
        assertTrue(idleUntil { mail.supportFragmentManager.findFragmentById(R.id.container) is UnReachMailCompleteFragment })
        val list = mail.findViewById<ListView>(R.id.unreach_mail_change_complete_list)
        // Builds row 0 straight from the adapter instead of reading a laid-out child of the list.
        val row = list.adapter.getView(0, null, list).findViewById<TextView>(R.id.mail_complete_item_mail_address)
        assertEquals("sam@example.com", row.text.toString())
        mail.findViewById<View>(R.id.unreach_mail_complete_button).performClick()
        assertEquals(DashBoardActivity::class.java.name, mail.started().component!!.className)
        // This login goes home, so the server kept the new address.
        assertEquals(DashBoardActivity::class.java.name, logIn("unreach@example.com", "bounce2026").component!!.className)
    }

    /** The screen is rebuilt (e.g. turned) before the member gives the new address: the completion still comes. */
    @Test fun newMailAddressIsKeptAfterTheScreenIsRebuilt() {
        // The controller is kept so that recreate can be called on it later.
        val controller = Robolectric.buildActivity(UnReachMailActivity::class.java, logIn("unreach@example.com", "bounce2026")).setup()
        controller.get().findViewById<View>(R.id.mail_check_button).performClick()
        assertTrue(idleUntil { controller.get().shown() is UnReachMailChangeFragment })
        // recreate destroys the activity and builds a new instance from its saved state. Views
        // from the old instance are gone, so the box is looked up again on the returned one.
        val mail = controller.recreate().get()
        val box = mail.findViewById<MailInputBoxView>(R.id.unreach_mail_change_mail_box).getChildAt(0) as MailInputView
        box.setMailAddress("sam@example.com")
        mail.findViewById<View>(R.id.unreach_mail_change_button).performClick()
        assertTrue(idleUntil { mail.shown() is UnReachMailCompleteFragment })
    }
}
