/*
 * Drives the member screens through Robolectric against a StubServer that is started before each
 * test and whose URL reaches the app through the exreserve.server.url system property. Each test
 * opens real activities from the intents the previous screen started. logIn fills the login form
 * and waits for the next intent, home and myPage chain from it, and tap clicks a view and then
 * waits for whatever it starts. The sign-up tests go through signUp and registerUpTo, which walk
 * the registration pages by button id and require each tap to replace the shown fragment.
 * Assertions compare visible texts, fragment types and target class names with what the server
 * answers.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.CopyrightFragment
import jp.co.jalrelin.exreserve.fragment.ErrorFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.SettingNotificationTrainDelayFragment
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderCompleteMailSendFragment
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderRegisterFragment
import jp.co.jalrelin.exreserve.fragment.reserve.DelayHelpFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignApplicationTermsFragment
import jp.co.jalrelin.exreserve.fragment.tutorial.NewInstallationTutorialFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoForeignFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeCompleteFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterCompleteFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterConfirmFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterInputUserInfoFragment
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.view.CreditCardInputSpinner
import jp.co.jalrelin.exreserve.view.SwitchableTextView
import jp.co.jalrelin.exreserve.view.input.BirthDayInputView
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

/** Sign-up, reminders, my page and its screens (user info, password, settings, withdrawal), information, about and the error screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MemberScreensTest {
    /**
     * Replaced in every start and stopped in every stop, so no test sees another test's server
     * state.
     */
    private lateinit var server: StubServer
    /**
     * A getter rather than a stored value, because Robolectric supplies a fresh application for
     * each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test begins with the server's initial data, such as member
     * 1234567890 with password pass1234.
     */
    @Before fun start() {
        server = StubServer.start()
        // Set only after start, because the URL is known only once the server is listening;
        // activities are built later, inside the tests.
        System.setProperty("exreserve.server.url", server.url())
    }

    @After fun stop() {
        server.stop()
        // Cleared so that nothing run after this class picks up the URL of a server that is
        // already stopped.
        System.clearProperty("exreserve.server.url")
    }

    /** The next activity the given one starts (the terms screen of the first run aside), once the requests have answered. */
    private fun Activity.started(): Intent {
        // Written from inside the idleUntil lambda, so it lives outside the condition and keeps
        // the last match.
        var next: Intent? = null
        assertTrue(idleUntil {
            // generateSequence ends at the first null from nextStartedActivity, so each round
            // takes queued intents up to the first one whose class does not end in TermsActivity.
            // Terms intents passed over are dropped, and every queued intent must name a component
            // or the !! throws.
            next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { !it.component!!.className.endsWith("TermsActivity") }
            next != null
        })
        // Cannot be null here, because assertTrue has already failed the test if idleUntil gave
        // up.
        return next!!
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views and first fragment exist before the test touches them.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The !! fails the test at once if the package has no launcher entry.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Logs in on the login form and returns the intent of the screen the app opens next. */
    private fun logIn(id: String, password: String, intent: Intent = launcher()): Intent {
        val login = open(LoginActivity::class.java, intent)
        login.type(R.id.login_user_id_edit_text, id)
        login.type(R.id.login_password_edit_text, password)
        login.findViewById<View>(R.id.login).performClick()
        return login.started()
    }

    /**
     * These credentials are the account the server accepts, and most tests build on this logged-in
     * home.
     */
    private fun home() = open(DashBoardActivity::class.java, logIn("1234567890", "pass1234"))

    /**
     * onAccountClick is called directly rather than through a view, and the intent it starts opens
     * the account screen.
     */
    private fun myPage(): AccountActivity = open(AccountActivity::class.java, home().apply { onAccountClick() }.started())

    /**
     * performClick's Boolean result is ignored; let only chains the click into waiting for the
     * started intent.
     */
    private fun Activity.tap(id: Int): Intent = findViewById<View>(id).performClick().let { started() }

    /**
     * setText fills the field without key events, so only validation that reads the field's text
     * is exercised.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test fun myPageShowsTheMember() {
        // The header shows the name the server holds for member 1234567890.
        assertEquals("Taro Example", myPage().findViewById<TextView>(R.id.nav_header_user_name).text.toString())
    }

    @Test fun withdrawnMemberCanNoLongerLogIn() {
        val activity = open(UnsubscribeActivity::class.java, myPage().tap(R.id.nav_unsubscribe))
        assertTrue(idleUntil { activity.shown() is UnsubscribeConfirmFragment })
        activity.findViewById<View>(R.id.user_info_unsubscribe_button).performClick()
        assertTrue(idleUntil { activity.shown() is UnsubscribeCompleteFragment })
        // The completion button's intent becomes the login intent, so the refused login runs from
        // the screen withdrawal ends on.
        val refused = logIn("1234567890", "pass1234", activity.tap(R.id.user_info_unsubscribe_compete_button))
        // The refusal arrives as a NavigatorError stored under the "ErrorActivity" extra, and its
        // message carries the server's error code.
        assertEquals("WMUR0001E", (refused.getSerializableExtra("ErrorActivity") as NavigatorError).message)
    }

    @Test fun changedPasswordLogsIn() {
        val activity = open(DetailActivity::class.java, myPage().tap(R.id.nav_passwrod_change))
        activity.type(R.id.password_input_before_text, "pass1234")
        activity.type(R.id.password_input_main, "newpass99")
        activity.type(R.id.password_input_confirm, "newpass99")
        activity.findViewById<View>(R.id.pass_change_button).performClick()
        // The screen finishing is taken as the sign that the change was accepted, because nothing
        // new is started here.
        assertTrue(idleUntil { activity.isFinishing })
        // Logging in with the new password reaching DashBoardActivity shows that the server stored
        // it.
        assertEquals(DashBoardActivity::class.java.name, logIn("1234567890", "newpass99").component!!.className)
    }

    @Test fun resetPasswordLogsIn() {
        val login = open(LoginActivity::class.java, launcher())
        login.onPasswordReminderRequested(CredentialType.SMART_EX)
        val reminder = open(PasswordReminderActivity::class.java, login.started())
        reminder.findViewById<View>(R.id.pass_reminder_notice_button).performClick()
        // The notice button swaps in the input page by a posted transaction, so the looper is
        // idled before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        reminder.type(R.id.pass_reminder_input_name_input, "TARO EXAMPLE")
        reminder.type(R.id.pass_reminder_input_id_text, "1234567890")
        reminder.type(R.id.pass_reminder_input_mail_input, "taro@example.com")
        // Year, month and day are given as separate strings, and they must match the member's
        // birthday held by the server.
        reminder.findViewById<BirthDayInputView>(R.id.pass_reminder_input_birth_day_input).setDate("1980", "1", "15")
        reminder.findViewById<View>(R.id.pass_reminder_input_button).performClick()
        assertTrue(idleUntil { reminder.shown() is OnetimePasswordFragment })
        // A wrong code is an alert over the code entry; the right code afterwards goes on.
        reminder.type(R.id.onetime_password_input_text, "111111")
        reminder.findViewById<View>(R.id.onetime_password_button).performClick()
        val alert = reminder.alert(CustomDialogFragment::class.java.simpleName)
        // This drains the queue of started intents and requires that none of them is the error
        // screen, so a wrong code must not count as a failure screen.
        assertTrue(generateSequence { shadowOf(reminder).nextStartedActivity }.none { it.component!!.className == ErrorActivity::class.java.name })
        assertTrue(reminder.shown() is OnetimePasswordFragment)
        // Closing the alert returns to the same code-entry page, which is kept for the second try.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        reminder.type(R.id.onetime_password_input_text, "123456")
        reminder.findViewById<View>(R.id.onetime_password_button).performClick()
        assertTrue(idleUntil { reminder.shown() is PassReminderRegisterFragment })
        reminder.type(R.id.password_input_main, "reset5678")
        reminder.type(R.id.password_input_confirm, "reset5678")
        // Registering the new password leads straight to the home screen, with no second login.
        assertEquals(DashBoardActivity::class.java.name, reminder.tap(R.id.pass_reminder_register_button).component!!.className)
        assertEquals(DashBoardActivity::class.java.name, logIn("1234567890", "reset5678").component!!.className)
    }

    @Test fun changedUserInfoIsShown() {
        val edit = open(EditUserActivity::class.java, myPage().tap(R.id.nav_customer))
        assertTrue(idleUntil { edit.shown() is EditUserInfoForeignFragment })
        edit.type(R.id.name_edit_text, "Jiro Example")
        // The register button starts the home screen, and the account screen is reopened from it
        // so the header is read again after the change.
        val home = open(DashBoardActivity::class.java, edit.tap(R.id.edit_user_info_register_button)).apply { onAccountClick() }
        assertEquals("Jiro Example", open(AccountActivity::class.java, home.started()).findViewById<TextView>(R.id.nav_header_user_name).text.toString())
    }

    @Test fun settingStaysChanged() {
        val account = myPage()
        val switch = open(SettingActivity::class.java, account.tap(R.id.navi_setting)).findViewById<SwitchableTextView>(R.id.setting_firebase_switch_text)
        // Read before the click so the test holds whichever state the stored setting had at first.
        val was = switch.isChecked()
        switch.findViewById<View>(R.id.switch_view).performClick()
        // Opening a new SettingActivity from the same account screen shows that the toggle was
        // saved and not only drawn.
        val again = open(SettingActivity::class.java, account.tap(R.id.navi_setting))
        assertEquals(!was, again.findViewById<SwitchableTextView>(R.id.setting_firebase_switch_text).isChecked())
    }

    @Test fun informationAndGreenProgramShowTheServersData() {
        val home = home()
        home.onInformationListMoreClick()
        val rows = open(InformationListActivity::class.java, home.started()).findViewById<RecyclerView>(R.id.information_recycler_view)
        // Without a measure and layout pass the RecyclerView creates no child rows, and
        // getChildAt(0) would be null; 1080 by 1920 is enough room for the first row.
        rows.measure(1080, 1920)
        rows.layout(0, 0, 1080, 1920)
        assertEquals("Year-end timetable", rows.getChildAt(0).findViewById<TextView>(R.id.information_title_text).text.toString())
        home.onAccountClick()
        val account = open(AccountActivity::class.java, home.started())
        account.onGreenProgramRequested()
        // contains is used because the point text carries more than the grouped number 1,200.
        assertTrue(open(GreenProgramActivity::class.java, account.started()).findViewById<TextView>(R.id.total_point_text_view).text.contains("1,200"))
    }

    @Test fun idReminderSendsTheIdByMail() {
        val login = open(LoginActivity::class.java, launcher())
        login.onIdReminderRequested(CredentialType.SMART_EX)
        val activity = open(IDReminderActivity::class.java, login.started())
        activity.type(R.id.id_reminder_smart_name_input, "TARO EXAMPLE")
        activity.type(R.id.id_reminder_smart_mail_input, "taro@example.com")
        activity.findViewById<BirthDayInputView>(R.id.id_reminder_smart_birth_day_input).setDate("1980", "1", "15")
        activity.findViewById<View>(R.id.id_reminder_smart_button).performClick()
        assertTrue(idleUntil { activity.shown() is IDReminderCompleteMailSendFragment })
    }

    /** The terms screen that the launcher opens above the login form on the first run. */
    private fun firstRun() = open(ForeignTermsActivity::class.java, shadowOf(open(LoginActivity::class.java, launcher())).nextStartedActivityForResult.intent)

    /** Opens the sign-up from the first run's terms screen; it starts on the user information form. */
    private fun signUp(): RegisterUserActivity {
        val terms = firstRun()
        // The flow leaves the terms screen by calling its callback directly, and the intent it
        // starts opens the sign-up.
        terms.onSignUpRequested("")
        val register = open(RegisterUserActivity::class.java, terms.started())
        // The sign-up starts on its terms page, and agreeing moves it to the user-information form
        // returned here.
        register.onTermsAgreed()
        assertTrue(idleUntil { register.shown() is RegisterInputUserInfoFragment })
        return register
    }

    @Test fun registrationRefusesAnEmptyRequiredField() {
        val register = signUp()
        register.findViewById<View>(R.id.register_input_next_button).performClick()
        // Nothing is awaited, because the test expects the page to stay put; idling the looper is
        // enough for the dialog fragment to be added.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(register.shown() is RegisterInputUserInfoFragment)
        // The dialog is found by its class's simple name, which is the tag it is shown under.
        assertNotNull(register.supportFragmentManager.findFragmentByTag(CustomDialogFragment::class.java.simpleName))
    }

    /** Signs up Ken and walks the registration pages by the buttons in [steps], calling [check] on each page before its tap. */
    private fun registerUpTo(steps: List<Int>, check: (RegisterUserActivity, Int) -> Unit = { _, _ -> }): RegisterUserActivity {
        val register = signUp()
        register.type(R.id.register_input_name_text, "Ken Newcomer")
        register.type(R.id.address_1_text_input_edit_text, "ken@example.com")
        register.type(R.id.address_1_confirm_text_input_edit_text, "ken@example.com")
        register.findViewById<BirthDayInputView>(R.id.register_input_birth_day_input).setDate("1995", "3", "9")
        for (step in steps) {
            // The password page's fields exist only once that page is shown, so they are filled in
            // the same round as the button that submits them.
            if (step == R.id.pass_reminder_register_button) {
                register.type(R.id.password_input_main, "welcome77")
                register.type(R.id.password_input_confirm, "welcome77")
            }
            if (step == R.id.credit_card_input_button) {
                register.type(R.id.credit_card_number, "4111111111111111")
                // The expiry is set as month 12 and year 29 on the spinner itself rather than by
                // choosing items.
                register.findViewById<CreditCardInputSpinner>(R.id.credit_card_input_date_spinner).apply { month = "12"; year = "29" }
            }
            check(register, step)
            // A snapshot of the shown fragment taken before the tap; the identity check below
            // passes even when the next page is a new instance of the same class.
            val shown = register.shown()
            register.findViewById<View>(step).performClick()
            // The message names the step's resource entry, so a page that does not advance is
            // reported by its button's id name.
            assertTrue("step ${register.resources.getResourceEntryName(step)}", idleUntil { register.shown() !== shown })
        }
        return register
    }

    /** The pages up to the confirm screen. */
    private val toConfirm = listOf(R.id.register_input_next_button, R.id.notification_train_delay_next_button, R.id.pass_reminder_register_button,
        R.id.credit_card_input_button, R.id.credit_card_authenticate_button, R.id.ic_card_input_button)

    @Test fun newMemberRegisters() {
        val register = registerUpTo(toConfirm + R.id.confirm_register_button) { register, step ->
            if (step == R.id.ic_card_input_button) {
                // Checked on the IC card page before it is tapped, because check runs before each
                // step's click.
                assertEquals("Scan card", register.findViewById<View>(R.id.scan_ic_card_button).findViewById<TextView>(R.id.button).text.toString())
            }
            if (step == R.id.confirm_register_button) {
                // The confirm screen shows what was entered.
                val entered = texts(register.findViewById(R.id.confirm_user_info_view)).lines()
                // The birthday set as 1995, 3, 9 appears formatted as Mar 9, 1995 on the confirm
                // screen next to the name and mail address.
                assertTrue(entered.toString(), entered.containsAll(listOf("Ken Newcomer", "Mar 9, 1995", "ken@example.com")))
            }
        }
        assertTrue(register.shown() is RegisterCompleteFragment)
        // The completion page's button returns the new member to the login form.
        assertEquals(LoginActivity::class.java.name, register.tap(R.id.register_complete_next_button).component!!.className)
    }

    @Test fun confirmScreensTrainDelayChipOpensTheTrainDelaySettings() {
        val register = registerUpTo(toConfirm)
        assertTrue(register.shown() is RegisterConfirmFragment)
        // Tapping the chip on the confirm page must open the train-delay settings inside the same
        // sign-up activity.
        register.findViewById<View>(R.id.train_delay_info_edit_chip).performClick()
        assertTrue(idleUntil { register.shown() is SettingNotificationTrainDelayFragment })
    }

    @Test fun firstRunGoesFromTheTermsToTheWalkthrough() {
        val terms = firstRun()
        assertTrue(idleUntil { terms.shown() is ForeignApplicationTermsFragment })
        // Accepting the terms swaps the same activity over to the first-install walkthrough.
        terms.onTermsAccepted()
        assertTrue(idleUntil { terms.shown() is NewInstallationTutorialFragment })
    }

    @Test fun delayHelpShowsItsPage() {
        // createIntent takes the delay text directly, so the help page is opened without any train
        // list.
        val activity = open(DelayHelpActivity::class.java, DelayHelpActivity.createIntent(app, "About 10 minutes late"))
        assertTrue(idleUntil { activity.shown() is DelayHelpFragment })
    }

    @Test fun aboutShowsTheLicences() {
        val activity = open(AboutAppActivity::class.java, myPage().tap(R.id.nav_about_app))
        activity.findViewById<View>(R.id.about_app_copyright_item).performClick()
        assertTrue(idleUntil { activity.shown() is CopyrightFragment })
        assertTrue(activity.findViewById<TextView>(R.id.copyright_text_view).text.contains("RxJava"))
    }

    @Test fun errorScreenShowsTheError() {
        val intent = ErrorActivity.createNavigatorErrorIntent(app, CredentialType.SMART_EX, NavigatorError.createUnknownScreen(null))
        val activity = open(ErrorActivity::class.java, intent)
        // The result is not asserted here; the next line fails anyway if no fragment appeared.
        idleUntil { activity.shown() != null }
        // The class is compared exactly, so a subclass of ErrorFragment would not pass, unlike an
        // is check.
        assertEquals(ErrorFragment::class.java, activity.shown()!!.javaClass)
    }
}
