/*
 * Runs user registration as one activity that swaps a fragment per step in R.id.container:
 * personal ID or terms, user info, train-delay notice settings, password, credit or IC card,
 * confirmation, one-time password, and a complete or temporary-registration screen. Each fragment
 * reports back through a listener this class implements. The activity then asks NavigatorClient
 * for the next server screen on an IO thread, returns to the main thread, and picks the next
 * fragment by the Screen subtype it gets back. A @State UserInfoViewModel collects the input
 * across steps and is sent in one request at confirmation. credentialType, read from the launch
 * intent, picks the SMART_EX branch or the EXPRESS_RESERVE/J_WEST branch at most steps, and a
 * custom back callback keeps the server flow and the fragment back stack in step.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityRegisterUserBinding
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.hideKeyboard
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.NotificationTrainDelayGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.SettingNotificationTrainDelayFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardInputFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardNoticeFragment
import jp.co.jalrelin.exreserve.fragment.dialog.NotificationDescriptionDialogFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignMembershipTermsFragment
import jp.co.jalrelin.exreserve.fragment.terms.RegisterTermsFragment
import jp.co.jalrelin.exreserve.fragment.terms.RegisterTermsListFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UserInfoFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterCompleteFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterConfirmFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterInputPasswordFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterInputPersonalIdFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterInputUserInfoFragment
import jp.co.jalrelin.exreserve.fragment.userregister.RegisterTemporaryFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.AppsFlyerManager
import jp.co.jalrelin.exreserve.manager.DeviceTokenManager
import jp.co.jalrelin.exreserve.manager.FirstLoginManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.InputtedPassword
import jp.co.jalrelin.exreserve.model.NotificationTrainDelay
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.BaseEnvironment
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.creditcard_auth.CreditCardAuthScreenType
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.ErrorButtonType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.passreminder.PasswordReminderInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterTemporaryScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserCompleteScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserConfirmScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.registration.TermsAgreementScreen
import jp.co.jalrelin.exreserve.viewmodel.mail.MailViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoInputErrorValidationViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Implements every step fragment's listener, so fragments never talk to each other: each event
 * comes here, and the activity decides the next fragment from credentialType and the server's
 * reply.
 */
class RegisterUserActivity : BaseActivity(),
    RegisterInputPersonalIdFragment.OnInputPersonalIdListener,
    RegisterTermsListFragment.OnTermsListener,
    ForeignMembershipTermsFragment.ForeignMembershipTermsListener,
    RegisterInputUserInfoFragment.OnInputUserInfoListener,
    SettingNotificationTrainDelayFragment.OnNotificationTrainDelayListener,
    RegisterInputPasswordFragment.OnInputPasswordListener,
    CreditCardInputFragment.CreditCardInputListener,
    CreditCardNoticeFragment.CreditCardNoticeListener,
    CreditCardAuthWebViewFragment.CreditCardAuthResultListener,
    ICCardInputFragment.ICCardInputListener,
    RegisterConfirmFragment.OnRegisterConfirmListener,
    RegisterCompleteFragment.OnCompleteListener,
    RegisterTemporaryFragment.OnRegisterTemporaryListener,
    UserInfoFragment.OnUserInfoListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    NotificationDescriptionDialogFragment.NotificationDescriptionDialogListener,
    ActionBarEditable {
    /**
     * Inflated in onCreate; it supplies the toolbar and the root view.
     */
    private lateinit var binding: ActivityRegisterUserBinding
    override lateinit var actionBarManager: ActionBarManager
    /**
     * These lateinit fields are filled by appComponent.injectRegisterUser in onCreate, so nothing
     * may read them before that call.
     */
    lateinit var navigatorClient: NavigatorClient
    lateinit var userAccountManager: UserAccountManager
    lateinit var appConfig: AppConfig

    /**
     * Shared error sink for every Rx chain here. It first dismisses the progress dialog that each
     * chain opens, then sends AppConfigException to the config handler and any other Throwable to
     * handleError. Because of this, throwing inside a doOnNext is enough to end a step with an
     * error report.
     */
    override val errorHandler: Consumer<Throwable> = Consumer { e ->
        dismissProgressDialog()
        if (e is AppConfigException) {
            handleConfigException(e)
        } else {
            handleError(e)
        }
    }

    /**
     * An UPDATABLE_VERSION error only offers an update and the user stays on this screen. Any
     * other config error type opens ErrorActivity on top of this activity.
     */
    private fun handleConfigException(exception: AppConfigException) {
        if (AppConfigErrorType.UPDATABLE_VERSION == exception.errorType) {
            showUpdateDialog()
        } else {
            val intent = ErrorActivity.createAppConfigErrorIntent(this, exception)
            startActivity(intent)
        }
    }

    /**
     * Created enabled and registered in onCreate. It checks the fragment now in R.id.container and
     * handles back for it. popToRootAndEnableBack turns it off for one dispatch, so the default
     * back handling can pop the stack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // Back is swallowed on the complete, temporary-registration and card web-auth screens.
            // The first two are shown without a back-stack entry, so they can only be left through
            // their own listeners.
            if (fragment is RegisterCompleteFragment || fragment is CreditCardAuthWebViewFragment ||
                fragment is RegisterTemporaryFragment
            ) {
                return
            }
            // The personal ID screen is the first step for EXPRESS_RESERVE and J_WEST, so back
            // from it leaves registration.
            if (fragment is RegisterInputPersonalIdFragment) {
                finish()
            }
            // The terms list is the first screen for SMART_EX, because onCreate opens it directly.
            // For SMART_EX, back there asks the user to confirm, since declining the terms ends
            // registration.
            if (fragment is RegisterTermsListFragment) {
                when (credentialType) {
                    CredentialType.SMART_EX -> {
                        AlertDialog.Builder(this@RegisterUserActivity)
                            .setMessage(R.string.terms_disagree_OR)
                            .setPositiveButton(R.string.ok) { _, _ ->
                                finish()
                            }
                            .show()
                    }

                    // For these types the terms list was reached from personal ID entry, so back
                    // only pops to that step.
                    CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                        popToRootAndEnableBack()
                    }

                    else -> {}
                }
                return
            }
            // This rule applies only while no RegisterConfirmFragment is in the stack. Back from
            // user-info entry then returns to personal ID entry, skipping the terms screens pushed
            // in between. Once a confirm entry exists, user info was opened as an edit, and the
            // general rule below applies.
            if (fragment is RegisterInputUserInfoFragment &&
                credentialType != CredentialType.SMART_EX &&
                supportFragmentManager.findFragmentByTag(RegisterConfirmFragment::class.java.simpleName) == null
            ) {
                popBackStackExclusive(RegisterInputPersonalIdFragment::class.java.simpleName)
                return
            }
            // Back from the one-time password screen first moves the server flow back to the
            // user-information step. Only when that succeeds is the fragment popped. Popping first
            // would leave the server on the OTP step.
            if (fragment is OnetimePasswordFragment) {
                showProgressDialog()
                navigatorClient.transitionRegisterUserInformation(credentialType)
                    .compose(bindUntilDestroy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Consumer { popToRootAndEnableBack() })
                    .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
                return
            }
            // Leaving a card input that holds entered data asks for confirmation first. Otherwise
            // the screen just pops.
            if (isCardInputShown()) {
                showBackAgreeDialog()
            } else {
                popToRootAndEnableBack()
            }
        }
    }

    /**
     * Customer ID from the personal ID step. It is copied into each newly built UserInfoViewModel
     * as ticketNumber. It stays null for SMART_EX.
     */
    @State
    var userId: String? = null

    @State
    var apiNumber = ""

    /**
     * Overwritten in onCreate from the launch intent, so the default only matters before that
     * assignment.
     */
    @State
    var credentialType = CredentialType.EXPRESS_RESERVE

    /**
     * Working model for the whole flow. For SMART_EX, onCreate replaces it with one built from the
     * navigator's current screen. Listeners write each step's results into it, and
     * onUserInfoInputCompleted and onUserInfoFixCompleted swap in the fragment's instance.
     */
    @State
    var viewModel = UserInfoViewModel()

    // アバウトアプリから選択されたか否かのフラグ。true: アバウトアプリから選択された false:それ以外
    @State
    var fromAboutThisApp = false

    /**
     * True when the IC card fragment reports getCorrect() or the credit card fragment is in
     * editMode. Only these two cases make back ask before discarding input.
     */
    private fun isCardInputShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        return (fragment is ICCardInputFragment && fragment.getCorrect()) ||
                (fragment is CreditCardInputFragment && fragment.editMode)
    }

    /**
     * Looks the fragment up by tag rather than by container. This lets it clear the card inputs
     * even after another fragment has been pushed over it.
     */
    private fun resetCreditCardInputFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(CreditCardInputFragment::class.java.simpleName)
        if (fragment is CreditCardInputFragment) {
            fragment.resetInputs()
        }
    }

    /**
     * Request code 1 is used only by showErrorScreen's about-this-app branch. Any result for it,
     * including cancel, closes this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            finish()
        }
    }

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the navigator, account and config fields are touched anywhere below.
        appComponent.injectRegisterUser(this)

        binding = ActivityRegisterUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedCallback.let { callback ->
            onBackPressedDispatcher.addCallback(
                this,
                callback
            )
        }

        // The intent must carry a CredentialType under this key, as createIntent does. A missing
        // or wrong extra makes the cast throw during onCreate.
        credentialType = intent?.getSerializableExtra("arg_credential_type") as CredentialType
        fromAboutThisApp = intent?.getBooleanExtra(aboutThisAppExtraKey, false) ?: false
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores the back stack and the @State fields restore viewModel, so adding again would
        // stack duplicates.
        if (savedInstanceState == null) {
            if (credentialType == CredentialType.SMART_EX) {
                // For SMART_EX the navigator must already be on a RegisterUserInformationScreen
                // when this activity starts. Its data, including the terms links, seeds viewModel.
                val screen = navigatorClient.getCurrentScreen() as RegisterUserInformationScreen
                viewModel = UserInfoViewModel(screen)
            }
            // The foreign build always begins with the membership terms, whatever credentialType
            // is. Other builds begin with the terms list for SMART_EX or personal ID entry for the
            // other two types.
            if (isForeignAndroidBinary()) {
                showForeignMembershipTerms()
            } else {
                when (credentialType) {
                    CredentialType.SMART_EX -> showTermsListFragment(viewModel.termsLinks)
                    CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> showRegisterPersonalIdFragment()
                    else -> {}
                }
            }
        }
        // The listener runs on pushes as well as pops. Each time it hides the keyboard, and it
        // tells the new top fragment when that fragment implements DetectPopBackStackFragment.
        supportFragmentManager.addOnBackStackChangedListener { notifyDetectPopBackStackFragment() }
    }

    /**
     * Home is sent through the dispatcher, so the toolbar's up arrow follows the same rules as the
     * system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // toolbar left item click
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    // endregion

    override fun shouldSkipErrorDialog(): Boolean {
        // Returns true whenever the navigator holds a current screen. The base class decides what
        // that flag skips.
        return navigatorClient.getCurrentScreen() != null
    }

    /**
     * Returns early when the container is empty, for example while the activity is finishing.
     */
    private fun notifyDetectPopBackStackFragment() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container) ?: return
        hideKeyboard()
        if (fragment is DetectPopBackStackFragment) {
            fragment.detectPopBackStack()
        }
    }

    /**
     * A network error only shows a message and keeps the current screen. Every other error first
     * loads the navigator's error screen, and the result then chooses between a dialog and
     * ErrorActivity.
     */
    override fun onNavigatorError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showErrorMessage(getString(R.string.error_network))
            return
        }
        navigatorClient.errorScreen()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dismissProgressDialog()
                // A card-input error that arrives while the card notice is on top pops back to the
                // card input entry. The dialog that follows then shows over the input the user
                // must correct.
                if ((error.isAlertCardInputInvalid || error.isFailedCardInputInvalid)
                    && supportFragmentManager.findFragmentById(R.id.container) is CreditCardNoticeFragment
                ) {
                    popBackStackExclusive(CreditCardInputFragment::class.java.simpleName)
                }
                // Alert-type errors become a dialog over the current step. Every other type opens
                // the full error screen.
                when (error.type) {
                    NavigatorErrorType.ALERT_ERROR, NavigatorErrorType.ALERT_CARD_INPUT_INVALID -> showNavigatorErrorDialog(
                        credentialType, error
                    )
                    else -> showErrorScreen(error)
                }
            }, Consumer {
                // If even the error screen cannot be loaded, the flow cannot go on. The user sees
                // an unknown-screen error, and this activity finishes.
                dismissProgressDialog()
                it.printStackTrace()
                showErrorScreen(NavigatorError.createUnknownScreen(null))
                finish()
            })
    }

    // コールバックを一時的に無効にして、ひとつ前の画面に戻る
    private fun popToRootAndEnableBack() {
        // With this callback off, the dispatcher passes the back press to its other handlers, such
        // as the fragment manager's back-stack pop. Turning it on again straight after means only
        // this one press skips the custom rules.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Pushed with a back-stack entry, which lets the back callback pop from it to the previous
     * step.
     */
    private fun showTermsListFragment(termsLinkList: TermsLinkList) {
        replaceFragment(
            fragment = RegisterTermsListFragment.newInstance(termsLinkList),
            addToBackStack = true
        )
    }

    private fun showRegisterPersonalIdFragment() {
        replaceFragment(
            fragment = RegisterInputPersonalIdFragment.newInstance(credentialType),
            addToBackStack = true
        )
    }

    /**
     * Confirming tells the server to leave the card step before the fragment is popped. Cancelling
     * does nothing and keeps the entered data.
     */
    private fun showBackAgreeDialog() {
        val message = getString(R.string.user_info_back_dialog_message)
        showConfirmMessage(
            message,
            {
                // The fragment is read again when the user confirms, because the top fragment may
                // have changed while the dialog was open.
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is CreditCardInputFragment) {
                    showProgressDialog()
                    // The credit card and IC card screens use different navigator calls to return
                    // to the user-information step. In both cases the pop happens only after the
                    // call succeeds.
                    navigatorClient.registerUserInformation()
                        .compose(bindUntilDestroy())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(Consumer { popToRootAndEnableBack() })
                        .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
                } else if (fragment is ICCardInputFragment) {
                    showProgressDialog()
                    navigatorClient.toRegisterUserInformation()
                        .compose(bindUntilDestroy())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(Consumer { popToRootAndEnableBack() })
                        .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
                } else {
                    popToRootAndEnableBack()
                }
            },
            {}
        )
    }

    /**
     * Not added to the back stack. It is the first screen of the foreign build, so there is
     * nothing below it to return to.
     */
    private fun showForeignMembershipTerms() {
        replaceFragment(
            fragment = ForeignMembershipTermsFragment.newInstance(true),
            addToBackStack = false
        )
    }

    /**
     * Used for first entry, from personal ID or foreign terms, and for SMART_EX edits from
     * confirmation. It differs from showRegisterInputUserInfoFragment only in the extra true flag
     * passed to newInstance.
     */
    private fun showInputUserInfoFragment(viewModel: UserInfoViewModel) {
        addFragmentToBackStack(
            R.id.container,
            RegisterInputUserInfoFragment.newInstance(credentialType, viewModel)
        )
    }

    /**
     * Called after SMART_EX terms agreement. It passes the extra true flag.
     */
    private fun showRegisterInputUserInfoFragment(viewModel: UserInfoViewModel) {
        addFragmentToBackStack(
            R.id.container,
            RegisterInputUserInfoFragment.newInstance(credentialType, viewModel, true)
        )
    }

    /**
     * Pushed after the train-delay settings of a first pass, giving the order settings, then
     * password, then confirmation or card input.
     */
    private fun showRegisterPasswordFragment() {
        addFragmentToBackStack(
            R.id.container,
            RegisterInputPasswordFragment.newInstance(credentialType = credentialType)
        )
    }

    /**
     * Reached from the confirmation screen's edit button. The true flag tells the fragment it is
     * an edit, and onPasswordEntered then returns to confirmation instead of moving forward.
     */
    private fun showPasswordInputFragment() {
        replaceFragment(
            fragment = RegisterInputPasswordFragment.newInstance(true, credentialType),
            addToBackStack = true
        )
    }

    /**
     * Edit variant, opened from confirmation with type REGISTER_FIX. onSettingsConfirmed uses that
     * type to go back to confirmation.
     */
    private fun showTrainDelaySettingFrag(trainDelay: NotificationTrainDelay) {
        replaceFragment(
            fragment = SettingNotificationTrainDelayFragment.newInstance(
                SettingNotificationTrainDelayFragment.Type.REGISTER_FIX, trainDelay, credentialType
            ),
            addToBackStack = true
        )
    }

    /**
     * First-pass variant with type REGISTER. onSettingsConfirmed uses that type to move on to
     * password entry.
     */
    private fun showTrainDelaySettingFragment(trainDelay: NotificationTrainDelay) {
        addFragmentToBackStack(
            R.id.container,
            SettingNotificationTrainDelayFragment.newInstance(
                SettingNotificationTrainDelayFragment.Type.REGISTER,
                trainDelay,
                credentialType
            )
        )
    }

    /**
     * Shown at most until the user closes it once. onClose stores the flag that this check reads.
     */
    private fun showNotificationDescriptionIfNeeded() {
        if (FirstLoginManager.isNotificationDescriptionDisplayed(this)) {
            return
        }
        val dialog = NotificationDescriptionDialogFragment.newInstance()
        dialog.show(supportFragmentManager)
    }

    private fun showTrainDelayGuidanceFragment() {
        addFragmentToBackStack(R.id.container, NotificationTrainDelayGuidanceFragment.newInstance())
    }

    /**
     * Opens the IC card screen prefilled from viewModel for edits from confirmation.
     * showEmptyIcCardInputFragment opens it blank after the credit card step.
     */
    private fun showIcCardInputFragment(viewModel: UserInfoViewModel?) {
        addFragmentToBackStack(R.id.container, ICCardInputFragment.newInstance(viewModel, true))
    }

    private fun showEmptyIcCardInputFragment() {
        addFragmentToBackStack(R.id.container, ICCardInputFragment.newInstance())
    }

    private fun showCreditCardInputFragment(viewModel: UserInfoViewModel?) {
        addFragmentToBackStack(
            R.id.container,
            CreditCardInputFragment.newInstance(
                CreditCardInputFragment.TransitionSourceScreen.FROM_REGISTER_USER
            )
        )
    }

    /**
     * Card inputs are cleared before the notice is pushed. The notice receives the number and
     * expiry as arguments, so the input screen no longer needs to hold them.
     */
    private fun showCreditCardNotice(cardNumber: String, year: String, month: String) {
        resetCreditCardInputFragment()
        addFragmentToBackStack(R.id.container, CreditCardNoticeFragment.newInstance(cardNumber, year, month))
    }

    private fun showCreditCardNoticeFromModel(
        viewModel: UserInfoViewModel,
        cardNumber: String,
        year: String, month: String
    ) {
        resetCreditCardInputFragment()
        addFragmentToBackStack(
            R.id.container,
            CreditCardNoticeFragment.newInstance(cardNumber, year, month)
        )
    }

    /**
     * For SMART_EX this follows password confirmation during the first pass.
     */
    private fun showCreditCardInputFromRegister() {
        replaceFragment(
            fragment = CreditCardInputFragment.newInstance(
                CreditCardInputFragment.TransitionSourceScreen.FROM_REGISTER_USER
            ),
            addToBackStack = true
        )
    }

    /**
     * Pushed with a back-stack entry and no pop. Callers that return from an edit first pop
     * through the old RegisterConfirmFragment entry, so only one confirmation stays in the stack.
     */
    private fun showRegisterConfirmFragment(viewModel: UserInfoViewModel) {
        addFragmentToBackStack(R.id.container, RegisterConfirmFragment.newInstance(credentialType, viewModel))
    }

    /**
     * A Screen that is not a NormalScreen gives the view model null instead of failing the cast.
     */
    private fun showOnetimePasswordFragment(screen: Screen) {
        val oneTimePasswordViewModel = OneTimePasswordViewModel(screen as? NormalScreen)
        replaceFragment(
            fragment = OnetimePasswordFragment.newInstanceWithFromType(
                oneTimePasswordViewModel,
                OnetimePasswordFragment.FromType.SIGN_UP
            ),
            addToBackStack = true
        )
    }

    /**
     * No back-stack entry is added, and the back callback ignores this fragment, so registration
     * can only end through onRegistrationCompleted.
     */
    private fun showRegisterCompleteFragment(screen: Screen) {
        replaceFragment(fragment = RegisterCompleteFragment.newInstance(), addToBackStack = false)
        val completeScreen = screen as? RegisterUserCompleteScreen
        // The card company code comes only from a RegisterUserCompleteScreen. A
        // RegisterUserConfirmScreen passed here logs an empty code.
        val code = completeScreen?.comCreditCompany ?: ""
        AppsFlyerManager.logRegistrationComplete(this, code)
    }

    /**
     * Like the complete screen, it is final: no back-stack entry, and back is ignored.
     */
    private fun showRegisterTemporaryFragment() {
        replaceFragment(fragment = RegisterTemporaryFragment.newInstance(), addToBackStack = false)
    }

    /**
     * This branch applies only when the flow came from the about-this-app screen and the error
     * offers a back-to-login button. The error screen then gets a redo-from-start label and is
     * opened for a result. Any other error opens ErrorActivity over this activity, which stays
     * open.
     */
    private fun showErrorScreen(error: NavigatorError) {
        if (fromAboutThisApp && error.buttonType === ErrorButtonType.BACK_TO_LOGIN) {
            // startActivityForResult で起動し、戻ってきたら onActivityResult の中で finish する
            val intent = ErrorActivity.createNavigatorErrorIntent(
                this,
                credentialType,
                error,
                R.string.register_redo_from_the_start_button,
                true
            )
            startActivityForResult(intent, 1)
        } else {
            val intent = ErrorActivity.createNavigatorErrorIntent(this, credentialType, error)
            startActivity(intent)
        }
    }

    /**
     * The server returned the user-information screen with validation errors. DetailActivity shows
     * them, and this activity keeps its state for the user to fix.
     */
    private fun startDetailActivity(viewModel: UserInfoInputErrorValidationViewModel) {
        val intent = DetailActivity.createUserInfoInputErrorIntent(this, viewModel)
        startActivity(intent)
    }

    // region Listener
    // region OnInputPersonalIdListener
    override fun onPersonalIdInputted(identification: Identification, apiNumber: String) {
        // SMART_EX reads the SMART_EX service config and every other type reads EXPRESS, so the
        // session is started against the service that matches the registration type.
        val service =
            if (credentialType == CredentialType.SMART_EX) Service.SMART_EX else Service.EXPRESS
        showProgressDialog()

        // subscribeOn(io) applies to the whole chain above observeOn: the version check, the
        // navigator setup and personalIdConfirm all run off the main thread. Only the routing
        // doOnNext runs on the main thread, where fragment transactions are allowed.
        appConfig.checkVersionAndUpdateDefineIfNeed(service)
            .doOnNext(Consumer { environment: BaseEnvironment ->
                if (navigatorClient.navigatorManager.getSessionKey() == null) {
                    navigatorClient.navigatorManager
                        .setSessionKey(environment.environmentType.getBaseURL(service))
                    navigatorClient.navigatorManager.setStartPage(environment.hostNumber)
                    navigatorClient.navigatorManager.initNavigator()
                }
            })
            .flatMap { navigatorClient.personalIdConfirm(identification) }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: Screen? ->
                userId = identification.customerId
                // A terms screen means the user must agree before entering data. A
                // user-information screen skips straight to data entry with a new view model that
                // carries the customer ID as ticketNumber.
                when (screen) {
                    is TermsAgreementScreen -> {
                        showTermsListFragment(screen.getTermsLinkList())
                    }

                    is RegisterUserInformationScreen -> {
                        val viewModel = UserInfoViewModel(screen)
                        viewModel.ticketNumber = userId
                        showInputUserInfoFragment(viewModel)
                    }

                    else -> {
                        // Any other screen means the server flow differs from what this activity
                        // supports. Throwing sends the failure to errorHandler.
                        throw UnknownScreenFlowException("unknown screen $screen")
                    }
                }
            })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }
    // endregion

    // region OnTermsListener
    override fun onTermsLinkSelected(termsLinkUrl: String) {
        // Each terms link opens on top of the list, so back returns to the list.
        addFragmentToBackStack(R.id.container, RegisterTermsFragment.newInstance(termsLinkUrl))
    }

    /**
     * Only the terms-list flow arrives here. It reuses the activity viewModel, which for SMART_EX
     * was seeded in onCreate.
     */
    override fun onAgreeTapped() {
        showRegisterInputUserInfoFragment(viewModel)
    }
    // endregion

    // region ForeignMembershipTermsListener
    override fun onTermsAgreed() {
        // The foreign membership terms lead to the same user-info entry as the personal ID path,
        // using the current viewModel.
        showInputUserInfoFragment(viewModel)
    }
    // endregion

    // region OnInputPasswordListener
    override fun onPasswordEntered(inputtedPassword: InputtedPassword) {
        // Edit path from confirmation: the value and its confirmation are stored on viewModel.
        // They are later sent as the lastName and firstName arguments of the registration request.
        viewModel.lastName = inputtedPassword.value
        viewModel.firstName = inputtedPassword.confirm
        // The old confirmation entry and everything above it are popped before a fresh
        // confirmation is pushed, so the back stack ends with a single confirm screen.
        popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
        showRegisterConfirmFragment(viewModel)
    }

    override fun onPasswordConfirmed(inputtedPassword: InputtedPassword) {
        viewModel.lastName = inputtedPassword.value
        viewModel.firstName = inputtedPassword.confirm
        // On the first pass, SMART_EX still needs a credit card, while EXPRESS_RESERVE and J_WEST
        // go straight to confirmation. Any other type does nothing.
        when (credentialType) {
            CredentialType.SMART_EX -> {
                showCreditCardInputFromRegister()
            }

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                showRegisterConfirmFragment(viewModel)
            }

            else -> {}
        }
    }
    // endregion

    // region CreditCardNoticeListener
    override fun onCardInfoInputted(cardNumber: String, year: String, month: String) {
        showProgressDialog()
        // The result of inputCreditCard must be a CreditCardInputScreen, or the cast throws and
        // errorHandler reports it. If isAuthRequired is set, the card is also registered and that
        // screen is used. Otherwise the input screen passes through unchanged.
        navigatorClient.inputCreditCard(cardNumber, year, month)
            .flatMap { screen: Screen ->
                if ((screen as CreditCardInputScreen).isAuthRequired) {
                    navigatorClient.registerCreditCard(cardNumber, year, month)
                } else {
                    Observable.just(screen)
                }
            }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: Screen? ->
                if (screen is RegisterUserICCardInputScreen) {
                    // An IC card input screen means the card was accepted without a web check, so
                    // the flow moves on to the IC card step.
                    showEmptyIcCardInputFragment()
                } else {
                    // Any other screen must be a CreditCardInputScreen that needs the web check. A
                    // different type throws, and errorHandler reports it.
                    screen as CreditCardInputScreen
                    val authUrl = screen.authenticationId
                    // The web check cannot start without tanking info, so a missing value fails
                    // here and goes to errorHandler.
                    val tankingInfo = requireNotNull(screen.tankingInfo)
                    val id = cardNumber
                    // The expiry is month followed by year. For example, month "07" and year "26"
                    // give "0726".
                    val expiration = month + year
                    replaceFragment(
                        fragment = CreditCardAuthWebViewFragment.newInstance(
                            CreditCardAuthScreenType.Tanking(
                                authUrl, tankingInfo, id, expiration
                            ), CreditCardAuthWebViewFragment.FromType.UserRegistration
                        ),
                        addToBackStack = true
                    )
                }
            })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onCardInfoUpdated(cardNumber: String, year: String, month: String) {
        showProgressDialog()
        // Edit path from confirmation. The server is returned to user information, the new card is
        // sent, and the card is registered when isAuthRequired is set. The three calls run in
        // order, so any failure stops the chain.
        navigatorClient.registerUserInformation()
            .flatMap { navigatorClient.registerCreditInformationForDevelopment(cardNumber, year, month) }
            .flatMap { screen: Screen ->
                if ((screen as CreditCardInputScreen).isAuthRequired) {
                    navigatorClient.registerCreditCard(cardNumber, year, month)
                } else {
                    Observable.just(screen)
                }
            }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: Screen? ->
                if (screen is RegisterUserInformationScreen) {
                    // Without an auth step, the updated user data refreshes viewModel and replaces
                    // the confirmation screen.
                    viewModel.populateFromRegisterInformation(this, screen)
                    popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
                    showRegisterConfirmFragment(viewModel)
                } else {
                    // Same web-check launch as onCardInfoInputted, with month-then-year expiry.
                    screen as CreditCardInputScreen
                    val authUrl = screen.authenticationId
                    val tankingInfo = requireNotNull(screen.tankingInfo)
                    val id = cardNumber
                    val expiration = month + year
                    replaceFragment(
                        fragment = CreditCardAuthWebViewFragment.newInstance(
                            CreditCardAuthScreenType.Tanking(
                                authUrl, tankingInfo, id, expiration
                            ), CreditCardAuthWebViewFragment.FromType.UserRegistration
                        ),
                        addToBackStack = true
                    )
                }
            })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onSecurityCodeEntered(securityCode: String) {
        super.onSecurityCodeEntered(securityCode)
    }
    // endregion

    // region CreditCardAuthResultListener
    override fun onCreditCardAuthResult(screen: Screen) {
        // The web check reports the server's next screen. After a first-pass card check the flow
        // goes on to a blank IC card screen. After an edit it goes back to confirmation. Any other
        // screen type is ignored.
        if (screen is RegisterUserICCardInputScreen) {
            viewModel.populateFromIcCardInput(this, screen)
            popBackStackInclusive(CreditCardNoticeFragment::class.java.simpleName)
            showEmptyIcCardInputFragment()
        } else if (screen is RegisterUserInformationScreen) {
            // Popping through RegisterConfirmFragment also drops the card screens pushed above it,
            // so back from the new confirmation does not return into the card flow.
            viewModel.populateFromRegisterInformation(this, screen)
            popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
            showRegisterConfirmFragment(viewModel)
        }
    }

    /**
     * Handled like onNavigatorError for network errors. For other errors the card input is
     * restored and a dialog is shown, and the activity is never finished.
     */
    override fun onCreditCardAuthError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            val message = getString(R.string.error_network)
            showErrorMessage(message)
            return
        }
        navigatorClient.errorScreen()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                dismissProgressDialog()
                // The stack is returned to the card input screen before the dialog shows, so the
                // user can enter the card again right away.
                popBackStackExclusive(CreditCardInputFragment::class.java.simpleName)
            })
            .subscribe(Consumer { showNavigatorErrorDialog(credentialType, error) }, Consumer {
                // If the error screen itself fails to load, the unknown-screen error page opens.
                // Unlike onNavigatorError, this activity stays open.
                dismissProgressDialog()
                it.printStackTrace()
                showErrorScreen(NavigatorError.createUnknownScreen(null))
            })
    }
    // endregion

    // region OnetimePasswordListener
    override fun onPasswordSubmitted(password: String, tag: String) {
        super<OnetimePasswordFragment.OnetimePasswordListener>.onPasswordSubmitted(password, tag)
    }

    override fun onNonDeliveryPasswordSubmitted(tag: String) {
        super<OnetimePasswordFragment.OnetimePasswordListener>.onNonDeliveryPasswordSubmitted(tag)
    }

    override fun onPasswordEntered(password: String) {
        // The progress dialog shown here is closed later by registerDeviceTokenIfExists on success
        // or by errorHandler on failure. The auth subscriptions have empty success handlers.
        showProgressDialog()
        when (credentialType) {
            CredentialType.SMART_EX -> {
                authOnetimePasswordSmartEx(password)
            }

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                authOnetimePasswordExpress(password)
            }

            else -> {}
        }
    }

    override fun onNonDeliveryOptionSelected(hasExistingPhoneNumber: Boolean) {
        super<OnetimePasswordFragment.OnetimePasswordListener>.onNonDeliveryOptionSelected(
            hasExistingPhoneNumber
        )
    }

    override fun onNonDeliveryPasswordEntered(password: String, tag: String) {
        super<OnetimePasswordFragment.OnetimePasswordListener>.onNonDeliveryPasswordEntered(
            password,
            tag
        )
    }

    override fun onNonDeliveryLinkClicked() {
        super<OnetimePasswordFragment.OnetimePasswordListener>.onNonDeliveryLinkClicked()
    }
    // endregion

    private fun authOnetimePasswordExpress(password: String) {
        // EXPRESS_RESERVE and J_WEST end in temporary registration. The device token is registered
        // before that screen appears.
        navigatorClient.registerExpressReserveUser(password)
            .compose(
                bindUntilDestroy()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                registerDeviceTokenIfExists { showRegisterTemporaryFragment() }
            })
            .subscribe(Consumer { }, errorHandler)
    }

    private fun authOnetimePasswordSmartEx(password: String) {
        // SMART_EX registers fully once the confirm number is accepted. The returned screen is
        // passed on so the complete screen can log its card company code.
        navigatorClient.registerUserWithConfirmNumber(password)
            .compose(
                bindUntilDestroy()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: Screen ->
                registerDeviceTokenIfExists { showRegisterCompleteFragment(screen) }
            })
            .subscribe(Consumer { }, errorHandler)
    }

    // region NotificationDescriptionDialogListener
    override fun onClose() {
        // Stores the flag that showNotificationDescriptionIfNeeded checks, so the dialog appears
        // only until its first close.
        FirstLoginManager.setNotificationDescriptionDisplayed(this, true)
    }
    // endregion

    // region CreditCardInputListener
    override fun onEditCardInput(cardNumber: String, year: String, month: String) {
        // Both card-input callbacks lead to the card notice with the entered number and expiry.
        // The notice then reports through onCardInfoInputted or onCardInfoUpdated.
        showCreditCardNotice(cardNumber, year, month)
    }

    override fun onNewCardInput(cardNumber: String, year: String, month: String) {
        showCreditCardNoticeFromModel(viewModel, cardNumber, year, month)
    }
    // endregion

    // region CompleteListener / RegisterTemporaryListener
    override fun onRegistrationCompleted() {
        // Clearing the navigator first means the next session starts fresh: onPersonalIdInputted
        // sets it up again only when no session key exists.
        navigatorClient.navigatorManager.clearNavigator()
        val intent = LoginActivity.createIntent(this, true, fromAboutThisApp)
        // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes the
        // activities above it. The true flag and fromAboutThisApp tell login how it was reached.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    override fun onTemporaryRegistrationCompleted() {
        navigatorClient.navigatorManager.clearNavigator()
        val intent = LoginActivity.createIntent(this, true, fromAboutThisApp)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
    // endregion

    // region ICCardInputListener
    override fun onCardNumberEntered(icCardNumber: String) {
        // The IC card analytics event is sent only for SMART_EX, before the request.
        showProgressDialog()
        // アナリティクスイベント
        if (credentialType == CredentialType.SMART_EX) {
            val constants = AnalyticsConstants.TOUCH_NEXT_INPUT_IC_CARD
            // The foreign build logs the orId item ID and other builds log the smartEx one. The
            // constant must define itemId, or the !! throws here.
            val bundle: Bundle = if (isForeignAndroidBinary()) {
                bundleOf(
                    "content_type" to constants.label,
                    "item_id" to constants.itemId!!.orId
                )
            } else {
                bundleOf(
                    "content_type" to constants.label,
                    "item_id" to constants.itemId!!.smartEx
                )
            }

            this.logEvent("select_content", bundle)
        }
        // First-pass IC card registration. The returned user information fills viewModel and
        // pushes the first confirmation screen.
        navigatorClient.registerICCard(icCardNumber)
            .compose(
                bindUntilDestroy()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<RegisterUserInformationScreen> { screen: RegisterUserInformationScreen? ->
                viewModel.populateFromRegisterInformation(this, screen!!)
                showRegisterConfirmFragment(viewModel)
            })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onRegisteredCardSubmitted(icCardNumber: String) {
        showProgressDialog()
        navigatorClient.registerICCard(icCardNumber)
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer<RegisterUserInformationScreen> { screen: RegisterUserInformationScreen? ->
                viewModel.populateFromRegisterInformation(this, screen!!)
                // Edit path: the old confirmation is popped before the refreshed one is pushed,
                // unlike onCardNumberEntered.
                popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
                showRegisterConfirmFragment(viewModel)
            })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onCardRegistrationSubmitted(icCardNumber: String, icCardName: String, isChecked: Boolean) {
    }
    // endregion

    // region OnRegisterConfirmListener
    override fun onCancelled() {
        // Cancel on confirmation opens the train-delay guidance screen on top of the stack.
        showTrainDelayGuidanceFragment()
    }

    override fun onEditIcInfo() {
        showProgressDialog()
        // The server is moved to the user-information input step first. The IC card editor opens
        // only after that succeeds.
        navigatorClient.transitionRegisterUserInformationInput()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { showIcCardInputFragment(viewModel) })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onEditCreditCard() {
        showProgressDialog()
        // Same order as the IC edit, but opening the user information that leads to card input.
        navigatorClient.openRegisterUserInformation()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { showCreditCardInputFragment(viewModel) })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onEditPassword() {
        showPasswordInputFragment()
    }

    override fun onEditTrainDelay() {
        // The third argument is true only when confirmNoticeType is SMS. The fragment opens with
        // type REGISTER_FIX, so confirming returns to confirmation.
        showTrainDelaySettingFrag(
            NotificationTrainDelay(
                viewModel.hasIcCard, viewModel.icCardRegistered,
                viewModel.confirmNoticeType == ConfirmNumberNoticeType.SMS, viewModel.memberNumber,
                viewModel.phoneNumbers, viewModel.nickname, viewModel.addresses
            )
        )
    }

    override fun onEditUserInfo() {
        // SMART_EX edits the data already in viewModel. The other types fetch fresh user
        // information from the server and build a new model with the saved customer ID.
        when (credentialType) {
            CredentialType.SMART_EX -> {
                showInputUserInfoFragment(viewModel)
            }

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                showProgressDialog()
                navigatorClient.editUserInformation()
                    .map { screen: Screen ->
                        val model = UserInfoViewModel(screen as RegisterUserInformationScreen)
                        model.ticketNumber = userId
                        model
                    }
                    .compose(bindUntilDestroy())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Consumer { model: UserInfoViewModel? -> showInputUserInfoFragment(model!!) })
                    .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
            }

            else -> {}
        }
    }

    override fun onRegisterConfirmed(viewModel: UserInfoViewModel?) {
        // Confirming sends everything collected in the activity viewModel. The argument is not
        // used.
        when (credentialType) {
            CredentialType.SMART_EX -> {
                registerUserSmartEx()
            }

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                registerUserTemporaryExpress()
            }

            else -> {}
        }
    }
    // endregion

    // region NotificationListener
    override fun onSettingsConfirmed(
        screenType: SettingNotificationTrainDelayFragment.Type,
        updatedSettings: NotificationTrainDelay
    ) {
        // The fragment's settings are copied into viewModel fields under the names used in the
        // request calls below: delayNoticeEnabled into hasIcCard, delayMinTimeEnabled into
        // icCardRegistered, trainDelayMinTime into memberNumber, and trainDelayNoticeTiming into
        // nickname.
        viewModel.apply {
            hasIcCard = updatedSettings.delayNoticeEnabled
            icCardRegistered = updatedSettings.delayMinTimeEnabled
            memberNumber = updatedSettings.trainDelayMinTime
            nickname = updatedSettings.trainDelayNoticeTiming
        }
        // REGISTER comes from the first pass and moves on to password entry. REGISTER_FIX comes
        // from confirmation and replaces it. Any other type only updates viewModel.
        if (screenType === SettingNotificationTrainDelayFragment.Type.REGISTER) {
            showRegisterPasswordFragment()
        } else if (screenType === SettingNotificationTrainDelayFragment.Type.REGISTER_FIX) {
            popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
            showRegisterConfirmFragment(viewModel)
        }
    }
    // endregion

    // region OnUserInfoListener
    override fun onUserInfoInputCompleted(userInfo: UserInfoViewModel) {
        // The fragment's model becomes the working model. The settings screen is built from it,
        // with the third argument true only for SMS confirm-number notices.
        this.viewModel = userInfo
        showTrainDelaySettingFragment(
            NotificationTrainDelay(
                viewModel.hasIcCard, viewModel.icCardRegistered,
                viewModel.confirmNoticeType == ConfirmNumberNoticeType.SMS, viewModel.memberNumber,
                viewModel.phoneNumbers, viewModel.nickname, viewModel.addresses
            )
        )
        // The dialog opens over the settings screen that was just pushed.
        showNotificationDescriptionIfNeeded()
    }

    override fun onUserInfoFixCompleted(userInfo: UserInfoViewModel) {
        // The fragment's model replaces the working one before the SMS rule is applied to it.
        this.viewModel = userInfo
        // SMS 以外の通知方法では遅延通知設定を無効にする
        if (userInfo.confirmNoticeType != ConfirmNumberNoticeType.SMS) {
            viewModel.icCardRegistered = false
        }
        // The fixed user info goes back to a single fresh confirmation screen.
        popBackStackInclusive(RegisterConfirmFragment::class.java.simpleName)
        showRegisterConfirmFragment(viewModel)
    }
    // endregion

    override fun onReferenceRequested(isEditable: Boolean) {
        // proceedRegisterUserInformation must emit a non-null screen. It is handed to the one-time
        // password fragment in its sign-up mode.
        showProgressDialog()
        navigatorClient.proceedRegisterUserInformation()
            .compose(
                bindUntilDestroy()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: Screen? -> showOnetimePasswordFragment(screen!!) })
            .subscribe(Consumer { dismissProgressDialog() }, errorHandler)
    }

    override fun onPostCodeEntered(postCode: String) {
        // The address is filled only if user-info entry is still on top when the lookup returns. A
        // reply that arrives after the user has moved on is dropped.
        navigatorClient.findAddress(postCode)
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { response ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is RegisterInputUserInfoFragment) {
                    fragment.fillAddress(postCode, response!!)
                }
            })
            .subscribe({ }, { })
    }
    // endregion

    // region Private method
    // デバイストークンがあれば登録してから、次の処理を行う
    private fun registerDeviceTokenIfExists(action: () -> Unit) {
        // The token is sent before the next step runs, but it never blocks registration. An empty
        // token skips the request, and a failed request still runs the action.
        val token = DeviceTokenManager.getDeviceToken(this)
        if (token.isEmpty()) {
            dismissProgressDialog()
            action.invoke()
            return
        }

        // On success the action runs first and the progress dialog is dismissed afterwards. Both
        // happen on the main thread.
        navigatorClient.registerDeviceToken(credentialType, token)
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { action.invoke() })
            .subscribe({ dismissProgressDialog() }, {
                dismissProgressDialog()
                action.invoke()
            })
    }

    /**
     * Sends the full SMART_EX registration built from viewModel. The returned screen decides
     * whether the user fixes errors, enters a one-time password, or finishes.
     */
    private fun registerUserSmartEx() {
        showProgressDialog()
        // The mail input items are converted to the address-info list the request expects.
        val mailInfoList = MailViewModel(this).toMailAddressInfos(viewModel.mailInputItems)
        var addressLine2 = viewModel.addressLine2
        // A missing second address line, or one still showing the not-selected prefecture label,
        // is sent as an empty string instead of the label text.
        if (addressLine2 == null || addressLine2 == getString(Prefectures.NOT_SELECTED.labelRes)) {
            addressLine2 = ""
        }
        // Each field marked !! must have been set by an earlier step. A null one throws before the
        // request is built.
        navigatorClient.registerUserSmartEx(
            mailInfoList,
            viewModel.ticketCode!!,
            viewModel.enabled,
            viewModel.familyName!!,
            viewModel.givenName!!,
            viewModel.gender,
            viewModel.addressLine1!!,
            addressLine2,
            viewModel.prefecture!!,
            viewModel.city!!,
            viewModel.agreedToTerms,
            viewModel.station!!,
            viewModel.birthYear!!,
            viewModel.birthMonth!!,
            viewModel.birthDay!!,
            viewModel.lastName!!,
            viewModel.firstName!!,

            viewModel.hasMemberCard,
            viewModel.hasCardNumber,
            viewModel.agreedToPrivacy,
            viewModel.hasPassword,
            viewModel.noPassengerId,
            viewModel.validAddress,
            viewModel.confirmNoticeType,
            viewModel.hasIcCard,
            viewModel.icCardRegistered,
            viewModel.memberNumber,
            viewModel.nickname,
            viewModel.usesEmailNotice,
            viewModel.smsNotified
        )
            .compose(
                bindUntilDestroy()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: NormalScreen? ->
                when (screen) {
                    is RegisterUserInformationScreen -> {
                        // Server-side validation errors come back as the user-information screen.
                        // They are shown in DetailActivity, and no step is added here.
                        dismissProgressDialog()
                        startDetailActivity(UserInfoInputErrorValidationViewModel(screen))
                    }

                    is SmsAuthenticationScreen -> {
                        // The server wants a one-time password before it will register.
                        // onPasswordEntered then calls authOnetimePasswordSmartEx.
                        dismissProgressDialog()
                        showOnetimePasswordFragment(screen)
                    }

                    is RegisterUserConfirmScreen, is RegisterUserCompleteScreen -> {
                        // Registration finished without an OTP. The device token is sent, then the
                        // complete screen opens. The progress dialog is dismissed inside
                        // registerDeviceTokenIfExists.
                        val taskForTransitionToNext = { showRegisterCompleteFragment(screen) }
                        registerDeviceTokenIfExists(taskForTransitionToNext)
                    }

                    else -> {
                        // The throw goes to errorHandler, which dismisses the progress dialog and
                        // reports the error.
                        throw UnknownScreenFlowException("unknown screen $screen")
                    }
                }
            })
            .subscribe({ }, errorHandler)
    }

    /**
     * Temporary registration for EXPRESS_RESERVE and J_WEST. Compared with the SMART_EX request,
     * it omits familyName and the birth date, adds sameAddress, and also accepts the
     * password-reminder OTP screen.
     */
    private fun registerUserTemporaryExpress() {
        showProgressDialog()
        // The mail list and the second address line are prepared exactly as in
        // registerUserSmartEx.
        val mailInfoList = MailViewModel(this).toMailAddressInfos(viewModel.mailInputItems)
        var addressLine2 = viewModel.addressLine2
        if (addressLine2 == null || addressLine2 == getString(Prefectures.NOT_SELECTED.labelRes)) {
            addressLine2 = ""
        }
        // The same !! precondition holds for every required field passed here.
        navigatorClient.registerTemporaryUserExpress(
            mailInfoList,
            viewModel.ticketCode!!,
            viewModel.enabled,
            viewModel.givenName!!,
            viewModel.gender,
            viewModel.addressLine1!!,
            addressLine2,
            viewModel.prefecture!!,
            viewModel.city!!,
            viewModel.agreedToTerms,
            viewModel.station!!,
            viewModel.lastName!!,
            viewModel.firstName!!,

            viewModel.hasMemberCard,
            viewModel.sameAddress,
            viewModel.hasCardNumber,
            viewModel.agreedToPrivacy,
            viewModel.hasPassword,
            viewModel.noPassengerId,
            viewModel.validAddress,
            viewModel.confirmNoticeType,
            viewModel.hasIcCard,
            viewModel.icCardRegistered,
            viewModel.memberNumber,
            viewModel.nickname,
            viewModel.usesEmailNotice,
            viewModel.smsNotified
        )
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer { screen: NormalScreen? ->
                when (screen) {
                    is RegisterUserInformationScreen -> {
                        // Validation errors are shown in DetailActivity, as in the SMART_EX
                        // request.
                        dismissProgressDialog()
                        startDetailActivity(UserInfoInputErrorValidationViewModel(screen))
                    }

                    is SmsAuthenticationScreen, is PasswordReminderInputOnetimeScreen -> {
                        // Either OTP screen opens the same fragment. onPasswordEntered then calls
                        // authOnetimePasswordExpress.
                        dismissProgressDialog()
                        showOnetimePasswordFragment(screen)
                    }

                    is RegisterTemporaryScreen -> {
                        // Temporary registration succeeded without an OTP. The device token is
                        // sent, then the temporary screen opens.
                        registerDeviceTokenIfExists { showRegisterTemporaryFragment() }
                    }

                    else -> {
                        // An unexpected screen is thrown so errorHandler reports it instead of
                        // leaving the progress dialog showing.
                        throw UnknownScreenFlowException("unknown screen $screen")
                    }
                }
            })
            .subscribe({ }, errorHandler)
    }
    // endregion

    companion object {
        /**
         * Key for the about-this-app flag. onCreate reads it with a default of false.
         */
        val aboutThisAppExtraKey = "arg_is_from_about_this_app"

        /**
         * Builds the only intent shape onCreate accepts: a CredentialType under
         * "arg_credential_type" and the about-this-app flag.
         */
        fun createIntent(
            context: Context,
            credentialType: CredentialType,
            isFromAboutThisApp: Boolean
        ): Intent {
            return Intent(context, RegisterUserActivity::class.java).apply {
                putExtra("arg_credential_type", credentialType)
                putExtra(aboutThisAppExtraKey, isFromAboutThisApp)
            }
        }

        /**
         * SMART_EX shortcut. The caller must already have the navigator on a
         * RegisterUserInformationScreen, because onCreate reads it as soon as the activity starts.
         */
        fun createSmartExIntent(context: Context, isFromAboutThisApp: Boolean): Intent {
            return createIntent(context, CredentialType.SMART_EX, isFromAboutThisApp)
        }
    }
}
