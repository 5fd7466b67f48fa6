package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import jp.co.jalrelin.exreserve.activity.terms.ForeignTermsActivity
import jp.co.jalrelin.exreserve.activity.terms.TermsActivity
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.databinding.ActivityLoginBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.decryptBase64
import jp.co.jalrelin.exreserve.extension.encryptRsa
import jp.co.jalrelin.exreserve.extension.getRsaAlgorithm
import jp.co.jalrelin.exreserve.extension.initializeKeyPair
import jp.co.jalrelin.exreserve.fragment.LoginFragment
import jp.co.jalrelin.exreserve.fragment.dialog.BiometricAlertDialogFragment
import jp.co.jalrelin.exreserve.manager.AppsFlyerManager
import jp.co.jalrelin.exreserve.manager.BiometricAuthManager
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.model.LoginUserData
import jp.co.jalrelin.exreserve.model.RouteSearchSiteParameter
import jp.co.jalrelin.exreserve.model.Terms
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.view.BiometricAuth
import jp.co.jalrelin.exreserve.view.BiometricAuthenticationCallback

/**
 * The launcher. It shows the login form, sends the terms screen first when they are not agreed
 * yet, and runs the login sequence: config check, host of the chosen service, navigator, login,
 * dashboard data, then routeToScreen.
 */
class LoginActivity :
    BaseRegisterActivity(),
    LoginFragment.OnLoginListener,
    BiometricAuthenticationCallback,
    BiometricAlertDialogFragment.BiometricAlertDialogListener {

    lateinit var appConfigClient: AppConfigClient

    lateinit var appConfig: AppConfig

    private lateinit var binding: ActivityLoginBinding

    /**
     * Config failures offer the update or open the config error screen; every other error goes to
     * the shared navigator error handling. The progress dialog is closed first in both cases.
     */
    override val errorHandler: Consumer<Throwable> = Consumer {
        dismissProgressDialog()
        if (it is AppConfigException) {
            showAppConfigError(it)
        } else {
            handleError(it)
        }
    }

    /**
     * The value is read from the current intent on every access, so after onNewIntent it follows
     * the new intent.
     */
    override val routeSearchParameter: RouteSearchSiteParameter?
        get() = intent.getSerializableExtra(EXTRA_ROUTE_SEARCH_PARAMETER) as? RouteSearchSiteParameter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectLogin(this)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // The last used member type is set before the form is built.
        credentialType = userAccountManager.getLastLoginCredentialType()

        // On recreation the fragment manager restores the form and the terms screen keeps its own
        // place above this one.
        if (savedInstanceState == null) {
            showLoginFragment()
            // Either skip flag, or terms already agreed, goes straight on. Otherwise, login waits
            // for the terms screen's result.
            if (!isTermsCheckSkipped() && !isTermsAgreed()) {
                startTermsActivityForResult()
            } else {
                onLoginScreenDisplayed()
            }
        }
    }

    /**
     * Screens that return here with CLEAR_TOP and SINGLE_TOP bring their own extras (a new user
     * id, a route search), so the form is rebuilt from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first because showLoginFragment reads the user id and the route search
        // from intent. A returning intent does not run the terms check or the biometric prompt
        // again.
        setIntent(intent)
        showLoginFragment()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the terms request is handled here. Any other result code, such as RESULT_CANCELED,
        // leaves the form up without the biometric prompt.
        if (requestCode != REQUEST_CODE_TERMS) {
            return
        }
        // The terms screens finish with 1 to go on to login and with 2 when the user backs out,
        // which leaves the app.
        when (resultCode) {
            RESULT_TERMS_LOGIN -> onLoginScreenDisplayed()
            RESULT_TERMS_BACK -> finish()
        }
    }

    private fun isTermsCheckSkipped(): Boolean =
        intent.getBooleanExtra(EXTRA_SKIP_TERMS_CHECK, false) ||
            intent.getBooleanExtra(EXTRA_FROM_ABOUT_THIS_APP, false)

    /**
     * The foreign binary also counts the "about this app" page as part of its first run, until a
     * login has marked it shown.
     */
    private fun isTermsAgreed(): Boolean =
        if (isForeignAndroidBinary()) {
            // On the foreign binary both flags must be set, and either one missing sends the user
            // to the terms screen again.
            Terms.isForeignAgreed(this) && Terms.isForeignAboutShown(this)
        } else {
            Terms.isAgreed(this)
        }

    private fun startTermsActivityForResult() {
        val intent = if (isForeignAndroidBinary()) {
            ForeignTermsActivity.createIntent(this)
        } else {
            TermsActivity.createIntent(this)
        }
        startActivityForResult(intent, REQUEST_CODE_TERMS)
    }

    /**
     * From here on a route search link may pass its parameters straight to login, and a saved
     * biometric credential is offered.
     */
    private fun onLoginScreenDisplayed() {
        // This is marked before the biometric prompt, whether or not the prompt is shown.
        FirstLoginManager.setFirstLoginDisplayed(this, true)
        startBiometricAuthIfActivated()
    }

    private fun showLoginFragment() {
        val fragment = LoginFragment.newInstance(
            isSavedId = userAccountManager.isSavedID(),
            userBundle = userAccountManager.getUserAccounts(),
            defaultUserId = intent.getStringExtra(EXTRA_USER_ID),
            // A login that comes from the route search site tries both member types with the
            // site's name.
            doIntegrativeLogin = routeSearchParameter != null
        )
        replaceFragment(R.id.container, fragment, false)
    }

    private fun findLoginFragment(): LoginFragment? =
        supportFragmentManager.findFragmentById(R.id.container) as? LoginFragment

    /**
     * Points the navigator at the base URL of the service and its host number, then starts a new
     * navigator there. A number typed in the form's API number field replaces the host number.
     */
    private fun switchHost(environment: BaseEnvironment, service: Service, apiNumber: String?) {
        // The session key and start page are set before initNavigator so that the new navigator
        // starts with them.
        navigatorClient.navigatorManager.setSessionKey(environment.environmentType.getBaseURL(service))
        // An empty or null API number falls back to the host number. For example, "" gives
        // environment.hostNumber, while "12" gives "12".
        navigatorClient.navigatorManager.setStartPage(apiNumber?.takeIf { it.isNotEmpty() } ?: environment.hostNumber)
        navigatorClient.navigatorManager.initNavigator()
    }

    private fun serviceOf(credentialType: CredentialType): Service =
        if (credentialType == CredentialType.SMART_EX) Service.SMART_EX else Service.EXPRESS

    // region OnLoginListener
    override fun onLoginRequested(
        credentialType: CredentialType,
        loginUserData: LoginUserData,
        apiNumber: String?
    ) {
        showProgressDialog()
        this.credentialType = credentialType
        val service = serviceOf(credentialType)

        // The config check runs first and the host switches only after it. The biometric
        // credential is written only after login has emitted, so a rejected password is never
        // stored.
        appConfig.checkVersionAndUpdateDefineIfNeed(service)
            .doOnNext { environment -> switchHost(environment, service, apiNumber) }
            .flatMap {
                navigatorClient.login(
                    loginUserData.autoLogin,
                    credentialType,
                    loginUserData.userID,
                    loginUserData.password
                )
            }
            .doOnNext { saveBiometricCredential(credentialType, loginUserData) }
            .flatMap { screen: Screen -> createHomeViewModel(screen) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs after observeOn, and only once the home data was built. A login whose
                // home data fails is therefore neither saved nor logged.
                userAccountManager.saveLogin(credentialType, loginUserData)
                AppsFlyerManager.logLogin(this)
                routeToScreen(ExtraErrorType.NONE)
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * The member type is not chosen: the navigator tries EXPRESS_RESERVE first, then J_WEST, both
     * on the EXPRESS host, and reports which one logged in.
     */
    override fun onIntegrativeLoginRequested(loginUserData: LoginUserData, apiNumber: String?) {
        showProgressDialog()
        val siteName = routeSearchParameter?.siteId ?: ""

        // The config is always checked for EXPRESS, since every type tried here maps to the
        // EXPRESS host.
        appConfig.checkVersionAndUpdateDefineIfNeed(Service.EXPRESS)
            .flatMap { environment ->
                navigatorClient.integrativeLogin(
                    loginUserData.autoLogin,
                    loginUserData.userID,
                    loginUserData.password,
                    siteName
                ) { type -> switchHost(environment, serviceOf(type), apiNumber) }
            }
            .doOnNext { (type, _) -> credentialType = type }
            .flatMap { (_, screen) -> createHomeViewModel(screen) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userAccountManager.saveLogin(credentialType, loginUserData)
                AppsFlyerManager.logLogin(this)
                routeToScreen(ExtraErrorType.NONE)
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * SMART_EX registration starts on the server's user information page, which is fetched first;
     * the other services begin in the registration screen with the personal ID.
     */
    override fun onSignUpSelected(userService: CredentialType, apiNumber: String?) {
        // Registration for the other services opens without a config check or a network request.
        if (userService != CredentialType.SMART_EX) {
            startActivity(RegisterUserActivity.createIntent(this, userService, false))
            return
        }
        showProgressDialog()
        appConfig.checkVersionAndUpdateDefineIfNeed(Service.SMART_EX)
            .doOnNext { environment -> switchHost(environment, Service.SMART_EX, apiNumber) }
            .flatMap { navigatorClient.currentScreen() }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This opens only after the current screen has loaded on the new SMART_EX
                // navigator. A failure goes to errorHandler instead.
                startActivity(RegisterUserActivity.createIntent(this, CredentialType.SMART_EX, false))
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onIdReminderRequested(userService: CredentialType) {
        startActivity(IDReminderActivity.createIntent(this, userService))
    }

    override fun onPasswordReminderRequested(userService: CredentialType) {
        startActivity(PasswordReminderActivity.createIntent(this, userService))
    }
    // endregion

    /**
     * A failed login never leaves the password in the form; the error itself is handled as in
     * every registered screen.
     */
    override fun onNavigatorError(error: NavigatorError) {
        // The password is cleared before the shared handling runs.
        findLoginFragment()?.clearPassword()
        super.onNavigatorError(error)
    }

    private fun showAppConfigError(e: AppConfigException) {
        // Only UPDATABLE_VERSION offers the update. Every other config error type opens the error
        // screen.
        if (AppConfigErrorType.UPDATABLE_VERSION == e.errorType) {
            showUpdateDialog()
        } else {
            startActivity(ErrorActivity.createAppConfigErrorIntent(this, e))
        }
    }

    // region Biometric login
    private fun startBiometricAuthIfActivated() {
        // The prompt appears only when biometrics are activated and a non-empty credential is
        // stored. The empty value written after a failure means no prompt.
        if (BiometricAuthManager.isActivated(this) &&
            !BiometricAuthManager.getEncryptedCredential(this).isNullOrEmpty()) {
            BiometricAuth(this).authenticate()
        }
    }

    /**
     * With biometric login on, the credential of a password login is kept encrypted with a new key
     * pair in the same form as after a password change; any failure stores an empty credential.
     */
    private fun saveBiometricCredential(credentialType: CredentialType, loginUserData: LoginUserData) {
        if (!BiometricAuthManager.isActivated(this)) {
            return
        }
        try {
            // A new key pair is set up on every password login, before the credential is
            // encrypted.
            val keyPairGenerator = KeyPairGenerator.getInstance(getRsaAlgorithm(), "AndroidKeyStore")
            keyPairGenerator.initializeKeyPair(this)
            val map = hashMapOf(
                "type" to credentialType.ordinal.toString(),
                "id" to loginUserData.userID,
                "password" to loginUserData.password
            )
            BiometricAuthManager.setEncryptedCredential(Gson().toJson(map).encryptRsa(), this)
        } catch (e: Exception) {
            // Any exception, including a missing keystore provider, writes an empty credential.
            // This turns the biometric prompt off until the next password login.
            BiometricAuthManager.setEncryptedCredential("", this)
        }
    }

    override fun onAuthSucceeded(cipher: Cipher?) {
        val credential = BiometricAuthManager.getEncryptedCredential(this)
        // Without a cipher or a stored credential, the form is left as it is.
        if (cipher == null || credential.isNullOrEmpty()) {
            return
        }
        val json = credential.decryptBase64(cipher)
        val map: Map<String, String> =
            Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
        // Missing keys become empty strings. The type goes in as the ordinal string written by
        // saveBiometricCredential.
        findLoginFragment()?.fillCredentials(map["id"] ?: "", map["password"] ?: "", map["type"] ?: "")
    }

    override fun onInvalidKey() {
        BiometricAlertDialogFragment.newInstance(BiometricAlertDialogFragment.AlertType.INVALIDATED)
            .showDialog(supportFragmentManager)
    }

    override fun onNotEnrolled() {
        BiometricAlertDialogFragment.newInstance(BiometricAlertDialogFragment.AlertType.CAN_USE_AFTER_CONFIGURATION)
            .showDialog(supportFragmentManager)
    }

    /**
     * No lock screen gets the same alert as no enrolled biometrics.
     */
    override fun onNoLockScreen() {
        BiometricAlertDialogFragment.newInstance(BiometricAlertDialogFragment.AlertType.CAN_USE_AFTER_CONFIGURATION)
            .showDialog(supportFragmentManager)
    }

    override fun onPermissionNotGranted() {
        // The password form stays available.
    }

    override fun onUnavailable() {
        // The password form stays available.
    }

    override fun onConfigureRequested() {
        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    override fun onConfigurationCancelled() {
        // Nothing to do: the password form stays available.
    }

    /**
     * The key no longer opens the stored credential, so it is dropped; the next password login
     * stores a new one.
     */
    override fun onInvalidatedAcknowledged() {
        BiometricAuthManager.setEncryptedCredential("", this)
    }
    // endregion

    companion object {
        private const val REQUEST_CODE_TERMS = 1
        /**
         * 1 equals RESULT_FIRST_USER, so neither result collides with RESULT_OK or
         * RESULT_CANCELED.
         */
        internal const val RESULT_TERMS_LOGIN = 1
        internal const val RESULT_TERMS_BACK = 2

        private const val EXTRA_SKIP_TERMS_CHECK = "arg_skip_terms_check"
        private const val EXTRA_FROM_ABOUT_THIS_APP = "arg_is_from_about_this_app"
        private const val EXTRA_USER_ID = "arg_user_id"
        private const val EXTRA_ROUTE_SEARCH_PARAMETER = "arg_route_search_parameter"

        /**
         * skipTermsCheck is passed by screens reached only after the terms were agreed (logout,
         * reminders, registration), so login opens at once.
         */
        fun createIntent(
            activity: Context,
            skipTermsCheck: Boolean = false,
            fromAboutThisApp: Boolean = false
        ): Intent = Intent(activity, LoginActivity::class.java).apply {
            putExtra(EXTRA_SKIP_TERMS_CHECK, skipTermsCheck)
            putExtra(EXTRA_FROM_ABOUT_THIS_APP, fromAboutThisApp)
        }

        /**
         * fromAboutThisApp is left false here.
         */
        fun newForeignIntent(context: Context, skipTermsCheck: Boolean): Intent =
            createIntent(context, skipTermsCheck)

        /**
         * After an account was activated the new user id is filled in the form.
         */
        fun createActivatedUserIntent(context: Context, userId: String): Intent =
            createIntent(context).apply {
                // showLoginFragment reads this as defaultUserId.
                putExtra(EXTRA_USER_ID, userId)
            }

        fun createRouteSearchIntent(context: Context, parameter: RouteSearchSiteParameter): Intent =
            createIntent(context).apply {
                // This makes routeSearchParameter non-null, which turns on the integrative login
                // in the form.
                putExtra(EXTRA_ROUTE_SEARCH_PARAMETER, parameter)
            }
    }
}
