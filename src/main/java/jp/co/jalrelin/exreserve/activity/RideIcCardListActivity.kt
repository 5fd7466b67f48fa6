/*
 * Runs the ride IC card registration flow by swapping a list, an empty-state view, an edit list, a
 * card input form and a one-time password step in the R.id.container slot, and it receives those
 * fragments' callbacks. Each user action becomes a navigatorClient Rx call that runs on the io
 * scheduler and is observed on the main thread. Every such call is wrapped by showProgressDialog
 * and hideProgressDialog, and errors go to errorHandler. Most successes end in handleScreenResult,
 * which reads the navigator's current screen to pick the next fragment. rideIcCardViewModel is the
 * shared card state: it comes from the intent, is refreshed from RideIcCardInfoScreen and is
 * handed to the list fragments.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityRideIcCardListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardEditListFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardListFragment
import jp.co.jalrelin.exreserve.fragment.ic_card_list.RideIcCardNotFoundFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.IcCard
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.ride_ic_card.RideIcCardViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Implements the listener interfaces of the fragments it hosts, so their user actions arrive at
 * the overrides below.
 */
class RideIcCardListActivity : BaseActivity(),
    RideIcCardListFragment.OnIcCardListListener,
    RideIcCardNotFoundFragment.OnIcCardListListener,
    RideIcCardEditListFragment.OnIcCardEditListener,
    ICCardInputFragment.ICCardInputListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    ActionBarEditable {
    private lateinit var binding: ActivityRideIcCardListBinding
    override lateinit var actionBarManager: ActionBarManager
        @Inject set

    @State
    lateinit var rideIcCardViewModel: RideIcCardViewModel

    /**
     * Stays null until the MenuScreen branch of createDashBoardObservable fills it;
     * openDashBoardActivity dereferences it with !!.
     */
    @State
    var menuViewModel: MenuViewModel? = null

    @State
    var reserveListViewModel: ReserveListViewModel? = null
    lateinit var navigatorClient: NavigatorClient
        @Inject set
    lateinit var userAccountManager: UserAccountManager
        @Inject set

    /**
     * Enabled from the start, so it overrides system back; the action depends on which fragment
     * the container currently holds.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (supportFragmentManager.findFragmentById(R.id.container)) {
                is RideIcCardListFragment, is RideIcCardNotFoundFragment -> goBackToMenu()
                is RideIcCardEditListFragment -> {
                    // Only the edit list logs an analytics event before leaving; the list and
                    // not-found screens go to the menu silently.
                    logEvent(
                        firebaseEvent = "select_content",
                        bundle = bundleOf(
                            "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_CARD_BACK.label
                        )
                    )
                    goBackToMenu()
                }
                is OnetimePasswordFragment -> backFromOnetimePassword()
                else -> dispatchDefaultBack()
            }
        }
    }

    /**
     * The one-time password fragment is popped only after the navigator call emits, so on error it
     * stays shown and errorHandler takes over.
     */
    private fun backFromOnetimePassword() {
        showProgressDialog()
        navigatorClient.backToRideIC()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                supportFragmentManager.popBackStack()
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * groupBy on one item yields a single group: key true (not a MenuScreen) re-emits the screen
     * unchanged via hide(). Key false runs reservationListScreen, getMenuScreen and
     * trainSearchScreen in sequence, storing both view models on the way and emitting the train
     * search result. For example, a MenuScreen input triggers three calls and discards the
     * original MenuScreen object.
     */
    private fun createDashBoardObservable(it: Screen): Observable<Any> {
        return Observable.just(it)
            .groupBy {
                it !is MenuScreen
            }
            .flatMap {
                when (it.key) {
                    true -> it.hide()
                    else -> {
                        it.flatMap { navigatorClient.reservationListScreen() }
                            .doOnNext { reserveListSvResultScreen ->
                                reserveListViewModel = ReserveListViewModel(reserveListSvResultScreen)
                            }
                            .flatMap { navigatorClient.getMenuScreen() }
                            .doOnNext { menuScreen -> menuViewModel = MenuViewModel(menuScreen) }
                            .flatMap { navigatorClient.trainSearchScreen() }
                    }
                }
            }
    }

    /**
     * メニュー画面に戻る
     */
    private fun goBackToMenu() {
        // Whatever createDashBoardObservable emits, each emission opens the dashboard, which also
        // finishes this activity.
        showProgressDialog()
        navigatorClient.getMenuScreen()
            .flatMap {
                createDashBoardObservable(it)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { openDashBoardActivity() }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * IC登録リスト(編集)
     */
    private fun onEditClicked() {
        // Reached only through the toolbar edit label's click listener, which onFragmentReady
        // installs while the list fragment is shown.
        logEvent(
            firebaseEvent = "select_content",
            bundle = bundleOf(
                "content_type" to
                        AnalyticsConstants.TOUCH_RIDE_IC_CARD_EDIT.label
            )
        )
        showIcCardEditList()
    }

    override fun onAddAccountClick() {
        // IC登録リスト(追加)
        showIcCardInput()
    }

    override fun onCardNumberEntered(cardNumber: String) {
        // Nothing to do here.
    }

    override fun onRegisteredCardSubmitted(cardNumber: String) {
        // Nothing to do here.
    }

    /**
     * The response's mail and IVR display flags reach the dialog only if the container still holds
     * OnetimePasswordFragment; otherwise they are dropped and just the progress dialog is hidden.
     */
    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForRideIc()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val newFragment = supportFragmentManager.findFragmentById(R.id.container)
                when (newFragment) {
                    is OnetimePasswordFragment -> newFragment.showOnetimePasswordNonDeliveryDialog(
                        it.mailBtnDispFlg,
                        it.ivrBtnDispFlg,
                    )
                }
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * The changed flag gates the server call: with no edits the list is simply shown again and
     * nothing is sent.
     */
    override fun onIcCardsConfirmed(icCardList: List<IcCard>) {
        if (rideIcCardViewModel.changed) {
            // IC登録（情報削除内容）連携
            showProgressDialog()

            logEvent(
                firebaseEvent = "select_content",
                bundle = bundleOf(
                    "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_CARD_COMPLETE.label
                )
            )
            navigatorClient.registRideIcCardInfo(icCardList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleScreenResult()
                }
                .subscribe({ hideProgressDialog() }, errorHandler)
        } else {
            showIcCardList()
        }
    }

    /**
     * A number must be exactly 17 characters; for example a 16-character entry shows the
     * validation error and returns before any request or progress dialog.
     */
    override fun onCardRegistrationSubmitted(icCardNumber: String, icCardName: String, isAddedAccount: Boolean) {
        // IC登録(情報登録内容連携)
        // create error dialog
        if (icCardNumber.length != 17) {
            showErrorDialog(getString(R.string.transportation_ic_validation_error))
            return
        }

        // Works on a copy, so the view model's list is untouched here; it is refreshed later from
        // the RideIcCardInfoScreen in handleScreenResult.
        val icCards = rideIcCardViewModel.icCards.toMutableList()

        icCards.add(
            IcCard.TransportationIcCard(
                name = icCardName,
                number = icCardNumber,
                isNew = true,
            )
        )

        showProgressDialog()
        logEvent(
            firebaseEvent = "select_content",
            bundle = bundleOf(
                "content_type" to AnalyticsConstants.TOUCH_RIDE_IC_CARD_INPUT_COMPLETE.label
            )
        )
        // The whole list, existing cards plus the new one flagged isNew, is sent, not only the
        // added card.
        navigatorClient.registRideIcCardInfo(icCards)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleScreenResult()
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * The edit label is visible only for RideIcCardListFragment; the click listener is set on each
     * such call and is left in place when the label is hidden.
     */
    override fun onFragmentReady(fragment: Fragment) {
        binding.toolbarEditLabel.apply {
            visibility = if (fragment is RideIcCardListFragment) {
                setOnClickListener { onEditClicked() }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onPasswordEntered(password: String) {
        // ワンタイムパスワード内容連携
        val navigatorClient = navigatorClient
        // ワンタイムパスワード入力
        showProgressDialog()
        // The password result is not inspected here; handleScreenResult reads the navigator's
        // current screen to choose the next step.
        navigatorClient.sendNumberFromRideICSpecified(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleScreenResult()
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryPasswordSubmitted(password: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromRideIcForNonDeliveryRelief(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An EditUserInformationScreen result leaves this flow for EditUserActivity with
                // the screen's comTelNo1; every other result goes through handleScreenResult.
                when (it) {
                    is EditUserInformationScreen -> {
                        startActivity(EditUserActivity.createPhoneNumberIntent(this@RideIcCardListActivity, it.comTelNo1))
                    }
                    else -> handleScreenResult()
                }
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryOptionSelected(radioIsMail: Boolean) {
        showProgressDialog()
        // radioIsMail picks the delivery channel; the returned caption is shown only when the
        // container holds OnetimePasswordFragment.
        navigatorClient.requestOnetimeFromRideIcForNonDeliveryRelief(radioIsMail)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { oneTimeNumberInput ->
                // one time password dialog
                when (val newFragment = supportFragmentManager.findFragmentById(R.id.container)) {
                    is OnetimePasswordFragment -> {
                        newFragment.showCaption(oneTimeNumberInput.caption)
                    }
                }
            }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * Added to the back stack, but back on this fragment is intercepted by onBackPressedCallback,
     * which calls backFromOnetimePassword before popping.
     */
    private fun showOneTimePasswordFragment(screen: NormalScreen) {
        replaceFragment(
            fragment = OnetimePasswordFragment.newInstance(
                viewModel = OneTimePasswordViewModel(screen)
            ),
            addToBackStack = true
        )
    }

    /**
     * 次の画面へ遷移する処理
     */
    private fun handleScreenResult() {
        // Reads the navigator's current screen rather than the emitted value; screens other than
        // the three below are ignored and leave the current fragment in place.
        val screen = navigatorClient.getCurrentScreen()
        when {
            screen is SmsAuthenticationScreen -> {
                // ワンタイムパスワード入力（SMS）
                requestOneTimePassword(true)
            }
            screen is RideICInputOneTimeScreen -> {
                // ワンタイムパスワード入力
                requestOneTimePassword(false)
            }
            // The view model is updated before the message check, so the card data is refreshed
            // even when an error dialog is shown.
            screen is RideIcCardInfoScreen -> {
                // IC登録済みカード情報
                rideIcCardViewModel.updateWithScreen(screen)
                val message = screen.localizeMessage?.getJoinedString()
                when {
                    // A non-empty message takes precedence over the empty-list case; a null or
                    // empty message falls through to the card count.
                    message?.isNotEmpty() == true -> {
                        // エラーダイアログ表示
                        showErrorDialog(message)
                    }
                    rideIcCardViewModel.isIcCardEmpty -> {
                        // IC登録リスト(登録)
                        showIcCardNotFound()
                    }
                    else -> showIcCardList()
                }
            }
        }
    }

    private fun showIcCardInput() {
        showIcCardInputFragment()
    }

    private fun showIcCardInputFragment() {
        val newFragment = ICCardInputFragment.newInstance(
            model = UserInfoViewModel(),
            isInputIcCardName = true,
        )
        // Called directly so the toolbar edit label is hidden before the input form replaces the
        // list.
        onFragmentReady(newFragment)

        replaceFragment(
            fragment = newFragment,
            addToBackStack = true
        )
    }

    private fun showIcCardEditList() {
        replaceFragment(
            fragment = RideIcCardEditListFragment.newInstance(rideIcCardViewModel),
            addToBackStack = true
        )
    }

    /**
     * Unlike the not-found, edit and input screens, the list is placed without a back stack entry.
     */
    private fun replaceContainerFragment(fragment: Fragment) {
        replaceFragment(R.id.container, fragment, false)
    }

    private fun showIcCardList() {
        replaceContainerFragment(
            fragment = RideIcCardListFragment.newInstance(rideIcCardViewModel)
        )
    }

    private fun showIcCardNotFound() {
        replaceFragment(
            fragment = RideIcCardNotFoundFragment.newInstance(rideIcCardViewModel),
            addToBackStack = true
        )
    }

    private fun openDashBoardActivity() {
        // CLEAR_TOP with SINGLE_TOP makes an existing DashBoardActivity in the task come forward
        // and receive the intent, clearing activities above it; finish then closes this one.
        val intent = DashBoardActivity.createIntentForAccount(this, menuViewModel!!, reserveListViewModel, ExtraErrorType.NONE)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * ワンタイムパスワード入力
     */
    private fun requestOneTimePassword(isSms: Boolean) {
        // isSms is true only for SmsAuthenticationScreen; the emitted screen becomes the one-time
        // password fragment's view model.
        showProgressDialog()
        navigatorClient.requestOnetimeNumberByEmail(isSms)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showOneTimePasswordFragment(it) }
            .subscribe({ hideProgressDialog() }, errorHandler)
    }

    /**
     * Lets the dispatcher run the default back handling by disabling this screen's callback for the call.
     */
    private fun dispatchDefaultBack() {
        // Without disabling this callback the dispatcher would call it again, recursing instead of
        // running the default back handling.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Returns true whenever the navigator holds a current screen, and false only when
     * getCurrentScreen returns null.
     */
    override fun shouldSkipErrorDialog(): Boolean = navigatorClient.getCurrentScreen() != null

    /**
     * A network error only shows a dialog; every other type first fetches the navigator's error
     * screen and then routes by error type.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (
            error.type == NavigatorErrorType.NETWORK_ERROR
        ) {
            hideProgressDialog()
            showErrorDialog(
                getString(R.string.error_network)
            )
        } else {
            // MenuScreen results are mapped into a MenuViewModel and other results pass through;
            // either way the success lambda runs once per emission.
            navigatorClient.errorScreen()
                .groupBy { it is MenuScreen }
                .flatMap {
                    val observable: Observable<out Any> =
                        when {
                            it.key == true -> it.map { MenuViewModel(it as MenuScreen) }
                            else -> it.hide()
                        }
                    observable
                }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideProgressDialog()
                        when (error.type) {
                            // ALERT_ERROR is shown in place with the last login credential type;
                            // every other type opens ErrorActivity.
                            NavigatorErrorType.ALERT_ERROR ->
                                showAlertError(userAccountManager.getLastLoginCredentialType(), error)
                            else ->
                                showNavigatorError(error)
                        }
                    },
                    {
                        // If fetching the error screen fails, the stack trace is printed and the
                        // original navigator error is still shown through ErrorActivity.
                        hideProgressDialog()
                        it.printStackTrace()
                        showNavigatorError(error)
                    }
                )
        }
    }

    private fun showNavigatorError(error: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this,
                userAccountManager.getLastLoginCredentialType(),
                error
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectRideIcCardList(this)
        binding = ActivityRideIcCardListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        if (savedInstanceState == null) {
            // Reads the extra under the same simple-name key createIntent writes; if it is
            // missing, the cast of null to a non-null type throws.
            rideIcCardViewModel = intent.extras?.getSerializable(RideIcCardViewModel::class.java.simpleName) as RideIcCardViewModel
            when {
                // The card count picks the initial screen: zero cards show the not-found fragment,
                // otherwise the list.
                rideIcCardViewModel.isIcCardEmpty -> {
                    // IC登録リスト（0件）
                    showIcCardNotFound()
                }
                else -> {
                    // IC登録リスト
                    showIcCardList()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar home button through the dispatcher so it gets the same
                // fragment-specific handling as system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * The view model travels as an intent extra keyed by its class simple name, the key
         * onCreate reads back.
         */
        fun createIntent(context: Context, rideIcCardViewModel: RideIcCardViewModel): Intent {
            val intent = Intent(context, RideIcCardListActivity::class.java)
            intent.putExtra(RideIcCardViewModel::class.java.simpleName, rideIcCardViewModel)
            return intent
        }
    }
}
