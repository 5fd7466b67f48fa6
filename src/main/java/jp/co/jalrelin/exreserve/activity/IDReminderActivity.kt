/*
 * Lets the user request a reminder of their login ID and then returns them to login. An input
 * fragment is chosen from the credential type in the launch intent, and it reports the entered
 * data through the listener callbacks. submitReminder then checks the app config for the matching
 * service, sets up the navigator's base URL and start page, requests a screen by identification
 * and swaps in the mail-sent fragment. The completion button calls openIdReminder and relaunches
 * LoginActivity. Config errors and navigator errors each have their own dialog or error-screen
 * path, and back is blocked while the mail-sent fragment is shown.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityRemindBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderCompleteMailSendFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderExpressFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderForeignFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderSmartEXFragment
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * The three listener interfaces are how the express, Smart EX and mail-sent fragments hand user
 * actions back to this activity.
 */
class IDReminderActivity :
    BaseActivity(),
    IDReminderExpressFragment.IDReminderExpressListener,
    IDReminderSmartEXFragment.IDReminderSmartEXListener,
    IDReminderCompleteMailSendFragment.IDReminderCompleteMailSendListener {
    private lateinit var binding: ActivityRemindBinding

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Enabled from creation, so every back press passes through here before any default handling.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the mail-sent fragment is shown, back does nothing, so the only way out is
                // the completion button that opens login.
                if (supportFragmentManager.findFragmentById(R.id.container) is IDReminderCompleteMailSendFragment) {
                    return
                }
                navigateBack()
            }
        }

    /**
     * Read once on first use; the cast throws if the activity was started without the extra that
     * createIntent sets.
     */
    private val credentialType: CredentialType by lazy {
        intent.getSerializableExtra("BUNDLE_CREDENTIAL_TYPE") as CredentialType
    }

    /**
     * Closes the progress dialog before anything else, so a failed request never leaves the
     * spinner up. AppConfigException gets the config-specific handling and everything else goes to
     * handleError.
     */
    private val errorConsumer =
        Consumer<Throwable> { throwable ->
            dismissProgressDialog()
            if (throwable is AppConfigException) {
                showConfigError(throwable)
            } else {
                handleError(throwable)
            }
        }

    /**
     * Supplies errorConsumer as the errorHandler override, and the subscriptions in this class
     * pass it as their error callback.
     */
    override val errorHandler: Consumer<Throwable>
        get() = errorConsumer

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity in the task forward and drops the
     * activities above it; finish() then also removes this one.
     */
    private fun launchLoginActivity() {
        val intent = LoginActivity.createIntent(this, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * UPDATABLE_VERSION only prompts for an update in place; any other config error type opens
     * ErrorActivity.
     */
    private fun showConfigError(e: AppConfigException) {
        if (e.errorType == AppConfigErrorType.UPDATABLE_VERSION) {
            showUpdateDialog()
        } else {
            startActivity(ErrorActivity.createAppConfigErrorIntent(this, e))
        }
    }

    private fun requestScreen(identification: Identification): Observable<Screen> {
        return navigatorClient.navigateByIdentification(identification)
    }

    /**
     * Shows the progress dialog here; it is closed by the success callback or by errorConsumer.
     */
    private fun submitReminder(
        identification: Identification,
        apiNumber: String,
    ) {
        showProgressDialog()

        // Only SMART_EX maps to the Smart EX service; EXPRESS_RESERVE and J_WEST both use EXPRESS.
        val service =
            if (identification.type == CredentialType.SMART_EX) Service.SMART_EX else Service.EXPRESS

        // Config check and screen request run on the io scheduler. Fragment replacement and dialog
        // dismissal are observed on the main thread, and each emitted screen replaces the fragment
        // again.
        appConfig.checkVersionAndUpdateDefineIfNeed(service)
            .doOnNext {
                // These three navigatorManager calls run inside doOnNext, so the navigator is
                // configured and initialised before flatMap issues requestScreen.
                navigatorClient.navigatorManager.setSessionKey(it.environmentType.getBaseURL(service))
                navigatorClient.navigatorManager.setStartPage(it.hostNumber)
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap { requestScreen(identification) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showCompleteMailSendFragment(identification.type) }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The type is nullable on Identification; the !! throws if it is null.
     */
    private fun showCompleteMailSendFragment(type: CredentialType?) {
        val fragment = IDReminderCompleteMailSendFragment.newInstance(type!!)
        replaceFragment(fragment = fragment, addToBackStack = false)
    }

    /**
     * A foreign build always shows the foreign fragment, whatever the type. The when is an
     * expression without else, so any new CredentialType value needs a branch here.
     */
    private fun showReminderFragment(type: CredentialType) {
        val fragment: BaseFragment =
            if (isForeignAndroidBinary())
                IDReminderForeignFragment.newInstance()
            else when(type) {
                CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                    IDReminderExpressFragment.newInstance()
                CredentialType.SMART_EX ->
                    IDReminderSmartEXFragment.newInstance()
            }
        replaceFragment(fragment = fragment, addToBackStack = false)
    }

    /**
     * Uses the credential type from the intent, not the one in the submitted identification.
     */
    private fun showErrorScreen(error: NavigatorError) {
        startActivity(ErrorActivity.createNavigatorErrorIntent(this, credentialType, error))
    }

    /**
     * Disabling the callback first lets the dispatcher fall through to the next handler; otherwise
     * onBackPressed would call handleOnBackPressed again. It is re-enabled so later presses are
     * intercepted again.
     */
    private fun navigateBack() {
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    override fun onExpressSendClick(
        idiNumber: String,
        apiNumber: String,
    ) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_REMINDER_ID_MAIL_SEND_EX.label),
        )
        submitReminder(Identification.ofIdiNumber(idiNumber), apiNumber)
    }

    /**
     * The callback receives mailAddress last, but ofSmartExMail takes it second, before the date
     * parts.
     */
    override fun onSmartEXSendClick(
        name: String,
        year: String,
        month: String,
        day: String,
        mailAddress: String,
        apiNumber: String,
    ) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_REMINDER_ID_MAIL_SEND_SMART.label),
        )
        submitReminder(Identification.ofSmartExMail(name, mailAddress, year, month, day), apiNumber)
    }

    /**
     * A network error only shows a message and never fetches an error screen. Other errors load
     * the navigator error screen first, then show an alert for ALERT_ERROR or open ErrorActivity.
     * If that load fails, an unknown-screen error built with null is shown instead.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            val string = getString(R.string.error_network)
            showMessageDialog(string)
            return
        }
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                if (error.type == NavigatorErrorType.ALERT_ERROR) {
                    showAlertError(credentialType, error)
                } else {
                    showErrorScreen(error)
                }
            }, {
                dismissProgressDialog()
                it.printStackTrace()
                showErrorScreen(NavigatorError.createUnknownScreen(null))
            })
    }

    /**
     * True whenever navigatorClient reports a current screen.
     */
    override fun shouldSkipErrorDialog() = navigatorClient.getCurrentScreen() != null

    /**
     * On success, launchLoginActivity finishes this activity after starting login.
     */
    override fun onCompleteMailSendClick(credentialType: CredentialType) {
        showProgressDialog()
        navigatorClient.openIdReminder(credentialType)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { launchLoginActivity() }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Injection must come before anything that touches navigatorClient or appConfig.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectIdReminder(this)

        binding = ActivityRemindBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // On recreation the fragment manager restores the current fragment, so replacing it would
        // undo a shown mail-sent step.
        if (savedInstanceState == null) {
            showReminderFragment(credentialType)
        }
    }

    /**
     * The toolbar up button goes through the dispatcher, so it follows the same back rules,
     * including the block on the mail-sent fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard()
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The extra key must match the one read by the credentialType property.
         */
        fun createIntent(
            context: Context,
            credentialType: CredentialType,
        ): Intent {
            val intent = Intent(context, IDReminderActivity::class.java)
            intent.putExtra("BUNDLE_CREDENTIAL_TYPE", credentialType)
            return intent
        }
    }
}
