/*
 * Handles the screen opened from a push notification. It reads the notification extras, the stored
 * display setting, the saved accounts and the device token, then either fetches a reservation list
 * before authentication or opens the train delay notice. When launched from history it sends the
 * user to login instead. From the list, picking an account swaps in a login fragment. That login
 * configures the navigator for the environment, logs in, requires a MenuScreen, builds view models
 * and loads the ticket's reservation detail before routing. Both Rx chains report failures through
 * errorHandler, and navigator failures go through onNavigatorError, which reads the shared
 * credentialType to build error screens.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.jalrelin.exreserve.databinding.ActivityPushNotificationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.getFirebaseAnalytics
import jp.co.jalrelin.exreserve.extension.isLaunchedFromHistory
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.LoginViaPushNotificationFragment
import jp.co.jalrelin.exreserve.fragment.SettingReservationListDisplayAtPushNotificationFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveListFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.DeviceTokenManager
import jp.co.jalrelin.exreserve.manager.NotificationTrainDelayManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.LoginUserData
import jp.co.jalrelin.exreserve.model.SaveAccount
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

/**
 * Hosts every screen in R.id.container and is the listener for the reserve list, push-login and
 * display-setting fragments, so their callbacks arrive here.
 */
class PushNotificationActivity :
    BaseRegisterActivity(),
    ReserveListFragment.OnReserveListListener,
    LoginViaPushNotificationFragment.OnLoginListener,
    SettingReservationListDisplayAtPushNotificationFragment.OnSettingReservationListDisplayAtPushNotificationListener,
    ActionBarEditable {

    /**
     * Registered enabled (true), so it receives every back press while this activity is resumed;
     * onOptionsItemSelected also routes through the dispatcher and meets it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)

            //pushNotificationからログイン画面→リスト画面までは戻るボタンで遷移できないようにする。
            if (fragment is ReserveListFragment) {
                // Returning without dispatching consumes the press, so back does nothing at all
                // while the reservation list is shown.
                return
            }
            // Every other fragment gets the default back behaviour through dispatchBackPress.
            dispatchBackPress()
        }
    }

    /**
     * Failure sink shared by both Rx chains. It always closes the progress dialog first, then
     * sends AppConfigException to showAppConfigError and any other error to handleError.
     */
    override val errorHandler: Consumer<Throwable> = Consumer {
        dismissProgressDialog()

        if (it is AppConfigException) {
            showAppConfigError(it)
        } else {
            handleError(it)
        }
    }

    private lateinit var binding: ActivityPushNotificationBinding

    /**
     * Filled by injectPushNotification in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    override lateinit var actionBarManager: ActionBarManager

    /**
     * Stores the account's credential type so later login and error screens use it. The replace
     * has no back-stack entry, so back from the login fragment cannot restore the list. The ticket
     * index is passed through as reservationNumber and returns later as ticketIndex in
     * onLoginRequested.
     */
    override fun onTicketAccountChanged(ticketIndex: Int, account: SaveAccount) {
        credentialType = account.credentialType

        // fragmentを切り替える
        replaceFragment(
            fragment = LoginViaPushNotificationFragment.newInstance(
                userId = account.id,
                credentialType = account.credentialType,
                reservationNumber = ticketIndex
            ),
            addToBackStack = false
        )
    }

    /**
     * Persists the choice, then pops the settings fragment, which the toolbar button pushed with
     * addToBackStack = true, to return to the list.
     */
    override fun onReservationListDisplaySaved(displayedAtPushNotification: Boolean) {
        NotificationTrainDelayManager.setReservationListDisplayAtPushEnabled(this, displayedAtPushNotification)
        // settingFragment削除
        supportFragmentManager.popBackStack()
    }

    /**
     * Nullable result: callers must handle a user id that matches no saved account.
     */
    override fun findAccountByUserId(userId: String): SaveAccount? {
        return userAccountManager.getUserAccounts().findAccountById(userId)
    }

    /**
     * Runs as one chain on the io scheduler, and the order matters. The navigator is configured
     * for the environment before login, login must yield a MenuScreen, the home view model is
     * built, and then the detail of the chosen ticket is fetched.
     */
    override fun onLoginRequested(
        credentialType: CredentialType,
        userData: LoginUserData,
        ticketIndex: Int,
        amountCurrency: String?
    ) {
        showProgressDialog()

        // Only SMART_EX credentials select the SMART_EX service; every other credential type uses
        // EXPRESS.
        val service: Service = if (credentialType == CredentialType.SMART_EX) {
            Service.SMART_EX
        } else {
            Service.EXPRESS
        }

        // Sets the session key from the environment's base URL and the start page from its host
        // number, then initialises the navigator. This must happen before loginWithCredential,
        // which logs in through the same navigatorClient.
        appConfig.getCurrentBaseEnvironment(service)
            .doOnNext { environment: BaseEnvironment ->
                navigatorClient.navigatorManager.setSessionKey(environment.environmentType.getBaseURL(service))
                navigatorClient.navigatorManager.setStartPage(environment.hostNumber)
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap { loginWithCredential(credentialType, userData) }
            .filter { screen: Screen ->
                val isValidScreen = screen is MenuScreen
                // A non-menu screen is dropped by the filter, so nothing downstream runs and the
                // success consumer never fires. The dialog is therefore dismissed and routing is
                // done here.
                if (!isValidScreen) {
                    dismissProgressDialog()
                    routeToScreen(ExtraErrorType.NONE)
                }
                isValidScreen
            }
            .flatMap { createHomeViewModel(screen = it) }
            .flatMap { navigatorClient.getReservationDetailScreen(ticketIndex) }
            .doOnNext { screen: ReserveDetailScreen ->
                reserveDetailViewModel = ReserveDetailViewModel(screen, ticketIndex)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Reached only after the detail screen was loaded. The saved type is what onCreate
                // reads back on the next launch.
                userAccountManager.setLastLoginCredentialType(credentialType)
                routeToScreen(ExtraErrorType.NONE)
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because appConfig is used below in this method.
        appComponent.injectPushNotification(this)

        binding = ActivityPushNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // For non-SmartEx builds the analytics user id and the "exid" property are cleared, so
        // events from this screen carry no user identity.
        if (!isSmartEx()) {
            getFirebaseAnalytics().setUserId(null)
            getFirebaseAnalytics().setUserProperty("exid", null)
        }

        // Seeds credentialType before any login, so error screens raised during the list fetch
        // still have a type.
        credentialType = userAccountManager.getLastLoginCredentialType()

        // リスト画面表示中のみ切替設定ボタンを表示する
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            binding.toolbarMenuSettingImage.visibility =
                if (fragment is ReserveListFragment) View.VISIBLE else View.GONE
        }

        // 切替設定ボタンタップ時は切替設定画面へ遷移
        binding.toolbarMenuSettingImage.setOnClickListener {
            // Added with addToBackStack = true, so both back and onReservationListDisplaySaved's
            // popBackStack return to the list.
            replaceFragment(
                fragment = SettingReservationListDisplayAtPushNotificationFragment.newInstance(),
                addToBackStack = true
            )
        }

        // アプリが起動されたタイミングのIntentを取得
        val intent: Intent = getIntent()

        // 履歴から起動された場合はログイン画面からやり直す
        val isLaunchedFromHistory = intent.isLaunchedFromHistory
        // A history launch goes to login instead of reading the notification extras.
        if (isLaunchedFromHistory) {
            navigateToLogin()
        } else {
            val title: String? = getIntent().getStringExtra(BUNDLE_NOTIFICATION_TITLE)
            val message: String? = getIntent().getStringExtra(BUNDLE_NOTIFICATION_MESSAGE)
            val showView: String? = getIntent()
                .getStringExtra(BUNDLE_NOTIFICATION_SHOW_VIEW)
            val displayedReservationList: Boolean = NotificationTrainDelayManager
                .isReservationListDisplayAtPushEnabled(this)
            val loginUsers: List<SaveAccount> = userAccountManager.getUserAccounts().getAccounts()
            var deviceToken: String? = null
            // The token is read only when notifications are permitted, so a denied permission
            // leaves it null and forces the notice path.
            if (DeviceTokenManager.isPermitNotification(this)) {
                deviceToken = DeviceTokenManager.getDeviceToken(this)
            }

            // All four must hold. For example, showView "1", the setting on, two saved accounts
            // and a token fetch the list; showView null or no accounts opens the train delay
            // notice instead.
            if (showView == "1"
                && displayedReservationList
                && loginUsers.isNotEmpty()
                && deviceToken != null) {

                // J_WEST accounts send their ten-digit id and all others send id. For example, a
                // J_WEST account with tenDigitsJWestId A and another account with id B give "A,B".
                val userIds: String = loginUsers.map { user: SaveAccount ->
                    return@map when (user.credentialType) {
                        CredentialType.J_WEST -> user.tenDigitsJWestId
                        else -> user.id
                    }
                }.joinToString(separator = ",")

                showProgressDialog()

                // Unlike onLoginRequested, the service here comes from isSmartEx(), not from a
                // credential type.
                val service: Service = if (isSmartEx()) {
                    Service.SMART_EX
                } else {
                    Service.EXPRESS
                }

                // Any AppConfigException raised here reaches showAppConfigError through
                // errorHandler.
                appConfig.checkVersionAndUpdateDefineIfNeed(service)
                    .doOnNext { environment: BaseEnvironment ->
                        navigatorClient.navigatorManager.setSessionKey(environment.environmentType.getBaseURL(service))
                        navigatorClient.navigatorManager.setStartPage(environment.hostNumber)
                        navigatorClient.navigatorManager.initNavigator()
                    }
                    .flatMap { navigatorClient.reservationListScreenBeforeAuthentication(deviceToken, userIds) }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { screen: ReserveListScreen ->
                        if (screen.getReservedTickets().isNotEmpty()) {
                            val reserveListViewModel: ReserveListViewModel =
                                ReserveListViewModel(screen = screen)
                            // リスト画面を作成
                            val reserveListFragment: ReserveListFragment =
                                ReserveListFragment.newInstanceWithPushNotification(
                                    viewModel = reserveListViewModel
                                )
                            // No back-stack entry is added, so the list is the base screen and
                            // back is swallowed by onBackPressedCallback.
                            replaceFragment(R.id.container, reserveListFragment, false)
                        } else {
                            openTrainDelayNotice(title = title, message = message)
                        }
                    }
                    .subscribe(
                        { dismissProgressDialog() },
                        errorHandler
                    )
            } else {
                openTrainDelayNotice(title = title, message = message)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar Up button through the dispatcher, so the same back rules as the
            // hardware button apply.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // NavigatorError
    override fun onNavigatorError(e: NavigatorError) {
        // Clears any typed password first, whatever the error type.
        notifyLoginFragment()

        // A network error only shows a dialog. The view models and navigator session are kept, so
        // the user can retry.
        if (e.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            val message: String = getString(R.string.error_network)
            showErrorDialog(message)
            return
        }

        when (e.type) {
            NavigatorErrorType.SORRY_ERROR,
            NavigatorErrorType.UN_AGREE_EXIC_ERROR ->  {
                dismissProgressDialog()
                startErrorActivity(e)
                return
            }
            else -> Unit
        }

        // All other types first fetch the navigator's error screen, then decide where to go on the
        // main thread.
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissProgressDialog()

                    when {
                        // The credit card and reservation limit cases keep the view models,
                        // because navigateToDashboard passes them on; only the later branches
                        // clear them.
                        e.isCreditCardExpired -> {
                            navigateToDashboard(ExtraErrorType.CREDIT_CARD_EXPIRED)
                        }
                        e.isMaximumReservedCount -> {
                            navigateToDashboard(ExtraErrorType.RESERVATION_LIMIT)
                        }
                        else -> if (e.type == NavigatorErrorType.ALERT_ERROR) {
                            clearViewModels()
                            showNavigatorErrorDialog(credentialType, e)
                        } else {
                            clearViewModels()
                            startErrorActivity(e)
                        }
                    }
                },
                { error: Throwable ->
                    dismissProgressDialog()
                    clearViewModels()
                    error.printStackTrace()
                    // If the error screen cannot be fetched, the session is cleared and a generic
                    // unknown-screen error is shown instead of the original error.
                    startErrorActivity(NavigatorError.createUnknownScreen(null))
                }
            )
    }

    private fun notifyLoginFragment() {
        // Returns quietly when the container holds no fragment.
        val fragment: Fragment = supportFragmentManager.findFragmentById(R.id.container)
            ?: return
        if (fragment is LoginViaPushNotificationFragment) {
            fragment.clearPassword()
        }
    }

    private fun dispatchBackPress() {
        // Disabling this callback makes the dispatcher skip it, so the press reaches the next
        // handler or the default activity back. Without this, onBackPressed would call
        // handleOnBackPressed again, and re-enabling it keeps later presses intercepted.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    private fun startErrorActivity(e: NavigatorError) {
        // Uses the current credentialType, which is set either by onCreate or by the last account
        // selection.
        val intent: Intent = ErrorActivity.createNavigatorErrorIntent(
            context = this,
            credentialType = credentialType,
            error = e
        )
        startActivity(intent)
    }

    /**
     * Drops the cached user data and ends the navigator session, so the next login starts from a
     * clean state.
     */
    private fun clearViewModels() {
        // ViewModelで保持しているユーザー情報を初期化
        menuViewModel = null
        reserveListViewModel = null
        adViewModel = null
        pushNotificationHistoryInfoViewModel = null
        // セッション情報を初期化
        navigatorClient.navigatorManager.clearNavigator()
    }

    private fun showAppConfigError(e: AppConfigException) {
        // An updatable version keeps the user here with an update dialog; any other config error
        // leaves for ErrorActivity.
        if (AppConfigErrorType.UPDATABLE_VERSION == e.errorType) {
            showUpdateDialog()
        } else {
            val intent: Intent = ErrorActivity.createAppConfigErrorIntent(
                context = this,
                error = e
            )
            startActivity(intent)
        }
    }

    private fun loginWithCredential(
        credentialType: CredentialType,
        data: LoginUserData
    ): Observable<Screen> {
        // The SmartEx flag comes from isSmartEx(), while the credential type and user data come
        // from the caller.
        return navigatorClient.login(
            isSmartEx(),
            credentialType,
            data.userID,
            data.password
        )
    }

    private fun navigateToDashboard(reason: ExtraErrorType) {
        startActivity(
            DashBoardActivity.createIntentWithSearch(
                context = this,
                menuViewModel = menuViewModel!!,
                reserveListViewModel = reserveListViewModel,
                adControlViewModel = adViewModel!!,
                pushNotificationHistoryInfoViewModel = pushNotificationHistoryInfoViewModel!!,
                errorType = reason
            )
        )
        // Finishing removes this screen, so back from the dashboard does not return here.
        finish()
    }

    private fun navigateToLogin() {
        val intent: Intent = LoginActivity.createIntent(this).apply {
            // NEW_TASK and CLEAR_TOP open login as the task's entry point, and finish then removes
            // this screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    private fun openTrainDelayNotice(title: String?, message: String?) {
        startActivity(TrainDelayNoticeActivity.createIntent(this, title, message))
        // Finishing means this activity never stays under the notice screen.
        finish()
    }

    companion object {
        private const val BUNDLE_NOTIFICATION_TITLE =
            "BUNDLE_NOTIFICATION_TITLE"
        private const val BUNDLE_NOTIFICATION_MESSAGE =
            "BUNDLE_NOTIFICATION_MESSAGE"
        private const val BUNDLE_NOTIFICATION_SHOW_VIEW =
            "BUNDLE_NOTIFICATION_SHOW_VIEW"
        /**
         * Every argument may be null. Only a showView equal to "1" can lead to the reservation
         * list; any other value opens the train delay notice.
         */
        fun createIntent(
            context: Context,
            title: String?,
            message: String?,
            showView: String?
        ): Intent {
            val intent = Intent(context, PushNotificationActivity::class.java)
            intent.putExtra(BUNDLE_NOTIFICATION_TITLE, title)
            intent.putExtra(BUNDLE_NOTIFICATION_MESSAGE, message)
            intent.putExtra(BUNDLE_NOTIFICATION_SHOW_VIEW, showView)
            return intent
        }
    }
}
