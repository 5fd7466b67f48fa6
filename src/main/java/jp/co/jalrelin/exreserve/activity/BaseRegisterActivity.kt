/*
 * Sends the user to the right activity after login, based on the navigator's current screen. When
 * the server answers with a menu screen, createHomeViewModel loads the reservation list, menu, ad
 * control and push history one after another, stores each as a view model in this activity's
 * fields, and ends with the train search screen. subscribeToScreenChanges runs that chain off the
 * main thread and then calls routeToScreen. routeToScreen starts the dashboard, mail, busy
 * counter, terms, recommendation or reserve detail activity, and most of these paths finish this
 * one. onNavigatorError shows network errors as a dialog and sends other errors into the same
 * routing or an error screen.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Intent
import android.os.Bundle

import com.evernote.android.state.State

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.jalrelin.exreserve.activity.terms.TermsActivity
import jp.co.jalrelin.exreserve.activity.terms.UnAgreeForeignActivity
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment
import jp.co.jalrelin.exreserve.manager.AppsFlyerManager
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.RouteSearchSiteParameter
import jp.co.jalrelin.exreserve.model.Terms
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.UnAgreeMemberScreen
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.screen.travelrecommend.TravelRecommendationInputScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.viewmodel.UnAgreeMemberViewModel
import jp.co.jalrelin.exreserve.viewmodel.busycounter.BusyCounterViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.travelrecommend.TravelRecommendationViewModel

open class BaseRegisterActivity : BaseActivity(), CustomDialogFragment.OnCustomDialogDismissListener {

    /**
     * Must be set before routeToScreen or any error path runs, since those read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @State
    lateinit var credentialType: CredentialType

    @State
    var adViewModel: AdControlViewModel? = null

    @State
    var menuViewModel: MenuViewModel? = null

    @State
    var pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel? = null

    @State
    var reserveListViewModel: ReserveListViewModel? = null

    @State
    var reserveDetailViewModel: ReserveDetailViewModel? = null

    /**
     * Both are filled by injection in onCreate, so nothing may use them before super.onCreate and
     * the inject call have run.
     */
    lateinit var userAccountManager: UserAccountManager
    lateinit var navigatorClient: NavigatorClient

    /** The route search link this login came from; the search after login opens with it. */
    protected open val routeSearchParameter: RouteSearchSiteParameter? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes after super.onCreate, so userAccountManager and navigatorClient are only
        // usable from this point on.
        appComponent.injectBaseRegister(this)
    }

    private fun startErrorActivity(error: NavigatorError) {
        startActivity(
                ErrorActivity.createNavigatorErrorIntent(
                        context = this,
                        credentialType = credentialType,
                        error = error,
                    ),
            )
    }

    private fun startDashBoardActivity(errorType: ExtraErrorType) {
        // The menu, ad and push view models must already be non-null or !! throws; the reservation
        // list is passed on even when null.
        val menuViewModel = this.menuViewModel!!
        val reserveListViewModel = this.reserveListViewModel
        val adViewModel = this.adViewModel!!
        val pushNotificationHistoryInfoViewModel = this.pushNotificationHistoryInfoViewModel!!

        startActivity(
                DashBoardActivity.createIntentWithSearch(
                        context = this,
                        menuViewModel = menuViewModel,
                        reserveListViewModel = reserveListViewModel,
                        adControlViewModel = adViewModel,
                        pushNotificationHistoryInfoViewModel = pushNotificationHistoryInfoViewModel,
                        errorType = errorType,
                        routeSearchParameter = routeSearchParameter,
                    ),
            )

        // Finishing removes this login screen from the back stack, so Back from the dashboard does
        // not return here.
        finish()
    }

    private fun startReserveDetailDashBoard(errorType: ExtraErrorType) {
        // All five view models must be non-null here. Unlike startDashBoardActivity, the
        // reservation list is required too.
        val menuViewModel = this.menuViewModel!!
        val reserveListViewModel = this.reserveListViewModel!!
        val adViewModel = this.adViewModel!!
        val pushNotificationHistoryInfoViewModel = this.pushNotificationHistoryInfoViewModel!!
        val reserveDetailViewModel = this.reserveDetailViewModel!!

        startActivity(
                DashBoardActivity.createIntentWithReserveDetail(
                        context = this,
                        menuViewModel = menuViewModel,
                        reserveListViewModel = reserveListViewModel,
                        adControlViewModel = adViewModel,
                        pushNotificationHistoryInfoViewModel = pushNotificationHistoryInfoViewModel,
                        reserveDetailViewModel = reserveDetailViewModel,
                        errorType = errorType,
                    ),
            )

        finish()
    }

    private fun startTravelRecommendationActivity(screen: TravelRecommendationInputScreen) {
        startActivity(
                TravelRecommendationActivity.createIntent(
                        context = this,
                        viewModel = TravelRecommendationViewModel(screen),
                    ),
            )

        finish()
    }

    private fun startTermsActivity(screen: UnAgreeMemberScreen) {
        val intent: Intent

        // Foreign builds show their own activity without a view model; other builds pass the
        // unagreed-member screen into the terms flow.
        if (Binary.isForeign()) {
            intent = UnAgreeForeignActivity.createIntent(this)
        } else {
            val viewModel = UnAgreeMemberViewModel(screen)
            intent = TermsActivity.createUnAgreeMembershipIntent(this, viewModel)
        }

        // Unlike the other start methods, this one does not call finish, so this activity stays
        // under the terms screen.
        startActivity(intent)
    }

    /**
     * The screen's telNo and creditCompany must be non-null, or !! throws before the intent is
     * built.
     */
    private fun startUnReachMailActivity(screen: UnReachMailScreen, credentialType: CredentialType) {
        startActivity(
                UnReachMailActivity.createIntent(
                        context = this,
                        viewModel = UnReachMailViewModel(
                                mailAddressInfos = screen.mailAddressInfos,
                                telephoneNumber = screen.telNo!!,
                                credentialType = credentialType,
                                customerModelCode = screen.creditCompany!!,
                                mailUnknownMessage = screen.message,
                                controlMessage = screen.controlMessage,
                                isReachable = screen.regButtonVisible,
                                isAccountLinked = screen.recertificationButtonVisible,
                                membershipStatus = screen.membershipStatus,
                            ),
                    ),
            )

        finish()
    }

    /**
     * Screens other than MenuScreen pass through untouched. A MenuScreen starts five server calls
     * in a fixed order, and each call waits for the one before it. Each step ignores the value
     * before it, so the stream finally emits only the train search screen.
     */
    protected fun createHomeViewModel(screen: Screen): Observable<Screen> {
        LocalizeLanguageManager.getLocalizeLanguage()

        return Observable.just(screen)
                .groupBy { item ->
                    item !is MenuScreen
                }
                .flatMap { groupedObservable ->
                    if (groupedObservable.key == true) {
                        // hide() passes the screen on as it is, with no extra server calls.
                        groupedObservable.hide()
                    } else {
                        // Load every view model the dashboard needs before moving on
                        groupedObservable.flatMap { navigatorClient.reservationListScreen() }
                                .doOnNext { reserveListScreen ->
                                    reserveListViewModel = ReserveListViewModel(reserveListScreen)
                                }
                                .flatMap { navigatorClient.getMenuScreen() }
                                .doOnNext { menuScreen ->
                                    menuViewModel = MenuViewModel(menuScreen)
                                    // The menu screen's credit company is also handed to
                                    // AppsFlyerManager.
                                    AppsFlyerManager.setCreditCompany(menuScreen.creditCompany)
                                }
                                .flatMap { navigatorClient.adControlInfo() }
                                .doOnNext { adControlInfo ->
                                    adViewModel = AdControlViewModel(adControlInfo)
                                }
                                .flatMap { navigatorClient.getPushNotificationHistoryInfo() }
                                .doOnNext { pushNotificationInfo ->
                                    pushNotificationHistoryInfoViewModel = PushNotificationHistoryInfoViewModel(pushNotificationInfo)
                                }
                                .flatMap { navigatorClient.trainSearchScreen() }
                    }
                }
    }

    /**
     * The progress dialog is shown first and closed only on success; errors go to errorHandler.
     * bindToLifecycle drops the chain if the activity ends first.
     */
    protected fun subscribeToScreenChanges() {
        showProgressDialog()

        navigatorClient.forwardToMenuScreen()
                .flatMap { screen ->
                    createHomeViewModel(screen)
                }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Routing reads the navigator manager's current screen, not the emitted value.
                    routeToScreen(ExtraErrorType.NONE)
                }
                .subscribe({
                    dismissProgressDialog()
                }, errorHandler)
    }

    protected fun startBusyCounterActivity(screen: BusyCounterScreen) {
        val counterInfo = screen.counterInfo
        // Count, open state and available dates come straight from the screen's counter info.
        val viewModel = BusyCounterViewModel(counterInfo.count, counterInfo.open, counterInfo.availableDateList)
        startActivity(BusyCounterActivity.createIntent(this, viewModel))
        finish()
    }

    /**
     * errorType reaches only the two dashboard routes; the other screens ignore it. For example,
     * ExtraErrorType.CREDIT_CARD_EXPIRED with a MenuScreen opens the dashboard carrying that
     * error.
     */
    protected fun routeToScreen(errorType: ExtraErrorType) {
        // Foreign builds mark the about page as shown before leaving, whichever screen follows.
        if (isForeignAndroidBinary()) {
            Terms.markForeignAboutShown(this)
        }

        val currentScreen = navigatorClient.navigatorManager.currentScreen
        // MenuScreen and TrainTimeSearchScreen both open the dashboard with search. Any screen not
        // listed opens the error activity with an unknown-screen error.
        when (currentScreen) {
            is MenuScreen, is TrainTimeSearchScreen -> startDashBoardActivity(errorType)
            is UnReachMailScreen -> startUnReachMailActivity(currentScreen, credentialType)
            is BusyCounterScreen -> startBusyCounterActivity(currentScreen)
            is UnAgreeMemberScreen -> startTermsActivity(currentScreen)
            is TravelRecommendationInputScreen -> startTravelRecommendationActivity(currentScreen)
            is ReserveDetailScreen -> startReserveDetailDashBoard(errorType)
            else -> startErrorActivity(NavigatorError.createUnknownScreen(null))
        }
    }

    /**
     * Dismissing the alert dialog started from onNavigatorError does nothing, so the user stays on
     * this screen.
     */
    override fun onDismissed(cancelled: Boolean) {
        // NO-OP.
    }

    override fun onNavigatorError(error: NavigatorError) {
        // A network error closes the progress dialog and shows the message without any server
        // call.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            val message = getString(R.string.error_network)
            showAlertDialogMessage(message, this)
        } else {
            // Every other error first fetches the error screen from the server. The screen value
            // is not read in the success branch below.
            navigatorClient.errorScreen()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ screen ->
                        dismissProgressDialog()
                        // The expired card check runs before the reservation limit check. Both
                        // send the user on through routeToScreen with a matching error type, not
                        // to the error activity.
                        when {
                            error.isCreditCardExpired ->
                                routeToScreen(ExtraErrorType.CREDIT_CARD_EXPIRED)
                            error.isMaximumReservedCount ->
                                routeToScreen(ExtraErrorType.RESERVATION_LIMIT)
                            else -> {
                                // Alert errors stay on this activity as a dialog with this as the
                                // dismiss listener; all other errors open the error activity.
                                if (error.type == NavigatorErrorType.ALERT_ERROR) {
                                    showNavigatorErrorDialog(credentialType, error, this)
                                } else {
                                    startErrorActivity(error)
                                }
                            }
                        }
                    }, {
                        // If fetching the error screen fails, the original error is dropped and an
                        // unknown-screen error is shown.
                        dismissProgressDialog()
                        startErrorActivity(NavigatorError.createUnknownScreen(null))
                    })
        }
    }

    /**
     * Whether the account last logged in is a SMART_EX member; it picks the service (config and
     * host) before credentialType is known.
     */
    protected fun isSmartEx(): Boolean {
        // The result is true only when the stored last login type equals SMART_EX.
        return userAccountManager.getLastLoginCredentialType() == CredentialType.SMART_EX
    }

    /**
     * The result is true whenever the navigator already holds a screen, and false only while it
     * holds none.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }
}
