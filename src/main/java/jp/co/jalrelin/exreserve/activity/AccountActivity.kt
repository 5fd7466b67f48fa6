/*
 * Hosts the account menu fragment and turns its callbacks into screen changes. Some menu items
 * open another activity straight from the MenuViewModel carried in the launching intent. Others
 * first ask NavigatorClient for the next screen on an IO thread, then start an activity on the
 * main thread, picked by the type of screen returned. These calls show a progress dialog before
 * subscribing, dismiss it in onNext and pass failures to errorHandler. Navigator failures are
 * handled in onNavigatorError, which either shows a network alert or loads the error screen before
 * showing a dialog or an error activity.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityAccountBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.fragment.dashboard.AccountFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.GreenProgram
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen
import jp.co.jalrelin.exreserve.viewmodel.TicketingQrInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.ride_ic_card.RideIcCardViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * マイページ画面
 */
class AccountActivity :
    BaseActivity(),
    AccountFragment.OnAccountFragmentInteractionListener {

    companion object {
        /**
         * intent生成メソッド
         * @param context Activityのコンテキスト
         * @param model MenuScreenをMenuViewModelに変換したもの
         */
        fun createIntent(context: Context, model: MenuViewModel): Intent {
            return Intent(context, AccountActivity::class.java).apply {
                // The extra key must match the one read by the lazy menuViewModel below. Changing
                // only one of them makes that read fail.
                putExtra("BUNDLE_MENU_VIEW_MODEL", model)
            }
        }
    }

    /**
     * Both injected fields are set by appComponent.injectAccount in onCreate. Any use before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userAccountManager: UserAccountManager
    lateinit var navigatorClient: NavigatorClient

    private lateinit var binding: ActivityAccountBinding

    private val menuViewModel: MenuViewModel by lazy {
        // The extra is read from the launching intent on first access and cached. The cast throws
        // if the extra is missing or of another type, so this activity needs to be started through
        // createIntent.
        intent.getSerializableExtra("BUNDLE_MENU_VIEW_MODEL") as MenuViewModel
    }

    /**
     * マイページメニューを表示する
     */
    private fun showMenuFragment() {
        // Reads userAccountManager, so it may only run after injection in onCreate.
        replaceFragment(
            R.id.container,
            AccountFragment.newInstance(menuViewModel,
                userAccountManager.getLastLoginCredentialType()
            ),
            false
        )
    }

    /**
     * マイページから利用記録のボタンを押したイベント
     */
    private fun onHistoryClicked() {
        // isYakanMsgDisplayed is passed as isShowBanner. It decides whether history opens directly
        // or only after two navigator calls.
        startHistoryActivity(menuViewModel.isYakanMsgDisplayed)
    }

    /**
     * マイページからアプリ情報のボタンを押したイベント
     */
    private fun startAboutApp() {
        val intent = AboutAppActivity.createIntent(this,menuViewModel.memberType)
        startActivity(intent)
    }

    /**
     * マイページからお客様情報のボタンを押したイベント
     */
    private fun startCustomerInfo() {
        showProgressDialog()
        // The emitted screen type picks the intent. The one-time input screen passes false to the
        // SMS authentication intent, and the SMS authentication screen passes true. The edit
        // screen is wrapped in a UserInfoViewModel together with the menu's main message. For any
        // other screen type nothing starts, but onNext still dismisses the dialog.
        navigatorClient.editUserInformationFromMenu(userAccountManager.getLastLoginCredentialType(),true)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { nextScreen ->
                when (nextScreen) {
                    is EditUserInputOnetimeScreen -> startActivity(
                        EditUserActivity.createSmsAuthenticationIntent(this, menuViewModel, false)
                    )
                    is SmsAuthenticationScreen -> startActivity(
                        EditUserActivity.createSmsAuthenticationIntent(this, menuViewModel, true)
                    )
                    is EditUserInformationScreen -> {
                        val userInfoViewModel = UserInfoViewModel(
                            this,
                            nextScreen,
                            menuViewModel.mainMessage
                        )
                        val createIntentWithViewModels = EditUserActivity.createIntentWithViewModels(
                            this,
                            menuViewModel,
                            userInfoViewModel
                        )
                        startActivity(createIntentWithViewModels)
                    }
                }
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * 画面遷移エラーが発生した場合にエラー画面を表示する
     * @param e NavigatorError
     */
    private fun showNavigatorError(e:NavigatorError){
        val loginCredentialType = userAccountManager.getLastLoginCredentialType()
        val intent = ErrorActivity.createNavigatorErrorIntent(this,loginCredentialType, e)
        startActivity(intent)
    }

    /**
     * <b>グリーンプログラムのポイントを保有している場合</b><br/>
     * グリーンプログラム画面を表示する
     */
    private fun startGreenProgram() {
        // The when subject binding smart-casts the value to HasPoint for the intent. Every other
        // GreenProgram variant does nothing.
        when(val greenProgram = menuViewModel.greenProgram){
            is GreenProgram.HasPoint -> {
                startActivity(GreenProgramActivity.createIntent(this, greenProgram))
            }
            else -> Unit
        }
    }

    /**
     * マイページから利用記録のボタンを押したイベント
     * @param isShowBanner Boolean
     * isShowBanner バナー表示イベントフラグ
     */
    private fun startHistoryActivity(isShowBanner:Boolean) {
        // バナーを表示する場合、
        // API連携を行わずに履歴画面を表示する。
        if(isShowBanner){
            // The banner path starts HistoryActivity without a view model and without showing the
            // progress dialog.
            startActivity(HistoryActivity.createIntent(this@AccountActivity))
            return
        }
        // バナーを表示しない場合、
        // API連携を行って履歴画面を表示する。
        showProgressDialog()
        // historyListScreen is requested only after historyTransitionScreen emits. Each pair of
        // results becomes one PurchaseHistoryViewModel.
        navigatorClient.historyTransitionScreen()
            .flatMap { historyTransitionScreen ->
                navigatorClient.historyListScreen()
                    .map { historyListScreen ->
                        PurchaseHistoryViewModel(historyTransitionScreen,historyListScreen)
                    }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // isShowBanner is always false here, because the true case returned before the
                // request.
                startActivity(
                    HistoryActivity.createIntent(
                        this@AccountActivity,
                        it,
                        isShowBanner
                    )
                )
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * ログインする
     */
    private fun restartLogin() {
        val intent = LoginActivity.createIntent(
            this,
            true
        )
        // CLEAR_TOP with NEW_TASK starts login in a task cleared above it. finish() then removes
        // this activity, so Back cannot return to the account menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * マイページからパスワード変更のボタンを押したイベント
     */
    private fun startPasswordChange() {
        val intent = DetailActivity.createIntent(this, DetailScreenType.ChangePassword)
        startActivity(intent)
    }

    /**
     * RideICカード一覧画面を表示する
     * @param screen RideIcCardInfoScreen
     */
    private fun startRideIcCardList(screen: RideIcCardInfoScreen) {
        val intent = RideIcCardListActivity.createIntent(
            this,
            RideIcCardViewModel(screen)
        )
        startActivity(intent)
    }

    /**
     * マイページから設定のボタンを押したイベント
     */
    private fun startSettings() {
        val intent = SettingActivity.createIntent(this, menuViewModel.membershipStatus)
        startActivity(intent)
    }

    /**
     * マイページから退会を押したイベント
     */
    private fun startUnsubscribe() {
        val intent = UnsubscribeActivity.createIntent(this)
        startActivity(intent)
    }

    /**
     * マイページからRideICカードを押したイベント
     */
    private fun startRideIcCardActivity() {
        showProgressDialog()
        // Same request pattern as the other menu items. Each emitted RideIcCardInfoScreen is
        // wrapped in a RideIcCardViewModel by startRideIcCardList.
        navigatorClient.rideIcCardInfoScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                startRideIcCardList(screen)
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * Viewからグリーンプログラムを押したイベントを受け取った
     */
    override fun onGreenProgramRequested() {
        startGreenProgram()
    }

    /**
     * メニュー画面から予約一覧を経由して、QR発券画面またはワンタイムパスワード画面へ遷移する
     */
    override fun onQrInvalidatingConfirmed() {
        showProgressDialog()
        // The first two flatMaps ignore their input. They only order the calls: the menu screen,
        // then the reservation list, then the one-time password transition.
        navigatorClient.getMenuScreen()
            .flatMap {
                navigatorClient.reservationListScreen()
            }.flatMap {
                navigatorClient.transitionFromOneTimePassword()
            }.filter {
                // A TicketingQrInfoScreen starts the QR activity and returns false, so it never
                // reaches the later steps. Its dialog is dismissed here because the final onNext
                // will not run for it. Every other screen passes on.
                when(it) {
                    is TicketingQrInfoScreen -> {
                        dismissProgressDialog()
                        val next = TicketingQrInfoViewModel(it)
                        startActivity(TicketingQrActivity.createTicketingQrInfoIntent(this, next))
                        false
                    }
                    else -> true
                }
            }.flatMap {
                // showAlert is true only when the transition returned SmsAuthenticationScreen. For
                // example, any other passed screen sends false.
                val showAlert = (it is SmsAuthenticationScreen)
                navigatorClient.transitionFromSendOneTimePassword(showAlert)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { nextScreen ->
                val viewModel = OneTimePasswordViewModel(nextScreen)
                // Each screen left after the filter opens the one-time password flow of
                // TicketingQrActivity.
                val intent =  TicketingQrActivity.createOneTimePasswordIntent(this, viewModel)
                startActivity(intent)
            }
            .subscribe(
                { dismissProgressDialog() },
                errorHandler
            )
    }

    /**
     * Navigatorのエラーが発生した際に、エラー画面またはエラーダイアログを表示する
     * @param navigatorError NavigatorError
     */
    override fun onNavigatorError(navigatorError: NavigatorError) {
        // Network errors get a plain alert with R.string.error_network. errorScreen is not
        // requested in that case.
        if (navigatorError.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showAlert(getString(R.string.error_network))
            return
        }

        // The emitted value is not used; only success or failure of errorScreen matters. On
        // success, ALERT_ERROR shows a dialog with the last login credential type, and every other
        // type opens ErrorActivity. On failure, an unknown-screen error built with null is shown
        // instead.
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                dismissProgressDialog()
                if (navigatorError.type == NavigatorErrorType.ALERT_ERROR) {
                    val loginCredentialType = userAccountManager.getLastLoginCredentialType()
                    showNavigatorErrorDialog(loginCredentialType,navigatorError)
                } else {
                    showNavigatorError(navigatorError)
                }
            }, {
                dismissProgressDialog()

                it.printStackTrace()
                showNavigatorError(NavigatorError.createUnknownScreen(null))
            })
    }

    /**
     * エラーダイアログを表示しない
     * @return Boolean
     */
    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true whenever the navigator has a current screen, and false only when
        // getCurrentScreen returns null.
        return navigatorClient.getCurrentScreen() != null
    }

    /**
     * <b>マイページ</b><br/>
     * Viewから「ログアウト」を押したイベントを受け取った
     */
    override fun onLogoutRequested() {
        val message = getString(R.string.dialog_logout_message)
        // The empty second lambda means cancelling the confirmation does nothing.
        showConfirmMessage(message, {
            showProgressDialog()

            // One Consumer serves both success and error, so logout finishes even when
            // continueFromMenuScreen fails. The order is: dismiss the dialog, log the analytics
            // event, clear the navigator, then restart login.
            val onNext = Consumer<Any> {
                dismissProgressDialog()

                logEvent(
                    FirebaseAnalytics.Event.SELECT_CONTENT,
                    bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_LOGOUT_BUTTON.label)
                )

                // The navigator is cleared before LoginActivity starts, so the new login does not
                // reuse this session's navigator state.
                navigatorClient.navigatorManager.clearNavigator()

                restartLogin()
            }

            navigatorClient.continueFromMenuScreen()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    onNext,
                    onNext
                    /* API連携に失敗しても自動ログアウトとするためonErrorもonNextとする */
                )
        }, {})
    }

    /**
     * <b>マイページ</b><br/>
     * Viewから「各種ボタン」を押したイベントを受け取った
     * @param item 押された項目
     */
    override fun onMenuItemSelected(item: AccountFragment.MenuItem) {
        // Any MenuItem value not listed here is ignored.
        when (item) {
            AccountFragment.MenuItem.HISTORY       -> onHistoryClicked()
            AccountFragment.MenuItem.SETTING       -> startSettings()
            AccountFragment.MenuItem.CUSTOMER_INFO -> startCustomerInfo()
            AccountFragment.MenuItem.RIDE_IC_CARD  -> startRideIcCardActivity()
            AccountFragment.MenuItem.PASSWORD_CHANGE   -> startPasswordChange()
            AccountFragment.MenuItem.UNSUBSCRIBE   -> startUnsubscribe()
            AccountFragment.MenuItem.APP_INFO -> startAboutApp()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before showMenuFragment, which reads userAccountManager.
        appComponent.injectAccount(this)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The fragment is added on every onCreate call, including re-creation with a saved state.
        showMenuFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button is routed through the back dispatcher, so it behaves like the
        // Back key. Other items go to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
