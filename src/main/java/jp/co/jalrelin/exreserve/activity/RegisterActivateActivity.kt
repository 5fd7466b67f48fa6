/*
 * Activates a newly registered user from an incoming link and then hands off to login. On a normal
 * launch, the app version and config are checked and the navigator session is set up. The link's
 * encrypted parameter is then checked and sent to the navigator's activate call, and the returned
 * screen is shown in a fragment. If the intent is launched from history, it is never used for
 * activation: login opens instead. Failures reach errorHandler, which routes them to config
 * handling or error screens, and back presses are swallowed the whole time.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityRegisterActivateBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.isLaunchedFromHistory
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterUserActivatedFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.AppLinkTrustHosts
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserActivatedScreen

class RegisterActivateActivity : BaseActivity(), RegisterUserActivatedFragment.OnRegisterUserActivatedListener,
    ActionBarEditable {

    private lateinit var binding: ActivityRegisterActivateBinding

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var appConfig: AppConfig


    /**
     * Enabled from creation and registered in onCreate with this activity as owner, so its empty
     * handler consumes every back press and the default finish never runs.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 登録完了後は戻る不可
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit fields, because activateUser reads
        // navigatorClient and appConfig.
        appComponent.injectRegisterActivate(this)

        binding = ActivityRegisterActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // When true, this intent is not activated: login opens with CLEAR_TOP and SINGLE_TOP, and
        // this activity finishes.
        when (intent.isLaunchedFromHistory) {
            true -> {
                startActivity(
                    LoginActivity.createIntent(this)
                        .apply {
                            // 今までのログイン画面までのアクティビティを削除
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                )
                finish()
            }
            false -> {
                // Activation runs only on first creation. After a configuration change the request
                // is not sent again, and the fragment manager restores the existing fragment.
                if (savedInstanceState == null) {
                    activateUser()
                }
            }
        }

        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that parseEncParam, which reads the activity's intent,
        // sees the new link.
        setIntent(intent)
        when (intent?.isLaunchedFromHistory == true) {
            true -> {
                startActivity(
                    LoginActivity.createIntent(this)
                        .apply {
                            // 今までのログイン画面までのアクティビティを削除
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                )
                finish()
            }
            false -> {
                // Unlike onCreate there is no saved-state guard, so every non-history new intent
                // sends another activation.
                activateUser()
            }
        }
    }

    private fun activateUser() {
        showProgressDialog()
        // The environment emitted by the config check first sets the navigator session, start page
        // and init, and only then does flatMap call activate. Any other screen type fails the cast
        // in map and goes to errorHandler. Work above observeOn runs on the io scheduler, and the
        // fragment swap and subscriber run on the main thread.
        appConfig.checkVersionAndUpdateDefineIfNeed(
            service = Service.EXPRESS,
        )
            .doOnNext { env ->
                navigatorClient.navigatorManager.setSessionKey(env.environmentType.getBaseURL(Service.EXPRESS))
                navigatorClient.navigatorManager.setStartPage(env.hostNumber)
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap {
                // Because this is called inside flatMap, a thrown SecurityException becomes an
                // onError delivered to errorHandler instead of crashing onCreate.
                val encParam = parseEncParam()
                navigatorClient.activate(encParam)
            }
            .map { screen -> screen as RegisterUserActivatedScreen }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                replaceFragment(
                    fragment = RegisterUserActivatedFragment.newInstance(screen.userId),
                    addToBackStack = false
                )
            }
            .subscribe(
                { screen -> this.onUserActivated(screen) },
                errorHandler
            )
    }

    /**
     * Checks run in order and the first failure throws SecurityException: non-foreign binary,
     * ACTION_VIEW, non-null data, trusted host for EXPRESS, allowed path, then non-empty
     * _encParam. For example, "/RSV_P/p12/signup_activate" matches the regex, while
     * "/RSV_P/x/signup_activate" is rejected.
     */
    private fun parseEncParam(): String{
        if(Binary.isForeign()){
            throw SecurityException("Binary isForeign")
        }
        val intent = intent ?: throw SecurityException("intent is null")
        if(intent.action != Intent.ACTION_VIEW){
            throw SecurityException("Undefined action ${intent.action}")
        }
        val uri = intent.data ?: throw SecurityException("intent data is null")
        if(! AppLinkTrustHosts.isTrustedUri(uri, Service.EXPRESS)){
            throw SecurityException("Undefined scheme or host $uri")
        }
        val path= uri.path ?: throw SecurityException("path is null")
        if(path != "/RSV_P/signup_activate" && ! "/RSV_P/p.*/signup_activate".toRegex().matches(path)){
            throw SecurityException("Undefined path ${uri.path}")
        }
        val encParam = uri.getQueryParameter("_encParam")
        if(encParam.isNullOrEmpty()){
            throw SecurityException("Missing mandatory parameter")
        }
        return encParam
    }

    /**
     * Only the dialog is dismissed here, because the fragment was already placed in the chain's
     * doOnNext.
     */
    private fun onUserActivated(screen: RegisterUserActivatedScreen){
        dismissProgressDialog()
    }

    /**
     * Config errors from the version check are split from all other errors, which go to the base
     * handleError.
     */
    private fun onActivateError(it: Throwable){
        dismissProgressDialog()
        if(it is AppConfigException){
            handleConfigException(it)
        }
        else{
            handleError(it)
        }
    }

    private fun handleConfigException(e: AppConfigException){
        when(e.errorType){
            // For an updatable version, the update dialog is shown and the activity stays. Other
            // config errors open the error activity without finishing this one.
            AppConfigErrorType.UPDATABLE_VERSION -> {
                showUpdateDialog()
            }
            else -> {
                startActivity(
                    ErrorActivity.createAppConfigErrorIntent(
                        context = this,
                        error = e,
                    )
                )
            }
        }
    }

    private fun showErrorAndFinish(e: NavigatorError){
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                context = this,
                credentialType = CredentialType.EXPRESS_RESERVE,
                error = e
            )
        )
        // エラー画面に遷移しているのでこの画面は終了
        finish()
    }

    /**
     * Every subscription that passes errorHandler therefore dismisses the progress dialog before
     * the error is handled.
     */
    override val errorHandler: Consumer<Throwable> = Consumer { onActivateError(it) }

    override fun onNavigatorError(e: NavigatorError) {
        // A network error shows a message and keeps the screen without requesting the error
        // screen.
        if(e.type == NavigatorErrorType.NETWORK_ERROR){
            dismissProgressDialog()
            showErrorMessage(getString(R.string.error_network))
            return
        }
        // The emitted screen is ignored. For ALERT_ERROR an alert is shown and the activity stays,
        // while other types open the error activity and finish. If this request itself fails, an
        // unknown-screen error is shown instead.
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                dismissProgressDialog()
                when(e.type){
                    NavigatorErrorType.ALERT_ERROR -> {
                        showAlertError(CredentialType.EXPRESS_RESERVE, e)
                    }
                    else -> {
                        showErrorAndFinish(e)
                    }
                }
            },{
                dismissProgressDialog()
                it.printStackTrace()
                showErrorAndFinish(NavigatorError.createUnknownScreen(null))
                finish()
            })
    }

    override fun onRegistrationCompleted(userId: String?) {
        // The navigator state is cleared before going back to login. A null userId is passed as an
        // empty string.
        navigatorClient.navigatorManager.clearNavigator()
        startActivity(
            LoginActivity.createActivatedUserIntent(
                context = this,
                userId = userId ?: "",
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        finish()
    }

    private fun onBackStackChanged() {
        // Returns when the container holds no fragment. Otherwise it hides the keyboard and
        // notifies the fragment if it implements DetectPopBackStackFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) ?: return
        hideKeyboard()
        if (fragment is DetectPopBackStackFragment) {
            fragment.detectPopBackStack()
        }
    }
}
