/*
 * Hosts a one-time password step and a ticketing QR info screen in one container, and starts with
 * the password step only when the intent flag set by createOneTimePasswordIntent is true. Password
 * and non-delivery callbacks from OnetimePasswordFragment call NavigatorClient on the io scheduler
 * and handle the reply on the main thread. The reply then swaps in TicketingQrInfoFragment, opens
 * another activity, or updates the current fragment. Each request shows the progress dialog first,
 * dismisses it when a result arrives, and passes failures to errorHandler. Back presses close the
 * activity from the info screen and use default back navigation otherwise.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import jp.co.jalrelin.exreserve.exride.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.extension.findFragmentById
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.TicketingQrInfoFragment
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.TicketingQrInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel

class TicketingQrActivity : BaseActivity(),
    OnetimePasswordFragment.OnetimePasswordListener,
    TicketingQrInfoFragment.OnTicketingQrInfoListener {

    @Inject
    lateinit var userAccountManager: UserAccountManager

    private lateinit var binding: ActivityDetailBinding

    /**
     * Enabled from the start, so every back press reaches this check first, including the one sent
     * by the toolbar home button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The info screen closes the activity outright; any other content, such as the
            // password fragment, goes to goBack.
            supportFragmentManager.findFragmentById(R.id.container)
                .run { if (this is TicketingQrInfoFragment) finish() else goBack() }
        }
    }

    /**
     * Read on first use; an intent without this extra, such as one from
     * createTicketingQrInfoIntent, yields false.
     */
    private val isShowOnetimePassword by lazy {
        intent.getBooleanExtra("BUNDLE_IS_ONETIME_PASSWORD", false)
    }

    private val ticketingQrViewModel by lazy {
        // Read in onCreate only when the password flag is false, which is the case for intents
        // from createTicketingQrInfoIntent, the factory that sets this extra.
        intent.getSerializableExtra("BUNDLE_VIEW_MODEL_TICKETING_QR") as TicketingQrInfoViewModel
    }

    private val oneTimeViewModel by lazy {
        // Read only when the password fragment is first shown; createOneTimePasswordIntent sets
        // this extra together with the flag.
        intent.getSerializableExtra("BUNDLE_VIEW_MODEL_ONE_TIME") as OneTimePasswordViewModel
    }

    @Inject
    lateinit var navigatorClient: NavigatorClient

    private fun showOnetimePasswordFragment() {
        // Not put on the back stack, so the password fragment is the container's first content;
        // info screens pushed later sit on top of it.
        replaceFragment(fragment = OnetimePasswordFragment.newInstance(oneTimeViewModel), addToBackStack = false)
    }

    private fun showTicketingQrInfoFragment(viewModel: TicketingQrInfoViewModel) {
        replaceFragment(fragment = TicketingQrInfoFragment.newInstance(viewModel), addToBackStack = true)
    }

    private fun showError(error: NavigatorError) {
        // Opens ErrorActivity with the error and the last login credential type; this activity is
        // not finished and stays underneath.
        val intent = ErrorActivity.createNavigatorErrorIntent(
            this,
            userAccountManager.getLastLoginCredentialType(),
            error
        )
        startActivity(intent)
    }

    // Disables this callback for one dispatch so the default back navigation runs.
    private fun goBack() {
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        // Re-enabled right away so the next back press is again routed through the fragment check.
        onBackPressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectTicketingQr(this)

        binding = ActivityDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setupToolbar(toolbar)
            onBackPressedDispatcher.addCallback(this@TicketingQrActivity, onBackPressedCallback)
        }

        // The container is empty only on a fresh start; after recreation the restored fragment is
        // kept, and no second one is added.
        findFragmentById(R.id.container) ?: run {
            if (isShowOnetimePassword) {
                showOnetimePasswordFragment()
            } else {
                replaceFragment(
                    fragment = TicketingQrInfoFragment.newInstance(ticketingQrViewModel),
                    addToBackStack = true
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Each screen emitted by the request is wrapped in a TicketingQrInfoViewModel and pushed as
     * the info fragment, and then the progress dialog is dismissed; an error skips both and goes
     * to errorHandler.
     */
    override fun onPasswordEntered(password: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromTicketingQr(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showTicketingQrInfoFragment(TicketingQrInfoViewModel(it)) }
            .subscribe( { dismissProgressDialog() }, errorHandler)
    }

    override fun onNonDeliveryPasswordSubmitted(password: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(password)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A TicketingQrInfoScreen opens the info fragment, and an
                // EditUserInformationScreen opens phone number editing with its comTelNo1; any
                // other screen type only dismisses the progress dialog.
                when (it) {
                    is TicketingQrInfoScreen -> {
                        showTicketingQrInfoFragment(TicketingQrInfoViewModel(it))
                    }
                    is EditUserInformationScreen -> {
                        startActivity(EditUserActivity.createPhoneNumberIntent(this, it.comTelNo1))
                    }
                }
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onNonDeliveryOptionSelected(sendMail: Boolean) {
        showProgressDialog()
        // The returned caption is shown only if the container still holds OnetimePasswordFragment;
        // otherwise the as? cast yields null and the caption is dropped.
        navigatorClient.requestOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief(sendMail)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)
                    ?.showCaption(it.caption)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        // The reply's mailBtnDispFlg and ivrBtnDispFlg are passed to the fragment's non-delivery
        // dialog; as above, nothing is shown if another fragment is in the container.
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForIssuanceOfQrCode()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)
                    ?.showOnetimePasswordNonDeliveryDialog(it.mailBtnDispFlg, it.ivrBtnDispFlg)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    override fun onInfoSelected(caption: Caption) {
        startActivity(DetailActivity.createCaptionIntent(this, caption))
    }

    override fun onNavigatorError(error: NavigatorError) {
        // Network errors are reported in place with a message and skip the errorScreen request
        // entirely.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorMessage(getString(jp.co.jalrelin.exreserve.exride.R.string.error_network))
            return

        }
        // Other errors request errorScreen first; on success, ALERT_ERROR shows an alert in this
        // activity and every other type opens ErrorActivity.
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissProgressDialog()
                    if (error.type == NavigatorErrorType.ALERT_ERROR) {
                        showAlertError(
                            userAccountManager.getLastLoginCredentialType(), error
                        )
                    } else {
                        showError(error)
                    }
                },
                {
                    // If the errorScreen request itself fails, the original error still opens
                    // ErrorActivity after the stack trace is printed.
                    dismissProgressDialog()
                    it.printStackTrace()
                    showError(error)
                }
            )
    }

    companion object {

        fun createTicketingQrInfoIntent(
            context: Context,
            viewModel: TicketingQrInfoViewModel
        ): Intent {
            // Leaves BUNDLE_IS_ONETIME_PASSWORD unset, so isShowOnetimePassword falls back to
            // false and the info fragment is shown first.
            return Intent(context, TicketingQrActivity::class.java).apply {
                putExtra("BUNDLE_VIEW_MODEL_TICKETING_QR", viewModel)
            }
        }

        fun createOneTimePasswordIntent(
            context: Context,
            viewModel: OneTimePasswordViewModel
        ): Intent {
            // Sets the flag to true so that onCreate starts with the password fragment instead of
            // the info screen.
            return Intent(context, TicketingQrActivity::class.java).apply {
                putExtra("BUNDLE_IS_ONETIME_PASSWORD", true)
                putExtra("BUNDLE_VIEW_MODEL_ONE_TIME", viewModel)
            }
        }
    }
}
