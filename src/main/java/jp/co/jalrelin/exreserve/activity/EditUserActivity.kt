/*
 * Runs the user-information editing flow in one activity that swaps fragments in the container
 * view and sends requests through NavigatorClient. onCreate reads the launch extras and shows the
 * first screen: phone-number entry, SMS authentication, or an edit form chosen by login credential
 * type. The hosted fragments call back through the listener interfaces this class implements. Each
 * callback starts an Rx request on the io scheduler, handles the returned screen on the main
 * thread, and then swaps the fragment or opens another activity. Shared @State fields carry view
 * models and flags between callbacks and decide which branch a later callback or back press takes.
 */
package jp.co.jalrelin.exreserve.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityEditUserBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.ICCardInputFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardAuthWebViewFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardInputFragment
import jp.co.jalrelin.exreserve.fragment.creditcard.CreditCardNoticeFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.BaseEditUserInfoFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoExpressFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoForeignFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoPhoneNumberFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoSmartEXFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UserInfoFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.DeviceTokenManager
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.creditcard_auth.CreditCardAuthScreenType
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.enums.Prefectures
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.mail.MailViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoInputErrorValidationViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Implements the listener interface of each hosted fragment, so the fragments report user actions
 * here and this class picks the next request and screen.
 */
class EditUserActivity :
    BaseActivity(),
    UserInfoFragment.OnUserInfoListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    BaseEditUserInfoFragment.EditUserInfoBaseListener,
    EditUserInfoExpressFragment.EditUserInfoExpressListener,
    EditUserInfoSmartEXFragment.EditUserInfoSmartEXListener,
    EditUserInfoPhoneNumberFragment.EditUserInfoPhoneNumberListener,
    CreditCardInputFragment.CreditCardInputListener,
    CreditCardNoticeFragment.CreditCardNoticeListener,
    CreditCardAuthWebViewFragment.CreditCardAuthResultListener,
    ICCardInputFragment.ICCardInputListener,
    ActionBarEditable {
    /**
     * Every server request in this class goes through this client. Each call returns an Observable
     * of the next screen, and the handlers chain these calls with flatMap.
     */
    @Inject
    lateinit var navigatorClient: NavigatorClient

    /**
     * Read again at each use rather than cached. It picks the form fragment class and is passed to
     * the input-check, confirm and error requests.
     */
    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    /**
     * Holds the edit form's model between callbacks. It is assigned from the launch intent in the
     * menu branch, after a password fetches the edit screen, and when a form hands its model to
     * onCreditCardEdit, onIcEdit or onIcCardChanged. onActivityResult, the IC card callbacks,
     * onCreditCardAuthResult and onCardInfoInputted read it, and reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    @State
    lateinit var userInfoViewModel: UserInfoViewModel

    /**
     * Taken from the menu view model's mainMessage at launch. It is passed into each
     * UserInfoViewModel built from a server edit screen.
     */
    @State
    var jWestUserId: String? = null

    /**
     * Set to true when a submit or phone-number check is answered with an SMS authentication
     * screen. After that, a one-time password entry goes through the update-confirmation chain in
     * onNonDeliveryPasswordEntered. A back press on the password fragment then first asks the
     * server to return to the edit screen.
     */
    @State
    var isClickUpdateButton = false

    /**
     * Cleared at each form submit and filled again from the reservation list screen in the same
     * chain. The dashboard intents accept it as nullable.
     */
    @State
    var reserveListViewModel: ReserveListViewModel? = null

    /**
     * All three dashboard launchers dereference this with !!. It has to be set, either from the
     * launch intent or from a menu screen earlier in the current chain, before any launch.
     */
    @State
    var menuViewModel: MenuViewModel? = null

    /**
     * This field and pushNotificationHistoryInfoViewModel are set only by the chains that load
     * ad-control and push-history info. launchDashBoardWithViewModels requires both to be
     * non-null.
     */
    @State
    var adViewModel: AdControlViewModel? = null

    @State
    var pushNotificationHistoryInfoViewModel: PushNotificationHistoryInfoViewModel? = null

    @State
    var cardNumber: String? = null

    @State
    var cardMonth: String? = null

    @State
    var cardYear: String? = null

    /**
     * True only when the activity is started through the default branch of onCreate. While true,
     * back is ignored on the edit form, and submits load ad and push-history data before opening
     * the dashboard.
     */
    @State
    var transitionsViaAllMailsUndelivered: Boolean = false

    /**
     * Copied from the phone-number intent extra. onNonDeliveryPasswordEntered treats it like the
     * all-undelivered flag when choosing the dashboard path.
     */
    @State
    var transitionsViaSomeMailsUndelivered: Boolean = false

    /**
     * Forwarded to every form fragment and to both input-check requests. It stays null unless the
     * intent or the menu view model provides it.
     */
    @State
    var membershipStatusType: MembershipStatusType? = null

    /**
     * Each builder writes a different set of extras. onCreate picks the first screen by checking
     * which keys are present, and it checks the phone-number key before the MenuViewModel key.
     */
    companion object {
        fun createPhoneNumberIntent(
            context: Context,
            phoneNumber: String?,
            isViaMailsUndelivered: Boolean = false
        ): Intent {
            return Intent(context, EditUserActivity::class.java).apply {
                // The key is stored even when phoneNumber is null, so onCreate still takes the
                // phone-number branch and shows an empty number.
                putExtra("ARG_PHONE_NUMBER", phoneNumber)
                putExtra("ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED", isViaMailsUndelivered)
            }
        }

        fun createSmsAuthenticationIntent(
            context: Context,
            viewModel: MenuViewModel,
            smsAuthentication: Boolean
        ): Intent {
            return Intent(context, EditUserActivity::class.java).apply {
                // This intent carries no UserInfoViewModel extra, so onCreate shows
                // UserInfoFragment with this SMS flag instead of an edit form.
                putExtra(MenuViewModel::class.java.simpleName, viewModel)
                putExtra("INTENT_IS_SMS_AUTHENTICATION", smsAuthentication)
            }
        }

        fun createIntentWithViewModels(
            context: Context,
            viewModel: MenuViewModel,
            userInfoViewModel: UserInfoViewModel
        ): Intent {
            return Intent(context, EditUserActivity::class.java).apply {
                putExtra(MenuViewModel::class.java.simpleName, viewModel)
                // Both keys are set, so onCreate takes the MenuViewModel branch and opens the edit
                // form directly with this model.
                putExtra(UserInfoViewModel::class.java.simpleName, userInfoViewModel)
            }
        }

        fun createUserInfoIntent(
            context: Context,
            userInfoViewModel: UserInfoViewModel,
            membershipStatusType: MembershipStatusType?
        ): Intent {
            return Intent(context, EditUserActivity::class.java).apply {
                // This intent has neither the phone-number key nor the MenuViewModel key, so
                // onCreate falls to its default branch, which also sets
                // transitionsViaAllMailsUndelivered.
                putExtra(UserInfoViewModel::class.java.simpleName, userInfoViewModel)
                putExtra(MembershipStatusType::class.java.simpleName, membershipStatusType)
            }
        }
    }

    /**
     * Registered in the enabled state. navigateBackWithoutCallback turns it off only for the
     * single dispatch it forwards.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The cases are tested against the fragment in the container in this order, and only
            // the first match runs. For example, an edit form reached through the all-undelivered
            // path hits the third empty case and nothing happens.
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // Back navigation is ignored on these screens
            if (fragment is CreditCardAuthWebViewFragment) {
            } else if (fragment is EditUserInfoPhoneNumberFragment) {
            } else if (fragment is BaseEditUserInfoFragment && transitionsViaAllMailsUndelivered) {
            } else if (isClickUpdateButton && fragment is OnetimePasswordFragment) {
                // The local back happens only after backSmsToEditUserInfo emits, and the loading
                // dialog is hidden in onNext after it. On an error, errorHandler runs and the
                // password screen stays.
                showLoadingDialog()
                navigatorClient.backSmsToEditUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        navigateBackWithoutCallback()
                    }
                    .subscribe({ hideLoadingDialog() }, errorHandler)
            } else {
                // Edit forms, IC card input and credit card input ask for confirmation first. The
                // boolean tells the dialog whether confirming should finish the activity instead
                // of popping one level.
                if (isEditableScreenShown()) {
                    showBackAgreeDialog(isBaseEditUserInfoFragmentShown())
                } else {
                    navigateBackWithoutCallback()
                }
            }
        }
    }

    /**
     * Called after an IC card or credit card change. It pops the back stack down to the entry
     * named after the form class for the current binary and credential type, then replaces the
     * container with a new form built from the updated model.
     */
    private fun chooseEditUserInfoFragment(
        userInfoViewModel: UserInfoViewModel,
        isCameBackFromOneTimePassword: Boolean
    ) {
        val loginCredentialType = userAccountManager.getLastLoginCredentialType()

        val fragmentClass = if (isForeignAndroidBinary()) {
            EditUserInfoForeignFragment::class.java
        } else {
            // The branches cover all three credential types the form handles; EXPRESS_RESERVE and
            // J_WEST share the express form.
            when (loginCredentialType) {
                CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                    EditUserInfoExpressFragment::class.java
                }
                CredentialType.SMART_EX -> {
                    EditUserInfoSmartEXFragment::class.java
                }
            }
        }

        // simpleName is null only for anonymous or local classes, and these are named fragment
        // classes.
        val fragmentName = fragmentClass.simpleName!!

        // The back stack is popped first and the fresh form is placed second. This removes the IC
        // card or credit card screens that were stacked above the form.
        popBackStackExclusive(fragmentName)
        showUserInfoFragment(userInfoViewModel, isCameBackFromOneTimePassword)
    }

    private fun replaceContainerFragment(fragment: Fragment) {
        // Replaces without adding a back stack entry, so back from the new fragment does not
        // return to the one it replaced.
        replaceFragment(R.id.container, fragment, addToBackStack = false)
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing dashboard in the task is brought forward, the
     * activities above it (this one included) are removed, and the intent is delivered to that
     * instance.
     */
    private fun launchDashBoard() {
        val intent = DashBoardActivity.createIntentForMenu(
            this,
            menuViewModel!!,
            reserveListViewModel,
            ExtraErrorType.NONE
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Also passes the ad-control and push-history view models. It is used only at the end of
     * chains that have just loaded them.
     */
    private fun launchDashBoardWithViewModels() {
        val intent = DashBoardActivity.createIntentWithSearch(
            this,
            menuViewModel!!,
            reserveListViewModel,
            adViewModel!!,
            pushNotificationHistoryInfoViewModel!!,
            errorType = ExtraErrorType.NONE
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun launchDashBoardNoError() {
        launchDashBoardWithError(ExtraErrorType.NONE)
    }

    /**
     * Uses the dashboard's account entry. The error type lets the dashboard react to
     * CREDIT_CARD_EXPIRED or RESERVATION_LIMIT raised in onNavigatorError.
     */
    private fun launchDashBoardWithError(errorType: ExtraErrorType) {
        val intent = DashBoardActivity.createIntentForAccount(this, menuViewModel!!, reserveListViewModel, errorType)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * The cancel action is empty, so declining leaves everything as it is. isEditUserInfoShown is
     * captured when the dialog opens, but the container fragment is looked up again at the moment
     * the user confirms.
     */
    private fun showBackAgreeDialog(isEditUserInfoShown: Boolean) {
        val message = getString(R.string.user_info_back_dialog_message)
        showConfirmMessage(message, {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is CreditCardInputFragment) {
                showLoadingDialog()
                // From card input, the server is first moved back to the edit screen. Then the
                // activity finishes if a form was showing when the dialog opened; otherwise one
                // level is popped.
                navigatorClient.backCreditToEditUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        if (isEditUserInfoShown) finish() else navigateBackWithoutCallback()
                    }
                    .subscribe({ hideLoadingDialog() }, errorHandler)
            } else if (fragment is ICCardInputFragment) {
                showLoadingDialog()
                // Same sequence as the card case, but it uses the IC card return request.
                navigatorClient.backIcCardToEditUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        if (isEditUserInfoShown) finish() else navigateBackWithoutCallback()
                    }
                    .subscribe({ hideLoadingDialog() }, errorHandler)
            } else if (isEditUserInfoShown) {
                // Finishes through the superclass implementation, skipping the back stack
                // entirely.
                super.finish()
            } else {
                navigateBackWithoutCallback()
            }
        }, { })
    }

    private fun showChangeNoticeDialog() {
        val message = getString(R.string.user_info_change_dialog_message)
        // The action is empty; the dialog only informs the user and needs one acknowledgement.
        showSingleActionDialog(message) { }
    }

    private fun showCreditCardInputFragment() {
        // Pushed onto the back stack above the form, so confirming back from it pops one level and
        // the form shows again.
        addFragmentToBackStack(
            R.id.container,
            CreditCardInputFragment.newInstance(CreditCardInputFragment.TransitionSourceScreen.FROM_EDIT_USER_INFO)
        )
    }

    private fun clearCreditCardInput() {
        // The fragment is looked up by the tag equal to its class simple name. If nothing carries
        // that tag, nothing is reset.
        val fragment = supportFragmentManager
            .findFragmentByTag(CreditCardInputFragment::class.java.simpleName) as CreditCardInputFragment?
        fragment?.resetInputs()
    }

    private fun showCreditCardNoticeFragment(cardNumber: String, year: String, month: String) {
        // The input fields are reset before the notice screen is pushed above the input screen.
        clearCreditCardInput()
        addFragmentToBackStack(R.id.container, CreditCardNoticeFragment.newInstance(cardNumber, year, month))
    }

    private fun showUserInfoFragment(userInfoViewModel: UserInfoViewModel, isCameBackFromOneTimePassword: Boolean) {
        // Foreign binaries always get the foreign form, which takes no one-time-password flag.
        if (isForeignAndroidBinary()) {
            replaceContainerFragment(EditUserInfoForeignFragment.newInstance(userInfoViewModel, membershipStatusType))
            return
        }
        // A credential type not listed here returns early and leaves the container unchanged.
        val fragment: BaseEditUserInfoFragment = when (userAccountManager.getLastLoginCredentialType()) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                EditUserInfoExpressFragment.newInstance(
                    userInfoViewModel,
                    isCameBackFromOneTimePassword,
                    membershipStatusType
                )
            CredentialType.SMART_EX ->
                EditUserInfoSmartEXFragment.newInstance(
                    userInfoViewModel,
                    isCameBackFromOneTimePassword,
                    membershipStatusType
                )
            else -> return
        }
        replaceContainerFragment(fragment)
    }

    private fun showPhoneNumberFragment(phoneNumber: String?, isViaSomeMailsUndelivered: Boolean) {
        // Replaces without a back stack entry. The back callback also ignores back while this
        // fragment shows, so back cannot leave the phone-number screen.
        replaceFragment(
            R.id.container,
            EditUserInfoPhoneNumberFragment.newInstance(phoneNumber, isViaSomeMailsUndelivered),
            false
        )
    }

    private fun showErrorScreen(error: NavigatorError) {
        // Opens ErrorActivity with the last credential type. This activity and its fragments stay
        // underneath.
        startActivity(ErrorActivity.createNavigatorErrorIntent(this, userAccountManager.getLastLoginCredentialType(), error))
    }

    private fun showIcCardList() {
        // Request code 1 is the code onActivityResult checks for the IC card list result.
        startActivityForResult(ExIcCardListActivity.createIntent(this, userInfoViewModel), 1)
    }

    private fun showOneTimePasswordFragment(isReplace: Boolean, screen: NormalScreen, calledFromName: String) {
        // Wraps the server screen in a view model and replaces the container without a back stack
        // entry. onNonDeliveryPasswordEntered later compares the calledFromName it receives with
        // the phone-number fragment's name to choose the dashboard launch.
        val model = OneTimePasswordViewModel(screen)
        if (isReplace) {
            replaceFragment(R.id.container, OnetimePasswordFragment.newInstanceWithCalledFrom(calledFromName, model), false)
        } else {
            replaceFragment(R.id.container, OnetimePasswordFragment.newInstanceWithCalledFrom(calledFromName, model), false)
        }
    }

    private fun showSmsAuthenticationFragment(smsAuthentication: Boolean) {
        // Shown when the menu intent has no user info. Its onReferenceRequested callback leads on
        // to the one-time password screen.
        replaceFragment(R.id.container, UserInfoFragment.newInstance(smsAuthentication), false)
    }

    private fun showInputValidationError(model: UserInfoInputErrorValidationViewModel) {
        // Validation errors open a separate DetailActivity, so the current fragment and its input
        // stay in place.
        startActivity(DetailActivity.createUserInfoInputErrorIntent(this, model))
    }

    // Dispatches back without triggering this activity's own callback
    private fun navigateBackWithoutCallback() {
        // Disabling the callback makes the dispatcher skip it and fall through to the next enabled
        // handler or the default, which pops the fragment back stack or finishes the activity.
        // Without this step the call would re-enter handleOnBackPressed. The callback is
        // re-enabled right after so the custom rules apply again.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    private fun isBaseEditUserInfoFragmentShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        return fragment is BaseEditUserInfoFragment
    }

    /**
     * These three screens hold unsaved user input, and only these trigger the confirmation dialog
     * in the back callback.
     */
    private fun isEditableScreenShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        return fragment is BaseEditUserInfoFragment ||
            fragment is ICCardInputFragment ||
            fragment is CreditCardInputFragment
    }
    /**
     * Assigned in onCreate before any other member uses it.
     */
    private lateinit var binding: ActivityEditUserBinding

    /**
     * A network error only hides the loading dialog and shows a message, leaving the stack
     * untouched. For other errors, the server error screen is fetched, the stack is popped back to
     * card input, and alert types become a dialog there. Any other type opens ErrorActivity. If
     * the error-screen request itself fails, an unknown-error screen opens.
     */
    override fun onCreditCardAuthError(error: NavigatorError) {
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            hideLoadingDialog()
            val errorMessage = getString(R.string.error_network)
            showErrorDialog(errorMessage)
            return
        }

        val fragmentName = CreditCardInputFragment::class.java.simpleName
        navigatorClient.errorScreen()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The pop runs in doOnNext, before onNext. The dialog or error activity therefore
                // appears over the card input screen and not over the auth web view.
                popBackStackExclusive(fragmentName)
            }
            .subscribe({
                hideLoadingDialog()
                when (error.type) {
                    NavigatorErrorType.ALERT_ERROR,
                    NavigatorErrorType.ALERT_CARD_INPUT_INVALID -> {
                        val loginCredentialType = userAccountManager.getLastLoginCredentialType()
                        showNavigatorErrorDialog(loginCredentialType, error)
                    }
                    else -> {
                        showErrorScreen(error)
                    }
                }
            }, {
                hideLoadingDialog()
                it.printStackTrace()
                showErrorScreen(NavigatorError.createUnknownScreen(null))
            })
    }

    override fun onNavigatorError(error: NavigatorError) {
        // Takes the same network shortcut as onCreditCardAuthError. Otherwise, the server error
        // screen is fetched and the error's flags decide the outcome.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            hideLoadingDialog()
            val errorMessage = getString(R.string.error_network)
            showErrorDialog(errorMessage)
            return
        }

        // groupBy splits emissions by whether they are EditUserInformationScreen. That group opens
        // the validation-error screen for each item and passes it on, the other group passes
        // through unchanged via hide(), and flatMap merges both into one stream.
        navigatorClient.errorScreen()
            .groupBy { it is EditUserInformationScreen }
            .flatMap { group ->
                if (group.key == true) {
                    group.map { it as EditUserInformationScreen }
                        .doOnNext { showInputValidationError(UserInfoInputErrorValidationViewModel(it)) }
                } else {
                    group.hide()
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDialog()
                // When a card was rejected while the notice screen shows, the stack returns to the
                // card input screen beneath it.
                if ((error.isFailedCardInputInvalid || error.isAlertCardInputInvalid) &&
                    supportFragmentManager.findFragmentById(R.id.container) is CreditCardNoticeFragment
                ) {
                    popBackStackExclusive(CreditCardInputFragment::class.java.simpleName)
                }
                when {
                    error.isCreditCardExpired -> launchDashBoardWithError(ExtraErrorType.CREDIT_CARD_EXPIRED)
                    error.isMaximumReservedCount -> launchDashBoardWithError(ExtraErrorType.RESERVATION_LIMIT)
                    error.type == NavigatorErrorType.ALERT_ERROR ||
                        error.type == NavigatorErrorType.ALERT_CARD_INPUT_INVALID -> {
                        showNavigatorErrorDialog(userAccountManager.getLastLoginCredentialType(), error)
                    }
                    else -> showErrorScreen(error)
                }
            }, {
                hideLoadingDialog()
                it.printStackTrace()
                showErrorScreen(NavigatorError.createUnknownScreen(null))
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before any injected field is read below.
        appComponent.injectEditUser(this)

        binding = ActivityEditUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // After every back stack change, whether a push or a pop, the fragment now in the
        // container is notified through detectPopBackStack if it implements
        // DetectPopBackStackFragment. An empty container is skipped.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
                ?: return@addOnBackStackChangedListener
            if (fragment is DetectPopBackStackFragment) {
                fragment.detectPopBackStack()
            }
        }

        // On recreation the FragmentManager restores the fragments itself, so the first screen is
        // not added a second time.
        if (savedInstanceState != null) return

        // Without extras, nothing is placed in the container.
        val extras = intent.extras ?: return

        when {
            extras.containsKey("ARG_PHONE_NUMBER") -> {
                // This flag is kept in state for onNonDeliveryPasswordEntered. It is also passed
                // to the phone-number fragment.
                transitionsViaSomeMailsUndelivered =
                        extras.getBoolean("ARG_TRANSITIONS_VIA_SOME_MAILS_UNDELIVERED")
                showPhoneNumberFragment(
                    extras.getString("ARG_PHONE_NUMBER"),
                    transitionsViaSomeMailsUndelivered
                )
            }

            extras.containsKey(MenuViewModel::class.java.simpleName) -> {
                // The cast fails if the extra under this key is not a MenuViewModel.
                val model = intent
                    .getSerializableExtra(MenuViewModel::class.java.simpleName) as MenuViewModel
                menuViewModel = model
                // mainMessage is kept as jWestUserId for the UserInfoViewModel built later from a
                // server screen.
                jWestUserId = model.mainMessage
                membershipStatusType = menuViewModel!!.membershipStatus
                val viewModel =
                    intent.getSerializableExtra(UserInfoViewModel::class.java.simpleName)
                // createIntentWithViewModels supplies this model and goes straight to the form.
                // createSmsAuthenticationIntent does not, so the SMS screen is shown with its
                // flag, which defaults to false.
                if (viewModel != null) {
                    userInfoViewModel = viewModel as UserInfoViewModel
                    showUserInfoFragment(userInfoViewModel, false)
                } else {
                    val smsAuthentication = intent.getBooleanExtra("INTENT_IS_SMS_AUTHENTICATION", false)
                    showSmsAuthenticationFragment(smsAuthentication)
                }
            }

            else -> {
                // Reached only by intents without the phone-number and MenuViewModel keys. The
                // user info model is required here and is cast as non-null.
                transitionsViaAllMailsUndelivered = true
                membershipStatusType = intent
                    .getSerializableExtra(MembershipStatusType::class.java.simpleName) as MembershipStatusType?
                val model =
                        intent.getSerializableExtra(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
                showUserInfoFragment(model, false)
                // A non-empty ticketNote is shown as an error dialog over the newly placed form.
                if (model.ticketNote.isNotEmpty()) {
                    showErrorDialog(model.ticketNote)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routed through the dispatcher so the toolbar up button follows the same rules as
                // the system back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the IC card list opened by showIcCardList. A cancel or missing data leaves
        // the form unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            userInfoViewModel.transportationIcCardNumber =
                data.getStringExtra("arg_ex_ic_card_list_idi")
            userInfoViewModel.hasStationPass =
                data.getBooleanExtra("arg_ex_ic_card_is_default_ic_display", false)
            // The IC number and station-pass flag returned by the list are written into the model
            // before the form is rebuilt from it.
            chooseEditUserInfoFragment(userInfoViewModel, true)
            // The notice dialog appears only when the list reports that it changed something.
            if (data.getBooleanExtra("arg_ex_ic_card_list_is_update", false)) {
                showChangeNoticeDialog()
            }
        }
    }

    /**
     * The password fetches the edit screen. When phoneNumDisp is set, the phone-number screen is
     * shown instead of the form, prefilled with comTelNo1.
     */
    override fun onPasswordSubmitted(password: String, calledFromName: String) {
        showLoadingDialog()

        navigatorClient.editUserInformationScreen(
            userAccountManager.getLastLoginCredentialType(),
            password
        )
            .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                if (screen.phoneNumDisp) {
                    // The second argument is false here, so onNonDeliveryPasswordEntered later
                    // sees transitionsViaSomeMailsUndelivered unchanged by this path.
                    showPhoneNumberFragment(screen.comTelNo1, false)
                } else {
                    // The model is rebuilt from the server screen, which replaces any earlier one
                    // held in userInfoViewModel.
                    userInfoViewModel = UserInfoViewModel(this, screen, jWestUserId)
                    showUserInfoFragment(userInfoViewModel, false)
                }
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onNonDeliveryOptionSelected(isMail: Boolean) {
        showLoadingDialog()

        // Requests a new one-time code by mail or by the other channel depending on isMail. If the
        // password fragment is still showing, the returned caption is displayed on it.
        navigatorClient.requestOnetimeFromEditUserInfoForNonDeliveryRelief(isMail)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OnetimePasswordFragment) {
                    fragment.showCaption(screen.caption)
                }
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onNonDeliveryLinkClicked() {
        showLoadingDialog()

        // Fetches which relief options the server offers. The password fragment then shows its
        // non-delivery dialog with the mail and IVR buttons enabled by the returned flags.
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForEditUserInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OnetimePasswordFragment) {
                    fragment.showOnetimePasswordNonDeliveryDialog(screen.mailBtnDispFlg, screen.ivrBtnDispFlg)
                }
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onCardNumberEntered(icCardNumber: String) {
        showLoadingDialog()
        // Registers the typed IC card number, refreshes the shared model from the returned edit
        // screen, rebuilds the form on top of the cleared stack, and shows the change notice.
        navigatorClient.icCardRegistration(icCardNumber)
            .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                userInfoViewModel.populateFromEditInformation(this@EditUserActivity, screen)
                chooseEditUserInfoFragment(userInfoViewModel, true)
                showChangeNoticeDialog()
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onRegisteredCardSubmitted(icCardNumber: String) {
        showLoadingDialog()
        // Same chain as onCardNumberEntered, used when an already registered card is submitted.
        navigatorClient.icCardRegistration(icCardNumber)
            .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                userInfoViewModel.populateFromEditInformation(this@EditUserActivity, screen)
                chooseEditUserInfoFragment(userInfoViewModel, true)
                showChangeNoticeDialog()
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onPhoneNumberConfirmed(phoneNumber: String) {
        showLoadingDialog()
        // The input check returns one of three screen kinds, handled in the filter below. A
        // validation screen opens the error detail and stops. An SMS screen starts a separate
        // one-time password request and stops. Any other screen continues to confirmation and the
        // dashboard.
        navigatorClient.editUserInputCheckForPhoneNumber(
            phoneNumber,
            userAccountManager.getLastLoginCredentialType()
        )
            .filter { screen ->
                if (screen is EditUserInformationScreen) {
                    hideLoadingDialog()
                    val handler = UserInfoInputErrorValidationViewModel(screen)
                    showInputValidationError(handler)
                } else if (screen is SmsAuthenticationScreen) {
                    // This inner subscription runs on its own. It replaces the container with the
                    // password fragment and hides the loading dialog when it emits.
                    navigatorClient.onetimePasswordScreen(true)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            showOneTimePasswordFragment(
                                false,
                                it,
                                EditUserInfoPhoneNumberFragment::class.java.simpleName
                            )
                        }
                        .subscribe({ hideLoadingDialog() }, errorHandler)
                    // Set synchronously, before the inner request returns. The next password entry
                    // therefore takes the update path.
                    isClickUpdateButton = true
                } else {
                    return@filter true
                }
                // A dropped item makes the outer chain complete without onNext. Its
                // hideLoadingDialog then never runs, so the code above hides the dialog.
                return@filter false
            }
            .flatMap {
                // The device token is sent with the confirmation. The three requests after it
                // refresh the reservation list, the menu and the train search screen before the
                // dashboard opens.
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(
                    userAccountManager.getLastLoginCredentialType(),
                    deviceToken
                )
            }
            .flatMap {
                navigatorClient.reservationListScreen()
            }
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap {
                navigatorClient.getMenuScreen()
            }
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap {
                navigatorClient.trainSearchScreen()
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    hideLoadingDialog()
                    launchDashBoard()
                },
                errorHandler
            )
    }

    override fun onNonDeliveryPasswordEntered(password: String, calledFromName: String) {
        showLoadingDialog()
        // isClickUpdateButton decides the path. When true, the password confirms an edit already
        // submitted. When false, the password only unlocks the edit screen.
        if (isClickUpdateButton) {

            navigatorClient.editUserAuthConfirmNumber(
                userAccountManager.getLastLoginCredentialType(),
                password
            )
                .flatMap {
                    val deviceToken = DeviceTokenManager.getDeviceToken(this)
                    navigatorClient.editUserConfirmScreen(
                        userAccountManager.getLastLoginCredentialType(),
                        deviceToken
                    )
                }
                .flatMap {
                    navigatorClient.reservationListScreen()
                }
                .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
                .flatMap {
                    navigatorClient.getMenuScreen()
                }
                .doOnNext { menuViewModel = MenuViewModel(it) }
                .filter {
                    // With neither mail-undelivered flag set, the item continues to the plain
                    // dashboard launch below. For example, a start through createPhoneNumberIntent
                    // with isViaMailsUndelivered true takes the nested branch instead.
                    if (!transitionsViaSomeMailsUndelivered && !transitionsViaAllMailsUndelivered) return@filter true

                    // The nested chain loads ad-control and push-history data, then launches the
                    // dashboard with all view models. The outer item is dropped so the outer
                    // launch does not also run.
                    navigatorClient.adControlInfo()
                        .doOnNext {
                            adViewModel = AdControlViewModel(it)
                        }
                        .flatMap {
                            navigatorClient.getPushNotificationHistoryInfo()
                        }
                        .doOnNext {
                            pushNotificationHistoryInfoViewModel =
                                    PushNotificationHistoryInfoViewModel(it)
                        }
                        .flatMap {
                            navigatorClient.trainSearchScreen()
                        }
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            hideLoadingDialog()
                            launchDashBoardWithViewModels()
                        }, errorHandler)
                    return@filter false
                }
                .flatMap {
                    navigatorClient.trainSearchScreen()
                }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideLoadingDialog()
                        // A password that came from the phone-number fragment opens the menu
                        // dashboard. Any other caller gets the account dashboard and a completion
                        // toast.
                        if (calledFromName == EditUserInfoPhoneNumberFragment::class.java.simpleName) {
                            launchDashBoard()
                        } else {
                            launchDashBoardNoError()
                            Toast.makeText(
                                this,
                                getString(R.string.change_member_info_complete),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                    errorHandler
                )
        } else {
            // The map returns Unit; its only effect is storing the rebuilt model, which the form
            // then shows.
            navigatorClient.editUserInformationScreen(
                userAccountManager.getLastLoginCredentialType(),
                password
            )
                .map { viewModel ->
                    userInfoViewModel = UserInfoViewModel(this, viewModel, jWestUserId)
                }
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showUserInfoFragment(userInfoViewModel, false) }
                .subscribe({ hideLoadingDialog() }, errorHandler)
        }
    }

    override fun onSubmit(viewModel: UserInfoViewModel) {
        // The mail input items are converted for the request, and the stale reservation list is
        // dropped before the new one is loaded.
        val mailAddressInfos = MailViewModel(this).toMailAddressInfos(viewModel.mailInputItems)
        reserveListViewModel = null
        LocalizeLanguageManager.getLocalizeLanguage()
        var addressLine2: String? = viewModel.addressLine2
        // A missing second address line or the not-selected prefecture label is sent as an empty
        // string. For example, null becomes "", and any other text is sent unchanged.
        if (viewModel.addressLine2 == getString(Prefectures.NOT_SELECTED.labelRes) || addressLine2 == null) {
            addressLine2 = ""
        }
        showLoadingDialog()
        // The SmartEX input check. The !! fields (ticket code, both names and the birth date
        // parts) throw before the request is sent if any of them is null.
        navigatorClient.editSmartExUserInputCheck(
            mailAddressInfos,
            viewModel.ticketCode!!,
            viewModel.enabled,
            viewModel.familyName!!,
            viewModel.givenName!!,
            viewModel.gender.code,
            viewModel.addressLine1,
            addressLine2,
            viewModel.prefecture,
            viewModel.city,
            viewModel.agreedToTerms,
            viewModel.station?.code,
            viewModel.birthYear!!,
            viewModel.birthMonth!!,
            viewModel.birthDay!!,
            viewModel.hasMemberCard,
            viewModel.sameAddress,
            viewModel.hasCardNumber,
            viewModel.agreedToPrivacy,
            viewModel.hasPassword,
            viewModel.confirmNoticeType.code,
            viewModel.hasIcCard,
            viewModel.icCardRegistered,
            viewModel.memberNumber,
            viewModel.nickname,
            viewModel.usesEmailNotice,
            viewModel.smsNotified,
            membershipStatusType
        )
            .filter { screen ->
                if (screen is EditUserInformationScreen) {
                    hideLoadingDialog()
                    val handler = UserInfoInputErrorValidationViewModel(screen)
                    showInputValidationError(handler)
                } else if (screen is SmsAuthenticationScreen) {
                    navigatorClient.onetimePasswordScreen(true)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // The password fragment receives the input-check screen captured by
                            // the filter, not the emission of the one-time password request.
                            showOneTimePasswordFragment(
                                false,
                                screen,
                                EditUserInfoSmartEXFragment::class.java.simpleName
                            )
                        }
                        .subscribe({ hideLoadingDialog() }, errorHandler)
                    // Same role as in onPhoneNumberConfirmed: later password entries take the
                    // update-confirmation path.
                    isClickUpdateButton = true
                } else {
                    return@filter true
                }
                return@filter false
            }
            .flatMap {
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(
                    userAccountManager.getLastLoginCredentialType(),
                    deviceToken
                )
            }
            .flatMap {
                navigatorClient.reservationListScreen()
            }
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap {
                navigatorClient.getMenuScreen()
            }
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .filter {
                // Only the all-undelivered flag is tested here. The phone-number path's flag has
                // no effect on form submits.
                if (!transitionsViaAllMailsUndelivered) return@filter true
                navigatorClient.adControlInfo()
                    .doOnNext {
                        adViewModel = AdControlViewModel(it)
                    }
                    .flatMap {
                        navigatorClient.getPushNotificationHistoryInfo()
                    }
                    .doOnNext {
                        pushNotificationHistoryInfoViewModel =
                                PushNotificationHistoryInfoViewModel(it)
                    }
                    .flatMap {
                        navigatorClient.trainSearchScreen()
                    }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideLoadingDialog()
                        launchDashBoardWithViewModels()
                    }, errorHandler)
                return@filter false
            }
            .flatMap {
                navigatorClient.trainSearchScreen()
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    hideLoadingDialog()
                    // The account dashboard is launched and the completion toast is shown
                    // together.
                    launchDashBoardNoError()
                    Toast.makeText(this, getString(R.string.change_member_info_complete), Toast.LENGTH_LONG).show()
                },
                errorHandler
            )
    }

    override fun onNextClick(viewModel: UserInfoViewModel) {
        val mailAddressInfos = MailViewModel(this).toMailAddressInfos(viewModel.mailInputItems)
        reserveListViewModel = null
        LocalizeLanguageManager.getLocalizeLanguage()
        var addressLine2: String? = viewModel.addressLine2
        if (viewModel.addressLine2 == getString(Prefectures.NOT_SELECTED.labelRes) || addressLine2 == null) {
            addressLine2 = ""
        }
        showLoadingDialog()
        // The express input check. It requires only ticketCode non-null and also sends the
        // default-IC flag, noPassengerId and validAddress.
        navigatorClient.editExpressUserInputCheck(
            mailAddressInfos,
            viewModel.ticketCode!!,
            viewModel.enabled,
            viewModel.givenName,
            viewModel.gender.code,
            viewModel.addressLine1,
            addressLine2,
            viewModel.prefecture,
            viewModel.city,
            viewModel.agreedToTerms,
            viewModel.station?.code,
            viewModel.hasMemberCard,
            viewModel.sameAddress,
            viewModel.hasCardNumber,
            viewModel.agreedToPrivacy,
            viewModel.hasPassword,
            viewModel.defaultIcSelectedFlg.code,
            viewModel.confirmNoticeType.code,
            viewModel.noPassengerId,
            viewModel.validAddress,
            viewModel.hasIcCard,
            viewModel.icCardRegistered,
            viewModel.memberNumber,
            viewModel.nickname,
            viewModel.usesEmailNotice,
            viewModel.smsNotified,
            membershipStatusType
        )
            .filter { screen ->
                if (screen is EditUserInformationScreen) {
                    hideLoadingDialog()
                    val handler = UserInfoInputErrorValidationViewModel(screen)
                    showInputValidationError(handler)
                } else if (screen is SmsAuthenticationScreen) {
                    navigatorClient.onetimePasswordScreen(true)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            showOneTimePasswordFragment(
                                false,
                                it,
                                EditUserInfoExpressFragment::class.java.simpleName
                            )
                        }
                        .subscribe({ hideLoadingDialog() }, errorHandler)
                    // Mirrors onSubmit: the SMS answer switches later password entries to the
                    // update path.
                    isClickUpdateButton = true
                } else {
                    return@filter true
                }
                return@filter false
            }
            .flatMap {
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(
                    userAccountManager.getLastLoginCredentialType(),
                    deviceToken
                )
            }
            .flatMap {
                navigatorClient.reservationListScreen()
            }
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap {
                navigatorClient.getMenuScreen()
            }
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .filter {
                // As in onSubmit, only the all-undelivered start loads the extra dashboard data.
                if (!transitionsViaAllMailsUndelivered) return@filter true

                navigatorClient.adControlInfo()
                    .doOnNext {
                        adViewModel = AdControlViewModel(it)
                    }
                    .flatMap {
                        navigatorClient.getPushNotificationHistoryInfo()
                    }
                    .doOnNext {
                        pushNotificationHistoryInfoViewModel =
                                PushNotificationHistoryInfoViewModel(it)
                    }
                    .flatMap {
                        navigatorClient.trainSearchScreen()
                    }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideLoadingDialog()
                        launchDashBoardWithViewModels()
                    }, errorHandler)
                return@filter false
            }
            .flatMap {
                navigatorClient.trainSearchScreen()
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    hideLoadingDialog()
                    launchDashBoardNoError()
                    Toast.makeText(this, getString(R.string.change_member_info_complete), Toast.LENGTH_LONG).show()
                },
                errorHandler
            )
    }

    override fun onCreditCardEdit(viewModel: UserInfoViewModel) {
        // The form's model is stored first, so the card flow can refresh and rebuild the form from
        // it later.
        userInfoViewModel = viewModel
        showLoadingDialog()
        // The server is moved to the edit state before the card input screen is pushed above the
        // form.
        navigatorClient.openEditUserInformation()
            .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDialog()
                showCreditCardInputFragment()
            }, errorHandler)
    }

    override fun onCreditCardAuthResult(screen: Screen) {
        // Only an edit screen result refreshes the form. Any other screen type is ignored and the
        // current fragment stays.
        when (screen) {
            is EditUserInformationScreen -> {
                userInfoViewModel.populateFromEditInformation(this, screen)
                chooseEditUserInfoFragment(userInfoViewModel, true)
                showChangeNoticeDialog()
            }
            else -> return
        }
    }

    override fun onCardRegistrationSubmitted(
        icCardNumber: String,
        icCardName: String,
        hasStationPass: Boolean
    ) {
    }

    override fun onCardInfoInputted(cardNumber: String, year: String, month: String) {
        showLoadingDialog()
        // The server is moved back from card input and the edit information is fetched. The result
        // is then cast to CreditCardInputScreen, so any other type fails the chain into
        // errorHandler.
        navigatorClient.backCreditToEditUserInfo()
            .flatMap { navigatorClient.editUserInformation() }
            .flatMap {
                // When authentication is required, the card is registered and the registration
                // result moves downstream. Otherwise the same input screen moves downstream and
                // starts the web view path below.
                when ((it as CreditCardInputScreen).isAuthRequired) {
                    true -> navigatorClient.registerCreditCard(cardNumber, year, month)
                    false -> Observable.just(it)
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it) {
                    is EditUserInformationScreen -> {
                        // An edit screen result means registration finished. The form is rebuilt
                        // from the refreshed model and the notice is shown.
                        userInfoViewModel.populateFromEditInformation(this, it)
                        chooseEditUserInfoFragment(userInfoViewModel, true)
                        showChangeNoticeDialog()
                    }
                    else -> {
                        val creditCardInputScreen = it as CreditCardInputScreen
                        // requireNotNull throws if tankingInfo is missing. Inside doOnNext, that
                        // routes the chain to errorHandler.
                        val tankingParams = requireNotNull(creditCardInputScreen.tankingInfo)
                        // Expiry is passed as month followed by year; for example, month "04" and
                        // year "27" become "0427".
                        val authType = CreditCardAuthScreenType.Tanking(
                            creditCardInputScreen.authenticationId,
                            tankingParams,
                            cardNumber,
                            "$month$year"
                        )
                        val fragment = CreditCardAuthWebViewFragment.newInstance(
                            authType, CreditCardAuthWebViewFragment.FromType.UserModify
                        )
                        // Added to the back stack, while the back callback ignores back on this
                        // web view.
                        replaceFragment(fragment = fragment, addToBackStack = true)
                    }
                }
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onEditCardInput(cardNumber: String, year: String, month: String) {
        // Both card callbacks lead to the same notice screen, pushed after the input fields are
        // reset.
        showCreditCardNoticeFragment(cardNumber, year, month)
    }

    override fun onNewCardInput(cardNumber: String, year: String, month: String) {
        showCreditCardNoticeFragment(cardNumber, year, month)
    }

    override fun onReferenceRequested(isExpressSite: Boolean) {
        showLoadingDialog()
        // Loads the one-time password screen for the chosen site. isClickUpdateButton is passed as
        // the replace flag, and the caller is recorded as UserInfoFragment.
        navigatorClient.onetimePasswordScreen(isExpressSite)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showOneTimePasswordFragment(
                    isClickUpdateButton,
                    it,
                    UserInfoFragment::class.java.simpleName
                )
            }
            .subscribe({ hideLoadingDialog() }, errorHandler)
    }

    override fun onIcEdit(viewModel: UserInfoViewModel) {
        userInfoViewModel = viewModel
        showLoadingDialog()
        // The server is moved to the alternate edit state before the IC card input screen is
        // pushed above the form with the stored model.
        navigatorClient.openEditUserInformationAlternate()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDialog()
                addFragmentToBackStack(R.id.container, ICCardInputFragment.newInstance(userInfoViewModel))
            }, errorHandler)
    }

    override fun onIcCardChanged(viewModel: UserInfoViewModel) {
        userInfoViewModel = viewModel
        showLoadingDialog()
        // Uses the same server step as onIcEdit, then opens the IC card list activity, whose
        // result arrives in onActivityResult.
        navigatorClient.openEditUserInformationAlternate()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDialog()
                showIcCardList()
            }, errorHandler)
    }

    override fun shouldSkipErrorDialog(): Boolean {
        // Skips the error dialog whenever the client holds a current screen, so only requests that
        // left no current screen show one.
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onPhoneNumberUpdatedAfterMailError(phoneNumber: String) {
        showLoadingDialog()
        // Handles phone-number updates like onPhoneNumberConfirmed, but always loads ad-control
        // and push-history data and opens the dashboard with all view models.
        navigatorClient.editUserInputCheckForPhoneNumber(
            phoneNumber,
            userAccountManager.getLastLoginCredentialType()
        )
            .filter { screen ->
                if (screen is EditUserInformationScreen) {
                    hideLoadingDialog()
                    val handler = UserInfoInputErrorValidationViewModel(screen)
                    showInputValidationError(handler)
                } else if (screen is SmsAuthenticationScreen) {
                    navigatorClient.onetimePasswordScreen(true)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            showOneTimePasswordFragment(
                                false,
                                it,
                                EditUserInfoPhoneNumberFragment::class.java.simpleName
                            )
                        }
                        .subscribe({ hideLoadingDialog() }, errorHandler)
                    // Set when SMS authentication is requested, as in the other phone-number
                    // check.
                    isClickUpdateButton = true
                } else {
                    return@filter true
                }
                return@filter false
            }
            .flatMap {
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(
                    userAccountManager.getLastLoginCredentialType(),
                    deviceToken
                )
            }
            .flatMap {
                navigatorClient.reservationListScreen()
            }
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap {
                navigatorClient.getMenuScreen()
            }
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap {
                navigatorClient.adControlInfo()
            }
            .doOnNext { adViewModel = AdControlViewModel(it) }
            .flatMap {
                navigatorClient.getPushNotificationHistoryInfo()
            }
            .doOnNext {
                pushNotificationHistoryInfoViewModel = PushNotificationHistoryInfoViewModel(it)
            }
            .flatMap {
                navigatorClient.trainSearchScreen()
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    hideLoadingDialog()
                    launchDashBoardWithViewModels()
                },
                errorHandler
            )
    }

    override fun onPostCodeEntered(postCode: String) {
        // Shows no loading dialog. The found address is applied only if an edit form is still in
        // the container, and both the result and error handlers are empty.
        navigatorClient.findAddress(postCode)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is BaseEditUserInfoFragment) {
                    fragment.applyFoundAddress(postCode, it)
                }
            }
            .subscribe(
                { },
                { }
            )
    }
}
