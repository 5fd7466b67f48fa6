/*
 * Shows the push notification history list in a fragment and moves the user from it to the
 * dashboard activity. The history view model arrives as a serializable intent extra set by
 * createIntent and is handed to the fragment. Back press and the toolbar home button both go
 * through navigateBackToMenu. Tapping a history item loads the menu, reservation list and
 * reservation detail screens in turn through navigatorClient, keeping menuViewModel and
 * reserveListViewModel in @State fields that the dashboard intent builders later read. Navigator
 * errors are routed either to an alert or to ErrorActivity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback

import com.evernote.android.state.State

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityPushNotificationHistoryListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.push_notification.PushNotificationHistoryListFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

class PushNotificationHistoryListActivity : BaseActivity(),
    PushNotificationHistoryListFragment.PushNotificationHistoryListListener {

    private lateinit var binding: ActivityPushNotificationHistoryListBinding

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    /**
     * Set only as a side effect of the screen-loading chains and read with !! when building
     * dashboard intents, so a navigation path must assign it before navigateToReservationDetail or
     * returnToDashBoardFromList runs.
     */
    @State
    var menuViewModel: MenuViewModel? = null

    @State
    var reserveListViewModel: ReserveListViewModel? = null

    @State
    var pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel? = null

    /**
     * Enabled from the start, so system back never just finishes this activity; it reloads the
     * menu and opens the dashboard instead.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBackToMenu()
        }
    }

    companion object {
        private const val EXTRA_KEY_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL =
            "push_notification_history_info_view_model"

        /**
         * Pairs with onCreate, which reads the same key back with getSerializable and casts it to
         * PushNotificationHistoryInfoViewModel; an extra of another type would fail that cast.
         */
        fun createIntent(
            context: Context,
            viewModel: PushNotificationHistoryInfoViewModel
        ): Intent {
            return Intent(context, PushNotificationHistoryListActivity::class.java).apply {
                putExtra(
                    EXTRA_KEY_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL,
                    viewModel
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectPushNotificationHistoryList(this)

        binding = ActivityPushNotificationHistoryListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Extras are read only on first creation. After recreation the fragment comes back through
        // the fragment manager and the view models through the state saver, so the fragment is not
        // placed again.
        if (savedInstanceState == null) {
            // With no extras, the container stays empty.
            intent?.extras?.let {
                pushNotificationHistoryInfoViewModel = it.getSerializable(
                    EXTRA_KEY_PUSH_NOTIFICATION_HISTORY_INFO_VIEW_MODEL
                ) as PushNotificationHistoryInfoViewModel

                showHistoryFragment()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBackToMenu()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    /**
     * Requests run strictly in order: menu screen, reservation list, then detail. Both view models
     * are stored before the filter, and the detail request is made only once the list confirms the
     * reservation exists.
     */
    override fun onHistoryItemClick(reservationNumber: Int) {
        showProgressDialog()
        navigatorClient.getMenuScreen()
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap { navigatorClient.reservationListScreen() }
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .filter {
                // 一覧に該当する予約がなければダッシュボードに戻る
                val exists = reserveListViewModel!!.tickets.any { ticket -> ticket.reserveNumber.toInt() == reservationNumber }
                // A false filter ends the stream without an item, so the success lambda in
                // subscribe never runs and the dialog has to be dismissed here. Example:
                // reservationNumber 1234 with tickets numbered 1111 and 2222 sends the user to the
                // dashboard's reservation list.
                if (!exists) {
                    returnToDashBoardFromList()
                    dismissProgressDialog()
                }
                exists
            }
            .flatMap { navigatorClient.getReservationDetailScreenFromReserveListScreen(reservationNumber) }
            .map { reserveDetailScreen -> ReserveDetailViewModel(reserveDetailScreen, reservationNumber) }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { reserveDetailViewModel -> navigateToReservationDetail(reserveDetailViewModel) }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * Network errors skip the error-screen request and only show a message. Any other type first
     * loads the error screen, then shows an alert for ALERT_ERROR or opens ErrorActivity
     * otherwise.
     */
    override fun onNavigatorError(navigatorError: NavigatorError) {
        if (navigatorError.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorMessage(getString(R.string.error_network))
            return
        }

        navigatorClient.errorScreen()
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                if (navigatorError.type == NavigatorErrorType.ALERT_ERROR) {
                    // アラートエラーを表示する
                    showNavigatorErrorAlert(
                        userAccountManager.getLastLoginCredentialType(),
                        navigatorError
                    )
                } else {
                    showError(navigatorError)
                }
            }) {
                // If loading the error screen itself fails, an unknown-screen error is shown
                // instead of the original error.
                dismissProgressDialog()
                it.printStackTrace()
                showError(NavigatorError.createUnknownScreen(null))
            }
    }

    private fun showHistoryFragment() {
        pushNotificationHistoryInfoViewModel?.let {
            replaceFragment(
                R.id.container,
                PushNotificationHistoryListFragment.newInstance(it),
                false
            )
        }
    }

    /**
     * The screen from getMenuScreen goes through createViewModelForDashBoard. Whatever that emits
     * is ignored, and the dashboard is opened from the stored view models.
     */
    private fun navigateBackToMenu() {
        showProgressDialog()
        navigatorClient.getMenuScreen()
            .flatMap { createViewModelForDashBoard(it) }
            .compose(lifecycleTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigateToReservationDetail() }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    /**
     * groupBy splits the single screen by whether it is a MenuScreen. A non-menu screen is passed
     * through unchanged, with no further requests. A MenuScreen triggers a reservation list
     * request, a second menu request and a train search request, storing both view models along
     * the way. The first menu screen is discarded, and the train search screen is what gets
     * emitted.
     */
    private fun createViewModelForDashBoard(screen: Screen):
            Observable<Any> {

        return Observable.just(screen)
            .groupBy { it !is MenuScreen }
            .flatMap<Any> {
                if (it.key == true)
                    return@flatMap it.hide()
                else
                    return@flatMap it
                        .flatMap { navigatorClient.reservationListScreen() }
                        .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
                        .flatMap { navigatorClient.getMenuScreen() }
                        .doOnNext { menuViewModel = MenuViewModel(it) }
                        .flatMap { navigatorClient.trainSearchScreen() }
            }
    }

    /**
     * A null argument opens the plain dashboard, while a detail view model opens it on the
     * reservation detail. CLEAR_TOP with SINGLE_TOP clears activities above an existing dashboard
     * instance and reuses it, and finish() also removes this activity.
     */
    private fun navigateToReservationDetail(
        reserveDetailViewModel: ReserveDetailViewModel? = null
    ) {
        val dashBoardIntent: Intent
        if (reserveDetailViewModel == null) {
            dashBoardIntent =
                DashBoardActivity.createIntent(
                    this, menuViewModel!!, reserveListViewModel, ExtraErrorType.NONE
                )
        } else
            dashBoardIntent = DashBoardActivity.createReserveDetailIntent(
                this, menuViewModel!!, reserveListViewModel, reserveDetailViewModel,
                ExtraErrorType.NONE
            )

        dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(dashBoardIntent)
        finish()
    }

    private fun showError(navigatorError: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this, userAccountManager.getLastLoginCredentialType(), navigatorError
            )
        )
    }

    /**
     * Uses the same flags and finish as navigateToReservationDetail, but opens the dashboard on
     * its reservation list.
     */
    private fun returnToDashBoardFromList() {
        val dashBoardIntent = DashBoardActivity.createReserveListIntent(
            this, menuViewModel!!, reserveListViewModel, ExtraErrorType.NONE
        )

        dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(dashBoardIntent)
        finish()
    }
}
