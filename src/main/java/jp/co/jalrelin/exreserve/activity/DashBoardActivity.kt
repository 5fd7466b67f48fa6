/*
 * Hosts the logged-in home screen and routes from it to other screens. Start-up data arrives as
 * serializable intent extras put in place by the companion factories. readExtras copies these
 * extras into fields, then start shows the home fragment and opens the screen named by the start
 * type. If the reservation list or menu is missing, start first reloads them through the navigator
 * client. Each fragment callback shows a progress dialog, runs navigator requests on the io
 * scheduler, observes on the main thread, and then opens an activity or URL; failures go to the
 * shared errorHandler.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.dashboard.DashBoardFragment
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.MelvalorAdInfo
import jp.co.jalrelin.exreserve.manager.MelvalorManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.InformationList
import jp.co.jalrelin.exreserve.model.RouteSearchSiteParameter
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.viewmodel.information.TopInformationViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

/**
 * ホーム画面(ログイン後)。DashBoardFragment を表示し、各画面への遷移を受け持ちます。
 *
 * 起動時の遷移先(intent の BUNDLE_START_TYPE)に応じて、ホームを表示したあと予約一覧、予約詳細、
 * アカウント画面を続けて開きます。CLEAR_TOP | SINGLE_TOP で戻ってきたときは onNewIntent で同じ処理をします。
 */
class DashBoardActivity : BaseActivity(), DashBoardFragment.OnDashBoardListener {

    /**
     * Set by appComponent.injectDashBoard in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    private lateinit var binding: ActivityDetailBinding

    /**
     * Filled from extras or by reloadHome. While either this or reserveListViewModel is null,
     * start reloads before showing the home.
     */
    private var menuViewModel: MenuViewModel? = null
    private var reserveListViewModel: ReserveListViewModel? = null
    /**
     * Optional; when present, showDashBoard uses its hashed user id to load articles.
     */
    private var adControlViewModel: AdControlViewModel? = null
    /**
     * The fragment receives both the value and a separate boolean for whether it is present.
     * onPushNotificationHistoryClick does nothing while it is null.
     */
    private var pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel? = null
    /**
     * Falls back to NONE when the extra is absent or holds another type.
     */
    private var extraErrorType: ExtraErrorType = ExtraErrorType.NONE

    /**
     * 遷移先の種別です。
     */
    enum class StartType { HOME, MENU, ACCOUNT, RESERVE_LIST, RESERVE_DETAIL }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because start, reached below, uses navigatorClient and
        // userAccountManager.
        appComponent.injectDashBoard(this)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Extras are read again on recreation so the fields are refilled. Only a fresh create,
        // with no saved state, calls start, so a recreation does not show the home again or reopen
        // the start screen.
        readExtras(intent)
        if (savedInstanceState == null) {
            start(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent, such as the route-search extra in onClickReservation, then see
        // this new intent rather than the one the activity was created with.
        setIntent(intent)
        readExtras(intent)
        start(intent)
    }

    private fun readExtras(intent: Intent) {
        // Each view model overwrites its field only when its extra is present, so values from an
        // earlier intent survive a new intent that lacks them. The hard casts throw if a key holds
        // another type.
        intent.getSerializableExtra(BUNDLE_MENU_VIEW_MODEL)?.let { menuViewModel = it as MenuViewModel }
        intent.getSerializableExtra(BUNDLE_RESERVE_LIST_VIEW_MODEL)?.let { reserveListViewModel = it as ReserveListViewModel }
        intent.getSerializableExtra(BUNDLE_AD_CONTROL_VIEW_MODEL)?.let { adControlViewModel = it as AdControlViewModel }
        intent.getSerializableExtra(BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL)?.let {
            pushNotificationHistoryInfoViewModel = it as PushNotificationHistoryInfoViewModel
        }
        // Unlike the view models, the error type is reset to NONE whenever the new intent lacks
        // it.
        extraErrorType = intent.getSerializableExtra(BUNDLE_EXTRA_ERROR_TYPE) as? ExtraErrorType ?: ExtraErrorType.NONE
    }

    /**
     * ホームを表示してから、起動種別に応じた画面を開きます。ホームの表示に要る値が無いときは先にサーバーから取り直します。
     */
    private fun start(intent: Intent) {
        // An intent not built by the factories, with no start type, is treated as HOME.
        val startType = intent.getSerializableExtra(BUNDLE_START_TYPE) as? StartType ?: StartType.HOME
        // showDashBoard needs both view models non-null. If either is missing, the home is
        // reloaded first, and the start screen opens only after that reload succeeds.
        if (menuViewModel == null || reserveListViewModel == null) {
            reloadHome { openStartScreen(startType, intent) }
        } else {
            // Passing null shows the home without articles; showDashBoard then starts loading them
            // when ad data exists.
            showDashBoard(null)
            openStartScreen(startType, intent)
        }
    }

    private fun openStartScreen(startType: StartType, intent: Intent) {
        when (startType) {
            StartType.ACCOUNT -> onAccountClick()
            StartType.RESERVE_LIST -> onReservationListSelected()
            StartType.RESERVE_DETAIL -> {
                // Needs the detail extra put by a RESERVE_DETAIL factory. Both view models are set
                // by this point, because start only reaches here once they are non-null or
                // reloaded.
                val detail = intent.getSerializableExtra(BUNDLE_RESERVE_DETAIL_VIEW_MODEL) as ReserveDetailViewModel
                startActivity(ReserveInfoActivity.createDetailIntent(this, reserveListViewModel!!, menuViewModel!!.greenProgram, detail))
            }
            // A login from a route search link goes on to the search, filled in from the link
            StartType.HOME -> if (intent.hasExtra(BUNDLE_ROUTE_SEARCH_PARAMETER)) onClickReservation(null)
            // MENU only shows the home and opens nothing after it.
            StartType.MENU -> Unit
        }
    }

    /**
     * 予約一覧とメニューを取り直し、ホームを表示します。
     */
    private fun reloadHome(onLoaded: () -> Unit) {
        showProgressDialog()
        // The reservation list is fetched first, then the menu. Each doOnNext stores its view
        // model as it arrives, so if the menu request fails, the new list is still kept.
        navigatorClient.reservationListScreen()
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap { navigatorClient.getMenuScreen() }
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Reached only after both requests succeed. On failure, errorHandler runs instead,
                // and neither the home nor onLoaded runs.
                dismissProgressDialog()
                showDashBoard(null)
                onLoaded()
            }, errorHandler)
    }

    /**
     * First called with null. In that case, when an ad control view model exists, it loads
     * articles and calls itself again with them on the UI thread; that second call has non-null
     * adsInfo, so it starts no further load.
     */
    private fun showDashBoard(adsInfo: Array<MelvalorAdInfo>?) {
        replaceFragment(
            fragment = DashBoardFragment.newInstance(
                menuViewModel!!,
                reserveListViewModel!!,
                adControlViewModel,
                pushNotificationHistoryInfoViewModel,
                userAccountManager.getLastLoginCredentialType(),
                pushNotificationHistoryInfoViewModel != null,
                extraErrorType,
                adsInfo
            ),
            addToBackStack = false
        )
        // アプリ内記事(ドメスティック版のみ)を読み込んだら、記事付きでホームを表示し直す
        if (adsInfo == null) adControlViewModel?.let { ad ->
            MelvalorManager.loadArticles(this, ad.hashedUserId, null) { _, articles ->
                runOnUiThread { showDashBoard(articles) }
            }
        }
    }

    override fun onAccountClick() {
        // With no menu loaded yet, the elvis return leaves before any intent is built.
        startActivity(AccountActivity.createIntent(this, menuViewModel ?: return))
    }

    override fun onPushNotificationHistoryClick() {
        val viewModel = pushNotificationHistoryInfoViewModel ?: return
        startActivity(PushNotificationHistoryListActivity.createIntent(this, viewModel))
    }

    override fun onMaasLinkSelected() {
        // This chain dismisses the dialog only on success; on failure, dismissing it is left to
        // errorHandler.
        showProgressDialog()
        navigatorClient.getExternalMaasLinkInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                openUrl(it.maasLink)
            }, errorHandler)
    }

    override fun onTripLinkSelected() {
        // Same pattern as the MaaS link: fetch the link info, then open the returned URL.
        showProgressDialog()
        navigatorClient.getExternalTripSiteLinkInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                openUrl(it.tripLink)
            }, errorHandler)
    }

    override fun onSearchHeaderClick() {
        val menuViewModel = menuViewModel ?: return
        startActivity(CustomSearchActivity.createIntent(this, menuViewModel.greenProgram, true, menuViewModel))
    }

    override fun onInformationListMoreClick() {
        val menuViewModel = menuViewModel ?: return
        // The menu's information list is wrapped in an InformationList so it can travel in the
        // intent.
        startActivity(InformationListActivity.createIntent(this, InformationList(menuViewModel.informationList)))
    }

    override fun onInformationSelected(information: Information) {
        // Internal items open in-app; outside links and questionnaires both open their URL.
        when (information) {
            is Information.Internal -> startActivity(DetailActivity.createInformationIntent(this, information))
            is Information.Outside -> openUrl(information.url)
            is Information.Questionnaire -> openUrl(information.url)
        }
    }

    /**
     * 予約一覧は表示のたびにサーバーから取り直す(一覧から詳細を開くには、ナビゲーターが一覧画面にいる必要がある)。
     */
    override fun onReservationListSelected() {
        // The green program value is read before the request, so the intent uses the menu as it
        // was at tap time; without a menu, nothing is requested.
        val greenProgram = menuViewModel?.greenProgram ?: return
        showProgressDialog()
        navigatorClient.reservationListScreen()
            .map { ReserveListViewModel(it) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel ->
                dismissProgressDialog()
                // Stored so that a later reserve-detail start or home display uses the fresh list.
                reserveListViewModel = viewModel
                startActivity(ReserveInfoActivity.createIntent(this, viewModel, greenProgram))
            }, errorHandler)
    }

    override fun onTopInformationSelected() {
        val topInformation = menuViewModel?.topInformation ?: return
        startActivity(DetailActivity.createTopInformationIntent(this, TopInformationViewModel(topInformation)))
    }

    /**
     * 列車検索画面を開きます。[sortIndex] はよく使う検索条件の番号で、指定があればその条件で開きます。
     */
    override fun onClickReservation(sortIndex: Int?) {
        // This local copy is what the subscriber uses, not the field.
        val menuViewModel = menuViewModel ?: return
        val language = LocalizeLanguageManager.getLocalizeLanguage()
        // Assigned in doOnNext, which runs before the flatMap, and read only in the subscriber,
        // which runs after it, so both are set when read.
        lateinit var trainTimeSearchViewModel: TrainTimeSearchViewModel
        lateinit var trainNonReservedSeatSearchViewModel: TrainNonReservedSeatSearchViewModel
        // The parameter is read and then removed from the intent, so it fills the search only
        // once; later taps open a plain search.
        val routeSearchParameter = intent.getSerializableExtra(BUNDLE_ROUTE_SEARCH_PARAMETER) as? RouteSearchSiteParameter
        intent.removeExtra(BUNDLE_ROUTE_SEARCH_PARAMETER)

        showProgressDialog()
        navigatorClient.trainSearchScreenObservable()
            .doOnNext {
                trainTimeSearchViewModel = TrainTimeSearchViewModel(this, it, language)
                // Only the time search is filled from the route-search link.
                routeSearchParameter?.applyTo(trainTimeSearchViewModel)
                trainNonReservedSeatSearchViewModel = TrainNonReservedSeatSearchViewModel(this, it, language)
            }
            .flatMap { navigatorClient.trainNumberInputScreen() }
            .map { TrainNumberSearchViewModel(this, it, language) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trainNumberSearchViewModel ->
                dismissProgressDialog()
                // Starts the search screen once both the train search and train number screens
                // have loaded. The fifth createIntent argument is passed as null.
                startActivity(
                    SearchActivity.createIntent(
                        this,
                        trainTimeSearchViewModel,
                        trainNumberSearchViewModel,
                        trainNonReservedSeatSearchViewModel,
                        null,
                        menuViewModel.greenProgram,
                        sortIndex,
                        menuViewModel
                    )
                )
            }, errorHandler)
    }

    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true whenever the navigator client reports a current screen.
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onNavigatorError(error: NavigatorError) {
        // Dismissed first so the progress dialog does not stay over the alert or the error screen.
        dismissProgressDialog()
        // 通信エラーはこの画面のまま知らせ、それ以外はエラー画面を開く
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            showAlertDialogMessage(getString(R.string.error_network))
            return
        }
        // Any error type other than a network error opens the error screen, which also receives
        // the last login credential type.
        startActivity(ErrorActivity.createNavigatorErrorIntent(this, userAccountManager.getLastLoginCredentialType(), error))
    }

    companion object {
        /**
         * The keys are private, so callers build intents only through the factories below, which
         * put the expected type under each key.
         */
        private const val BUNDLE_START_TYPE = "BUNDLE_START_TYPE"
        private const val BUNDLE_MENU_VIEW_MODEL = "BUNDLE_MENU_VIEW_MODEL"
        private const val BUNDLE_RESERVE_LIST_VIEW_MODEL = "BUNDLE_RESERVE_LIST_VIEW_MODEL"
        private const val BUNDLE_AD_CONTROL_VIEW_MODEL = "BUNDLE_AD_CONTROL_VIEW_MODEL"
        private const val BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL = "BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL"
        private const val BUNDLE_RESERVE_DETAIL_VIEW_MODEL = "BUNDLE_RESERVE_DETAIL_VIEW_MODEL"
        private const val BUNDLE_EXTRA_ERROR_TYPE = "BUNDLE_EXTRA_ERROR_TYPE"
        private const val BUNDLE_ROUTE_SEARCH_PARAMETER = "BUNDLE_ROUTE_SEARCH_PARAMETER"

        /**
         * Shared builder. It always puts the start type and the error type, and puts each view
         * model only when it is non-null; a missing one later makes start reload the home.
         */
        private fun create(
            context: Context,
            startType: StartType,
            menuViewModel: MenuViewModel?,
            reserveListViewModel: ReserveListViewModel?,
            extraErrorType: ExtraErrorType,
        ) = Intent(context, DashBoardActivity::class.java).apply {
            putExtra(BUNDLE_START_TYPE, startType)
            menuViewModel?.let { putExtra(BUNDLE_MENU_VIEW_MODEL, it) }
            reserveListViewModel?.let { putExtra(BUNDLE_RESERVE_LIST_VIEW_MODEL, it) }
            putExtra(BUNDLE_EXTRA_ERROR_TYPE, extraErrorType)
        }

        /**
         * ホームに戻ります。値が欠けていればホームで取り直します。
         */
        fun createIntent(
            context: Context,
            menuViewModel: MenuViewModel?,
            reserveListViewModel: ReserveListViewModel? = null,
            extraErrorType: ExtraErrorType = ExtraErrorType.NONE,
        ) = create(context, StartType.HOME, menuViewModel, reserveListViewModel, extraErrorType)

        /**
         * ログイン後のホームです(広告とプッシュ通知履歴の情報も渡す)。
         */
        fun createIntentWithSearch(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel?,
            adControlViewModel: AdControlViewModel?,
            pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel?,
            errorType: ExtraErrorType,
            routeSearchParameter: RouteSearchSiteParameter? = null,
        ) = create(context, StartType.HOME, menuViewModel, reserveListViewModel, errorType).apply {
            // Null values are skipped, so readExtras keeps whatever the field already held.
            adControlViewModel?.let { putExtra(BUNDLE_AD_CONTROL_VIEW_MODEL, it) }
            pushNotificationHistoryInfoViewModel?.let { putExtra(BUNDLE_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL, it) }
            // Only the HOME start type acts on this extra, by opening the train search after the
            // home.
            routeSearchParameter?.let { putExtra(BUNDLE_ROUTE_SEARCH_PARAMETER, it) }
        }

        /**
         * ログイン後、ホームに続けて予約詳細を開きます。
         */
        fun createIntentWithReserveDetail(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel,
            adControlViewModel: AdControlViewModel?,
            pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel?,
            reserveDetailViewModel: ReserveDetailViewModel,
            errorType: ExtraErrorType,
        ) = createIntentWithSearch(context, menuViewModel, reserveListViewModel, adControlViewModel,
            pushNotificationHistoryInfoViewModel, errorType).apply {
            // Replaces the HOME start type put by create, since a later putExtra with the same key
            // overwrites the earlier value.
            putExtra(BUNDLE_START_TYPE, StartType.RESERVE_DETAIL)
            putExtra(BUNDLE_RESERVE_DETAIL_VIEW_MODEL, reserveDetailViewModel)
        }

        /**
         * Shows only the home, with no screen opened after it.
         */
        fun createIntentForMenu(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel?,
            extraErrorType: ExtraErrorType,
        ) = create(context, StartType.MENU, menuViewModel, reserveListViewModel, extraErrorType)

        /**
         * ホームに続けてアカウント画面を開きます。
         */
        fun createIntentForAccount(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel?,
            extraErrorType: ExtraErrorType,
        ) = create(context, StartType.ACCOUNT, menuViewModel, reserveListViewModel, extraErrorType)

        /**
         * ホームに続けて予約一覧を開きます。
         */
        fun createReserveListIntent(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel?,
            extraErrorType: ExtraErrorType,
        ) = create(context, StartType.RESERVE_LIST, menuViewModel, reserveListViewModel, extraErrorType)

        /**
         * ホームに続けて予約詳細を開きます。
         */
        fun createReserveDetailIntent(
            context: Context,
            menuViewModel: MenuViewModel,
            reserveListViewModel: ReserveListViewModel?,
            reserveDetailViewModel: ReserveDetailViewModel,
            extraErrorType: ExtraErrorType,
        ) = create(context, StartType.RESERVE_DETAIL, menuViewModel, reserveListViewModel, extraErrorType).apply {
            // openStartScreen hard-casts this extra for RESERVE_DETAIL, so it must always be put
            // here.
            putExtra(BUNDLE_RESERVE_DETAIL_VIEW_MODEL, reserveDetailViewModel)
        }
    }
}
