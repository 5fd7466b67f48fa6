/*
 * Runs the ride-QR flow in one fragment container. It opens on a guidance fragment, and each
 * action from the guidance, one-time-password, list and info fragments arrives through a listener
 * callback. The callback calls NavigatorClient on the io scheduler and swaps fragments on the main
 * thread. Each request shows the progress dialog first and dismisses it in the subscriber's
 * onNext, with failures going to the inherited errorHandler. A back press while the password
 * fragment is shown reloads menu and reservation data and returns to DashBoardActivity instead of
 * popping the back stack.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.findFragmentById
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrInfoFragment
import jp.co.jalrelin.exreserve.fragment.ride_qr.RideQrListFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrOnetimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.ride_qr.RideQrInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.ride_qr.RideQrListViewModel

class RideQrActivity : BaseActivity(),
    OnetimePasswordFragment.OnetimePasswordListener,
    RideQrGuidanceFragment.RideQrInfoCheckListener,
    RideQrListFragment.OnRideQrListListener,
    RideQrInfoFragment.OnRideQrInfoListener {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, RideQrActivity::class.java)
        }
    }

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    /**
     * Kept across recreation by the state library. It is assigned only in the MenuScreen branch of
     * createDashBoardViewModel, and the back handler dereferences it with !! when building the
     * dashboard intent.
     */
    @State var menuViewModel: MenuViewModel? = null

    @State var reserveListViewModel: ReserveListViewModel? = null

    /**
     * Passed to the dashboard intent, with ExtraErrorType.NONE used while it is null.
     */
    @State var extraErrorType: ExtraErrorType? = null

    private lateinit var binding: ActivityDetailBinding

    /**
     * The callback is enabled from construction. It acts only when the container holds
     * OnetimePasswordFragment; otherwise it hands the press to dispatchBackPress so normal
     * fragment or activity handling runs.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (supportFragmentManager.findFragmentById(R.id.container) is OnetimePasswordFragment) {
                showProgressDialog()
                navigatorClient.getMenuScreen()
                    .flatMap { createDashBoardViewModel(it) }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // The activity finishes before starting the dashboard. CLEAR_TOP with
                        // SINGLE_TOP reuses an existing DashBoardActivity in the task rather than
                        // stacking a new one.
                        this@RideQrActivity.finish()
                        val intent = DashBoardActivity.createReserveListIntent(
                            baseContext, menuViewModel!!, reserveListViewModel, extraErrorType ?: ExtraErrorType.NONE
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        this@RideQrActivity.startActivity(intent)
                    }
                    .subscribe(
                        { this@RideQrActivity.dismissProgressDialog() },
                        errorHandler
                    )
            } else {
                dispatchBackPress()
            }
        }
    }

    /**
     * The value is routed by groupBy on whether it is not a MenuScreen. Any other screen is
     * emitted unchanged through the true group. A MenuScreen sends three sequential requests:
     * reservation list, menu, then train search. The first two fill reserveListViewModel and
     * menuViewModel, and only the train search result reaches the caller. For example,
     * getMenuScreen returning a MenuScreen gives key false, so the full chain runs.
     */
    private fun createDashBoardViewModel(screen: Screen): Observable<Any> {
        return Observable.just(screen)
            .groupBy { it !is MenuScreen }
            .flatMap<Any> {
                if (it.key == true) {
                    // hide() re-emits the group's items without exposing the GroupedObservable
                    // itself.
                    return@flatMap it.hide()
                } else {
                    return@flatMap it
                        .flatMap { navigatorClient.reservationListScreen() }
                        .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
                        .flatMap { navigatorClient.getMenuScreen() }
                        .doOnNext { menuViewModel = MenuViewModel(it) }
                        .flatMap { navigatorClient.trainSearchScreen() }
                }
            }
    }

    /**
     * 現在の画面に応じてQR情報画面への遷移を行う。
     *
     * 現在の画面がSMS認証画面またはワンタイムパスワード画面の場合、ワンタイムパスワードを要求する。
     *
     * 現在の画面がQR情報画面の場合、画面遷移を行う。
     *
     * @param screen Screen
     */
    private fun routeCurrentScreen(screen: Screen) {
        // The screen passed in is ignored; routing is decided by navigatorClient.getCurrentScreen().
        // For any other screen type nothing happens, and the progress dialog is still dismissed by
        // the caller's onNext.
        when (val currentScreen = navigatorClient.getCurrentScreen()) {
            is SmsAuthenticationScreen,
            is TicketingQrOnetimeScreen -> requestOneTimePassword(currentScreen is SmsAuthenticationScreen)
            is RideQrInfoScreen -> showRideQrScreen(currentScreen)
        }
    }

    /**
     * ワンタイムパスワードをリクエストする。
     *
     * @param smsAuthentication 二段階認証の有無
     */
    private fun requestOneTimePassword(smsAuthentication: Boolean) {
        // The flag passed on is true only when the current navigator screen was the SMS
        // authentication screen.
        showProgressDialog()
        navigatorClient.requestOnetimeFromRideQr(smsAuthentication)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showOnetimePasswordFragment(it) }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * ワンタイムパスワード要求画面を表示する。
     *
     * @param screen Screen
     */
    private fun showOnetimePasswordFragment(screen: NormalScreen) {
        val viewModel = OneTimePasswordViewModel(screen)
        // The transaction is pushed so that showRideQrScreen can later pop it and restore what lay
        // beneath the password fragment.
        replaceFragment(fragment = OnetimePasswordFragment.newInstance(viewModel), addToBackStack = true)
    }

    /**
     * QR案内画面を表示する。
     */
    private fun showRideQrGuidance() {
        // Not added to the back stack, so the guidance fragment is the container's root and back
        // from it is not absorbed by the fragment manager.
        replaceFragment(fragment = RideQrGuidanceFragment.newInstance(), addToBackStack = false)
    }

    /**
     * QR情報画面を表示する。
     *
     * @param screen Screen
     * @param index Int
     */
    private fun showRideQrInfoFragment(screen: RideQrInfoScreen, index: Int) {
        // The index picks which QR of the screen to show. The single-QR path uses 0, and the list
        // path passes the tapped position.
        val viewModel = RideQrInfoViewModel(screen, index)
        replaceFragment(fragment = RideQrInfoFragment.newInstance(viewModel), addToBackStack = true)
    }

    /**
     * QR一覧画面(即時QR複数時)を表示する。
     *
     * @param screen Screen
     */
    private fun showRideQrListFragment(screen: RideQrInfoScreen) {
        val viewModel = RideQrListViewModel(screen)
        replaceFragment(fragment = RideQrListFragment.newInstance(viewModel), addToBackStack = true)
    }

    /**
     * QR情報画面を表示する。ワンタイムパスワード画面が表示中の場合は取り除き、back stackを戻す。
     *
     * @param screen Screen
     */
    private fun showRideQrScreen(screen: RideQrInfoScreen) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // remove is committed asynchronously, and popBackStackImmediate then reverses the
        // transaction that pushed the password fragment. The QR fragment therefore stacks on the
        // earlier fragment, and back from it does not reopen password entry.
        if (fragment is OnetimePasswordFragment) {
            supportFragmentManager.beginTransaction()
                .apply {
                    remove(fragment)
                    commit()
                }
            supportFragmentManager.popBackStackImmediate()
        }

        // One QR goes straight to the info fragment. Several go to the list, whose selection comes
        // back through onRideQrSelected.
        if (screen.isSingleRideQr()) {
            showRideQrInfoFragment(screen, 0)
        } else {
            showRideQrListFragment(screen)
        }
    }

    /**
     * エラー画面を表示する。
     *
     * @param error NavigatorError
     */
    private fun showError(error: NavigatorError) {
        // The intent carries the last login credential type alongside the error.
        val intent = ErrorActivity.createNavigatorErrorIntent(
            this,
            userAccountManager.getLastLoginCredentialType(),
            error
        )
        this@RideQrActivity.startActivity(intent)
    }

    /**
     * 以前の画面へ戻る。
     */
    private fun dispatchBackPress() {
        // The callback is disabled so the dispatcher skips it and reaches the next handler. It
        // must be re-enabled, or later presses on the password fragment would no longer be
        // intercepted.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Delegates unchanged to the inherited implementation.
     */
    override fun onPasswordSubmitted(memberNumber: String, password: String) {
        super.onPasswordSubmitted(memberNumber, password)
    }

    /**
     * Delegates unchanged to the inherited implementation.
     */
    override fun onNonDeliveryPasswordEntered(confirmNumber: String, email: String) {
        super.onNonDeliveryPasswordEntered(confirmNumber, email)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything touches navigatorClient or userAccountManager; the
        // callback registered below reads them only when back is pressed.
        appComponent.injectRideQr(this)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Registered with the activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // After recreation the fragment manager restores the container, so the guidance fragment
        // is added only on a fresh start.
        if (findFragmentById(R.id.container) == null) {
            showRideQrGuidance()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through the same dispatcher, so it also gets the
                // password-fragment interception.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Network errors are shown directly. Other errors first fetch the navigator's error screen:
     * alert errors then open a dialog and the rest open ErrorActivity. If that fetch fails,
     * ErrorActivity is still opened with the original error.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showNetworkError(getString(R.string.error_network))
        } else {
            navigatorClient.errorScreen()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        this@RideQrActivity.dismissProgressDialog()
                        if (error.type == NavigatorErrorType.ALERT_ERROR) {
                            this@RideQrActivity.showNavigatorErrorDialog(userAccountManager.getLastLoginCredentialType(), error)
                        } else {
                            showError(error)
                        }
                    },
                    {
                        this@RideQrActivity.dismissProgressDialog()
                        it.printStackTrace()
                        showError(error)
                    }
                )
        }
    }

    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true whenever the navigator holds a current screen, and false only when it has
        // none.
        return navigatorClient.getCurrentScreen() != null
    }

    /**
     * Only two result types are handled. A RideQrInfoScreen shows the QR, and an
     * EditUserInformationScreen opens phone-number editing seeded with comTelNo1. Any other screen
     * leaves the current fragment in place, with the dialog still dismissed.
     */
    override fun onNonDeliveryPasswordSubmitted(password: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it) {
                    is RideQrInfoScreen -> showRideQrScreen(it)
                    is EditUserInformationScreen -> this@RideQrActivity.startActivity(
                        EditUserActivity.createPhoneNumberIntent(
                            this@RideQrActivity, it.comTelNo1
                        )
                    )
                }
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * The event is logged before the URL is handed to an external viewer through ACTION_VIEW.
     */
    override fun onQrRequested(url: String) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_QR_PRINT.label)
        )

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        this@RideQrActivity.startActivity(intent)
    }

    /**
     * Triggered from the guidance fragment. After risk-based authentication, routeCurrentScreen
     * chooses between the password fragment and the QR fragments.
     */
    override fun onConfirm() {
        showProgressDialog()
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_QR_GUIDANCE_NEXT.label)
        )
        navigatorClient.riskBaseAuthenticationFromRideQr()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { routeCurrentScreen(it) }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * The dialog is shown and dismissed synchronously around this check. The index is used only
     * when the navigator's current screen is a RideQrInfoScreen; otherwise the selection is
     * ignored.
     */
    override fun onRideQrSelected(index: Int) {
        showProgressDialog()
        if (navigatorClient.getCurrentScreen() is RideQrInfoScreen) {
            logEvent(
                "select_content",
                bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_QR_LIST_ITEM.label)
            )
            val screen = navigatorClient.getCurrentScreen() as RideQrInfoScreen
            showRideQrInfoFragment(screen, index)
        }
        dismissProgressDialog()
    }

    override fun onCaptionRequested(caption: Caption) {
        // Invalid captions are ignored, so no detail screen opens.
        if (caption.isValid) {
            this@RideQrActivity.startActivity(DetailActivity.createCaptionIntent(this@RideQrActivity, caption))
        }
    }

    // RideQrのアクティビティ遷移処理を行う。
    override fun onPasswordEntered(password: String) {
        // The returned screen goes to showRideQrScreen, which also clears the password fragment
        // from the container and back stack.
        showProgressDialog()
        navigatorClient.inputOnetimeFromRideQr(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showRideQrScreen(it) }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    override fun onShareRequested(url: String) {
        logEvent(
            "select_content",
            bundleOf("content_type" to AnalyticsConstants.TOUCH_RIDE_QR_SHARE.label)
        )
        // The URL is shared as plain text, and the chooser is shown without a title.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        this@RideQrActivity.startActivity(Intent.createChooser(intent, null))
    }

    override fun onNonDeliveryOptionSelected(isReissueSMS: Boolean) {
        showProgressDialog()
        // The returned caption is applied only if the password fragment is still in the container;
        // otherwise the response is dropped.
        navigatorClient.requestOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(isReissueSMS)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OnetimePasswordFragment) {
                    fragment.showCaption(it.caption)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        // The response's mailBtnDispFlg and ivrBtnDispFlg flags are passed to the password
        // fragment's dialog, again only while that fragment is displayed.
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForIssuanceOfQrCode()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OnetimePasswordFragment) {
                    fragment.showOnetimePasswordNonDeliveryDialog(it.mailBtnDispFlg, it.ivrBtnDispFlg)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }
}
