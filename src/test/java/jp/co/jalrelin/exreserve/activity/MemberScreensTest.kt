package jp.co.jalrelin.exreserve.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.CopyrightFragment
import jp.co.jalrelin.exreserve.fragment.ErrorFragment
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderCompleteMailSendFragment
import jp.co.jalrelin.exreserve.fragment.reserve.DelayHelpFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignApplicationTermsFragment
import jp.co.jalrelin.exreserve.fragment.tutorial.NewInstallationTutorialFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeCompleteFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterInputUserInfoFragment
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.retrofit.code.MemberType
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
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

/** My page, withdrawal, ID reminder, about and the error screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MemberScreensTest {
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

    /** Logs the stand-in member in through the launcher, which leaves the session in the app's navigator. */
    private fun login(): MenuViewModel {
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
        return home!!.getSerializableExtra("BUNDLE_MENU_VIEW_MODEL") as MenuViewModel
    }

    @Test fun myPageOpensTheWithdrawal() {
        val account = Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.createIntent(app, login())).setup().get()
        account.findViewById<View>(R.id.nav_unsubscribe).performClick()
        assertEquals(UnsubscribeActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
    }

    @Test fun withdrawalGoesFromConfirmationToCompletion() {
        login()
        val activity = Robolectric.buildActivity(UnsubscribeActivity::class.java, UnsubscribeActivity.createIntent(app)).setup().get()
        assertTrue(idleUntil { activity.shown() is UnsubscribeConfirmFragment })
        activity.findViewById<View>(R.id.user_info_unsubscribe_button).performClick()
        assertTrue(idleUntil { activity.shown() is UnsubscribeCompleteFragment })
    }

    @Test fun passwordChangeClosesTheScreen() {
        login()
        val activity = Robolectric.buildActivity(
            DetailActivity::class.java, DetailActivity.createIntent(app, DetailScreenType.ChangePassword)
        ).setup().get()
        activity.findViewById<EditText>(R.id.password_input_before_text).setText("pass1234")
        activity.findViewById<EditText>(R.id.password_input_main).setText("newpass99")
        activity.findViewById<EditText>(R.id.password_input_confirm).setText("newpass99")
        activity.findViewById<View>(R.id.pass_change_button).performClick()
        assertTrue(idleUntil { activity.isFinishing })
    }

    @Test fun idReminderSendsTheIdByMail() {
        val activity = Robolectric.buildActivity(
            IDReminderActivity::class.java, IDReminderActivity.createIntent(app, CredentialType.SMART_EX)
        ).setup().get()
        activity.findViewById<EditText>(R.id.id_reminder_smart_name_input).setText("TARO EXAMPLE")
        activity.findViewById<EditText>(R.id.id_reminder_smart_mail_input).setText("taro@example.com")
        activity.findViewById<BirthDayInputView>(R.id.id_reminder_smart_birth_day_input).setDate("1980", "1", "15")
        activity.findViewById<View>(R.id.id_reminder_smart_button).performClick()
        assertTrue(idleUntil { activity.shown() is IDReminderCompleteMailSendFragment })
    }

    @Test fun registrationRefusesAnEmptyRequiredField() {
        val terms = Robolectric.buildActivity(ForeignTermsActivity::class.java).setup().get()
        terms.onSignUpRequested("")
        var started: Intent? = null
        assertTrue(idleUntil { shadowOf(terms).nextStartedActivity?.also { started = it } != null })
        val register = Robolectric.buildActivity(RegisterUserActivity::class.java, started).setup().get()
        register.onTermsAgreed()
        assertTrue(idleUntil { register.shown() is RegisterInputUserInfoFragment })
        register.findViewById<View>(R.id.register_input_next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(register.shown() is RegisterInputUserInfoFragment)
        assertNotNull(register.supportFragmentManager.findFragmentByTag(CustomDialogFragment::class.java.simpleName))
    }

    @Test fun firstRunGoesFromTheTermsToTheWalkthrough() {
        val terms = Robolectric.buildActivity(ForeignTermsActivity::class.java).setup().get()
        assertTrue(idleUntil { terms.shown() is ForeignApplicationTermsFragment })
        terms.onTermsAccepted()
        assertTrue(idleUntil { terms.shown() is NewInstallationTutorialFragment })
    }

    @Test fun delayHelpShowsItsPage() {
        val activity = Robolectric.buildActivity(DelayHelpActivity::class.java, DelayHelpActivity.createIntent(app, "About 10 minutes late")).setup().get()
        assertTrue(idleUntil { activity.shown() is DelayHelpFragment })
    }

    @Test fun aboutOpensTheLicences() {
        val activity = Robolectric.buildActivity(
            AboutAppActivity::class.java, AboutAppActivity.createIntent(app, MemberType.SMART_EX)
        ).setup().get()
        activity.findViewById<View>(R.id.about_app_copyright_item).performClick()
        assertTrue(idleUntil { activity.shown() is CopyrightFragment })
    }

    @Test fun errorScreenShowsTheError() {
        val intent = ErrorActivity.createNavigatorErrorIntent(app, CredentialType.SMART_EX, NavigatorError.createUnknownScreen(null))
        val activity = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        idleUntil { activity.shown() != null }
        assertEquals(ErrorFragment::class.java, activity.shown()!!.javaClass)
    }
}
