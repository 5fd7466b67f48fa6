/*
 * Runs the password reminder flow, one fragment at a time in R.id.container: a notice, then an
 * input form for the credential type, then a one-time password step, then a new-password form, and
 * finally a route to the home screen. Fragments report user actions through the listener
 * interfaces this class implements. Each network step shows the progress dialog, calls
 * navigatorClient on the io scheduler and handles the result on the main thread. It hides the
 * dialog per emitted item or through errorHandler. credentialType is read from the launching
 * intent in onCreate and must be set before any fragment callback uses it.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.KeyPairGenerator
import jp.co.jalrelin.exreserve.R
import jp.co.jalrelin.exreserve.databinding.ActivityPassBinding
import jp.co.jalrelin.exreserve.extension.encryptRsa
import jp.co.jalrelin.exreserve.extension.getRsaAlgorithm
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.initializeKeyPair
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.passreminder.IPassReminderInput
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderInputFragment
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderInputSmartEXFragment
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderNoticeFragment
import jp.co.jalrelin.exreserve.fragment.passreminder.PassReminderRegisterFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.BiometricAuthManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderUpdateScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel

class PasswordReminderActivity : BaseRegisterActivity(), PassReminderNoticeFragment.PassReminderNoticeListener,
    OnetimePasswordFragment.OnetimePasswordListener, PassReminderRegisterFragment.PassReminderRegisterListener,
    IPassReminderInput, ActionBarEditable {

    companion object {
        /**
         * Stores the type under CredentialType's simple class name, the same key onCreate reads
         * back. An intent that has other extras but lacks this entry makes the non-null cast in
         * onCreate throw.
         */
        fun createIntent(context: Context, credentialType: CredentialType): Intent =
            Intent(context, PasswordReminderActivity::class.java).apply {
                putExtra(CredentialType::class.java.simpleName, credentialType)
            }
    }

    private lateinit var binding: ActivityPassBinding

    override lateinit var actionBarManager: ActionBarManager

    lateinit var appConfig: AppConfig

    /**
     * Enabled from creation, so it sees every back press first. On the register fragment it pops
     * back to the input fragment that matches credentialType, with that fragment's simple name as
     * the entry name. For any other type the press is consumed and nothing happens. On every other
     * fragment the press is passed on through dispatchBackPress.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (supportFragmentManager.findFragmentById(R.id.container)) {
                is PassReminderRegisterFragment -> when (credentialType) {
                    CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                        popBackStackExclusive(PassReminderInputFragment::class.java.simpleName)
                    }
                    CredentialType.SMART_EX -> {
                        popBackStackExclusive(PassReminderInputSmartEXFragment::class.java.simpleName)
                    }
                    else -> return
                }
                else -> dispatchBackPress()
            }
        }
    }

    /**
     * Hides the dialog before branching, so no failure in any chain here leaves the spinner
     * showing. Config failures go to handleConfigError and everything else goes to handleError.
     */
    override val errorHandler: Consumer<Throwable> = Consumer { throwable ->
        dismissProgressDialog()
        when (throwable) {
            is AppConfigException -> handleConfigError(throwable)
            else -> handleError(throwable)
        }
    }

    /**
     * The selected flag is not read. The fetched caption is applied only if an
     * OnetimePasswordFragment is still in the container when the result arrives, and is dropped
     * otherwise.
     */
    override fun onNonDeliveryOptionSelected(selected: Boolean) {
        showProgressDialog()
        navigatorClient.requestOnetimeFromPasswordResetForNonDeliveryRelief()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { captionScreen ->
                val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (currentFragment is OnetimePasswordFragment) {
                    currentFragment.showCaption(captionScreen.caption)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Sends the entered one-time password for the current credentialType. Each emitted screen
     * opens the register fragment and then hides the dialog.
     */
    override fun onPasswordEntered(password: String) {
        showProgressDialog()
        navigatorClient.remindPasswordInputOnetime(credentialType, password)
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showRegisterFragment() }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The returned screen's two flags are passed to the dialog and decide whether its mail and IVR
     * buttons are shown.
     */
    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForPasswordReset()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                (fragment as? OnetimePasswordFragment)?.showOnetimePasswordNonDeliveryDialog(
                    screen.mailBtnDispFlg,
                    screen.ivrBtnDispFlg
                )
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Moves from the notice to the input form chosen by credentialType.
     */
    override fun onNoticeAcknowledged() {
        showInputFragment(credentialType)
    }

    /**
     * Works like onPasswordEntered but uses the non-delivery relief endpoint. It also ends on the
     * register fragment.
     */
    override fun onNonDeliveryPasswordSubmitted(password: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromPasswordResetForNonDeliveryRelief(password)
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showRegisterFragment() }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The three submit callbacks differ only in the analytics content type they log. All of them
     * then start the same one-time password request.
     */
    override fun onJWestSubmit(identification: Identification, apiNumber: String) {
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_J_WEST.label
            )
        )
        sendOneTimePasswordRequest(identification, apiNumber)
    }

    /**
     * Logs the Express label before the shared request.
     */
    override fun onExpressSubmit(identification: Identification, apiNumber: String) {
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_EX.label
            )
        )
        sendOneTimePasswordRequest(identification, apiNumber)
    }

    /**
     * Logs the SMART label before the shared request.
     */
    override fun onReminderSubmit(identification: Identification, apiNumber: String) {
        logEvent(
            "select_content",
            bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_REMINDER_PASS_SEND_ONETIME_PASS_SMART.label
            )
        )
        sendOneTimePasswordRequest(identification, apiNumber)
    }

    override fun onPasswordRegistered(password: String, confirmPassword: String) {
        showProgressDialog()
        // The doOnNext sits upstream of observeOn, so credential storage runs before the switch to
        // the main thread. It also runs before createHomeViewModel and routeToScreen, so the
        // credential is saved before navigation.
        navigatorClient.remindPasswordUpdate(
            credentialType,
            password,
            confirmPassword,
            isForeignAndroidBinary()
        ).doOnNext {
            // Saved for every screen the update returns, not only the menu.
            userAccountManager.setLastLoginCredentialType(credentialType)
            // Only a MenuScreen result saves a credential for biometric login. Any other screen
            // skips this and still goes on to the home view model.
            when (it) {
                is MenuScreen -> {
                    // Keep the credential encrypted for biometric login; an empty value marks failure
                    try {
                        // The key pair lives in the Android Keystore provider with the algorithm
                        // getRsaAlgorithm returns. The key material stays in the keystore and only
                        // the ciphertext is stored.
                        val keyPairGenerator = KeyPairGenerator.getInstance(
                            getRsaAlgorithm(),
                            "AndroidKeyStore"
                        )
                        keyPairGenerator.initializeKeyPair(this)

                        // Prefers the West user id. For example, with userIdWest null and userId
                        // "A1", the stored id is "A1".
                        val id = it.userIdWest ?: it.userId
                        // type holds the enum ordinal as a string, such as "2" for the third
                        // constant. Reordering CredentialType would change how stored credentials
                        // read back.
                        val map = hashMapOf(
                            "type" to credentialType.ordinal.toString(),
                            "id" to id, "password" to password
                        )
                        val jsonPlainPassword: String = Gson().toJson(map)
                        // The whole JSON object is encrypted as one string, so type, id and
                        // password are stored together.
                        val cipherCredential = jsonPlainPassword.encryptRsa()
                        BiometricAuthManager.setEncryptedCredential(cipherCredential, this)
                    } catch (e: Exception) {
                        // Any failure in key generation, serialization or encryption replaces the
                        // stored credential with an empty string.
                        BiometricAuthManager.setEncryptedCredential("", this)
                    }
                }
            }
        }
            .compose(lifecycleTransformer())
            .flatMap { screen: Screen -> createHomeViewModel(screen) }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { routeToScreen(ExtraErrorType.NONE) }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Order matters here. The config check for the service comes first, then the navigator manager
     * gets its session key, start page and init, and only then does remindPassword run on that
     * setup. The screen type returned decides the next step. The OTP input and SMS authentication
     * screens open the one-time password fragment. The update screen skips straight to the
     * register fragment. Any other screen only hides the dialog. The key argument is not passed
     * on.
     */
    private fun requestOneTimePassword(identification: Identification, service: Service, key: String) {
        appConfig.checkVersionAndUpdateDefineIfNeed(service)
            .doOnNext { baseEnvironment: BaseEnvironment ->
                navigatorClient.navigatorManager.setSessionKey(baseEnvironment.environmentType.getBaseURL(service))
                navigatorClient.navigatorManager.setStartPage(baseEnvironment.hostNumber)
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap { navigatorClient.remindPassword(identification) }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (result) {
                    is PasswordReminderInputOnetimeScreen, is SmsAuthenticationScreen -> showOneTimePasswordScreen(
                        result
                    )
                    is PasswordReminderUpdateScreen -> showRegisterFragment()
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Wraps the returned screen in a view model and tags the fragment as coming from password
     * reset.
     */
    private fun showOneTimePasswordScreen(screen: NormalScreen) {
        replaceFragment(
            OnetimePasswordFragment.newInstanceWithFromType(
                OneTimePasswordViewModel(screen),
                OnetimePasswordFragment.FromType.PASSWORD_RESET
            )
        )
    }

    /**
     * The service comes from the identification's own type: SMART_EX maps to Service.SMART_EX, and
     * every other type, including J_WEST, maps to Service.EXPRESS.
     */
    private fun sendOneTimePasswordRequest(identification: Identification, key: String) {
        this.showProgressDialog()
        this.requestOneTimePassword(
            identification, if (identification.type == CredentialType.SMART_EX) Service.SMART_EX else Service.EXPRESS,
            key
        )
    }

    /**
     * An updatable version leaves the user here with an update dialog. Every other config error
     * opens ErrorActivity.
     */
    private fun handleConfigError(exception: AppConfigException) {
        if (AppConfigErrorType.UPDATABLE_VERSION == exception.errorType) {
            showUpdateDialog()
        } else {
            startActivity(ErrorActivity.createAppConfigErrorIntent(this, exception))
        }
    }

    /**
     * Adds the fragment to the back stack, so back presses can return to the earlier step.
     */
    private fun replaceFragment(fragment: Fragment) {
        addFragmentToBackStack(R.id.container, fragment)
    }

    /**
     * Used only for the first notice fragment, through the three-argument overload with true.
     */
    private fun replaceFragmentWithBack(fragment: Fragment) {
        replaceFragment(R.id.container, fragment, true)
    }

    // Tells the shown fragment that the back stack has changed
    private fun popCurrentFragment() {
        // Fragments that do not implement DetectPopBackStackFragment are ignored, and so is an
        // empty container.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        fragment?.let {
            (it as? DetectPopBackStackFragment)?.detectPopBackStack()
        }
    }

    /**
     * A null or unsupported type throws instead of showing a form. If a factory returns null, the
     * activity finishes as cancelled.
     */
    private fun showInputFragment(type: CredentialType?) {
        val fragment = when (type) {
            CredentialType.EXPRESS_RESERVE -> PassReminderInputFragment.newInstance(CredentialType.EXPRESS_RESERVE)
            CredentialType.J_WEST -> PassReminderInputFragment.newInstance(CredentialType.J_WEST)
            CredentialType.SMART_EX -> PassReminderInputSmartEXFragment.newInstance()
            else -> throw IllegalArgumentException("UnSupport CredentialType")
        }

        if (fragment != null) {
            replaceFragment(fragment)
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun showNoticeFragment() {
        replaceFragmentWithBack(PassReminderNoticeFragment.newInstance())
    }

    private fun showRegisterFragment() {
        replaceFragment(PassReminderRegisterFragment.newInstance())
    }

    /**
     * Disabling the callback lets the dispatcher reach the next handler or the default back
     * behaviour. Left enabled, the dispatcher would call handleOnBackPressed again and loop. It is
     * re-enabled right after, so the next press is intercepted again.
     */
    private fun dispatchBackPress() {
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Injection runs before anything that reads appConfig or navigatorClient. When the intent has
     * no extras, the activity finishes as cancelled and returns before the back-stack listener or
     * the first fragment is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectPasswordReminder(this)
        binding = ActivityPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val args = intent.extras
        if (args != null) {
            credentialType = args.getSerializable(CredentialType::class.java.simpleName) as CredentialType
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // Every push or pop tells the fragment now on top.
        supportFragmentManager.addOnBackStackChangedListener { popCurrentFragment() }

        // The notice is added only on a fresh start. After recreation the fragment manager
        // restores the existing stack.
        if (savedInstanceState == null) {
            showNoticeFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button hides the keyboard and then goes through the dispatcher, so it
        // follows the same back rules as the system back button.
        if (item.itemId == android.R.id.home) {
            this.hideKeyboard()
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
