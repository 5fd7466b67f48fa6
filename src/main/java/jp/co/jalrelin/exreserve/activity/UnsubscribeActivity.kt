/*
 * Runs the account withdrawal flow as a sequence of fragments in one container. On first creation
 * it asks the navigator which screen follows the user-information entry, then shows either the
 * one-time-password sending step (SMS or not) or the withdrawal confirmation directly. Each
 * fragment reports back through a listener method here, which shows a progress dialog, makes the
 * matching NavigatorClient request on the io scheduler and swaps the fragment on the main thread.
 * The view model built at confirmation is kept for the completion step, and a finished withdrawal
 * clears navigator state and restarts at login.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityUnsubscribeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeCompleteFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeConfirmFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UnsubscribeFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * 退会画面（ワンタイムパスワード送信 → 入力 → 退会確認 → 退会完了）
 */
class UnsubscribeActivity :
    BaseActivity(),
    UnsubscribeFragment.UnsubscribeListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    UnsubscribeConfirmFragment.UnsubscribeConfirmListener,
    UnsubscribeCompleteFragment.UnsubscribeCompleteListener,
    ActionBarEditable {

    companion object {
        /**
         * The launch intent carries no extras, so every step's data comes from navigator requests.
         */
        fun createIntent(context: Context): Intent = Intent(context, UnsubscribeActivity::class.java)
    }

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    private lateinit var binding: ActivityUnsubscribeBinding

    /**
     * Set only in showConfirmation and read only in onConfirm; it is not saved across re-creation.
     */
    private var userInfoViewModel: UserInfoViewModel? = null

    /**
     * Read from the account manager on every access rather than cached, so each request uses the
     * current last-login credential type.
     */
    private val credentialType
        get() = userAccountManager.getLastLoginCredentialType()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before anything reads navigatorClient or credentialType, because
        // both depend on lateinit fields that throw until they are set.
        appComponent.injectUnsubscribe(this)

        binding = ActivityUnsubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // After re-creation the fragment manager restores the current step itself, so the first
        // navigator request is skipped rather than replacing that restored fragment.
        if (savedInstanceState != null) return

        // お客様情報の入口から、ワンタイムパスワードの送信方法（SMSかどうか）を決める
        showProgressDialog()
        // An EditUserInputOnetimeScreen leads to the non-SMS sending step and an
        // SmsAuthenticationScreen leads to the SMS step. An EditUserInformationScreen skips the
        // password steps and fetches the confirmation directly.
        navigatorClient.editUserInformationFromMenu(credentialType, false)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                when (screen) {
                    is EditUserInputOnetimeScreen -> showUnsubscribeFragment(false)
                    is SmsAuthenticationScreen -> showUnsubscribeFragment(true)
                    is EditUserInformationScreen -> showConfirmation(screen)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow goes through the back dispatcher, so it behaves the same as
            // the system back key.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true, asking the base class to skip its error dialog, whenever the navigator
        // reports a current screen.
        return navigatorClient.getCurrentScreen() != null
    }

    private fun showUnsubscribeFragment(isSmsAuthentication: Boolean) {
        replaceFragment(R.id.container, UnsubscribeFragment.newInstance(isSmsAuthentication, credentialType), false)
    }

    /**
     * 退会確認画面を取得して表示する
     */
    private fun showConfirmation(screen: EditUserInformationScreen) {
        // Built from the screen before the confirmation request, so that onConfirm can later pass
        // it to the completion fragment.
        userInfoViewModel = UserInfoViewModel(this, screen, null)
        showProgressDialog()
        navigatorClient.cancellationConfirmation(credentialType)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                replaceFragment(
                    R.id.container,
                    UnsubscribeConfirmFragment.newInstance(it.infoMessage, credentialType),
                    false
                )
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onSendOneTimePassword(isSmsAuthentication: Boolean) {
        showProgressDialog()
        navigatorClient.onetimePasswordScreen(isSmsAuthentication)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only this step uses the back-stack variant. The caller's class name is stored in
                // the fragment and returns as calledFromName, which this activity accepts but does
                // not read.
                replaceFragmentWithBackStack(
                    R.id.container,
                    OnetimePasswordFragment.newInstanceWithCalledFrom(
                        UnsubscribeFragment::class.java.simpleName,
                        OneTimePasswordViewModel(it)
                    ),
                    false
                )
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onPasswordSubmitted(password: String, calledFromName: String) {
        showProgressDialog()
        navigatorClient.editUserInformationScreen(credentialType, password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Pops the stacked password fragment before showConfirmation places the
                // confirmation in the container.
                popAllFragments()
                showConfirmation(it)
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForEditUserInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                // The type check drops the result if the container shows a different fragment by
                // the time the request finishes.
                if (fragment is OnetimePasswordFragment) {
                    fragment.showOnetimePasswordNonDeliveryDialog(screen.mailBtnDispFlg, screen.ivrBtnDispFlg)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryOptionSelected(isIvr: Boolean) {
        showProgressDialog()
        navigatorClient.requestOnetimeFromEditUserInfoForNonDeliveryRelief(isIvr)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                // Uses the same guard as onNonDeliveryLinkClicked: the caption is applied only
                // while the password fragment is still showing.
                if (fragment is OnetimePasswordFragment) {
                    fragment.showCaption(screen.caption)
                }
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryPasswordEntered(password: String, calledFromName: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromEditUserInfoForNonDeliveryRelief(password, credentialType)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Ends the same way as onPasswordSubmitted: an accepted relief password leads to
                // the confirmation screen.
                popAllFragments()
                showConfirmation(it)
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onConfirm() {
        showProgressDialog()
        navigatorClient.unsubscribe(credentialType)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // If confirmation was never shown in this instance, for example after re-creation,
                // userInfoViewModel is null and an empty UserInfoViewModel is passed instead.
                replaceFragment(
                    R.id.container,
                    UnsubscribeCompleteFragment.newInstance(userInfoViewModel ?: UserInfoViewModel(), credentialType),
                    false
                )
            }
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    override fun onUnsubscribeComplete() {
        // 退会後はセッションが無いため、画面の状態を消してログインからやり直す
        navigatorClient.navigatorManager.clearNavigator()
        val intent = LoginActivity.createIntent(this, true)
        // CLEAR_TOP removes activities above an existing LoginActivity, and finish drops this one,
        // so back cannot return into the withdrawn session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onNavigatorError(error: NavigatorError) {
        // A network error needs no navigator round trip, so it only dismisses the dialog and shows
        // a plain alert.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showAlert(getString(R.string.error_network))
            return
        }
        // Other errors first load the navigator's error screen. An alert-type error then shows a
        // dialog here and any other type opens ErrorActivity; if loading the error screen fails,
        // ErrorActivity receives an unknown-screen error instead of the original one.
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                if (error.type == NavigatorErrorType.ALERT_ERROR) {
                    showNavigatorErrorDialog(credentialType, error)
                } else {
                    startActivity(ErrorActivity.createNavigatorErrorIntent(this, credentialType, error))
                }
            }, {
                dismissProgressDialog()
                startActivity(ErrorActivity.createNavigatorErrorIntent(this, credentialType, NavigatorError.createUnknownScreen(null)))
            })
    }
}
