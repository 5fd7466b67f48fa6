/*
 * Runs the settings flow in one fragment container: a root settings screen, a user-info or
 * one-time-password step, the train-delay notification settings screen, and a final submit that
 * returns to the dashboard. Fragments report user actions through the listener interfaces. Most
 * handlers show the progress dialog, run a navigatorClient request on the io scheduler, then swap
 * fragments or replace view models on the main thread, leaving failures to errorHandler.
 * userInfoViewModel carries edited data between steps, and notificationDelayEnabled holds a
 * pending push setting until a submit applies it.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.evernote.android.state.State
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivitySettingsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.NotificationTrainDelayGuidanceFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.SettingFragment
import jp.co.jalrelin.exreserve.fragment.SettingNotificationTrainDelayFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UserInfoFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.DeviceTokenManager
import jp.co.jalrelin.exreserve.manager.NotificationTrainDelayManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.NotificationTrainDelay
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.navigation.ExtraErrorType
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.model.retrofit.code.ConfirmNumberNoticeType
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInputOnetimeScreen
import jp.co.jalrelin.exreserve.viewmodel.mail.MailViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class SettingActivity :
    BaseActivity(),
    SettingFragment.SettingEventListener,
    UserInfoFragment.OnUserInfoListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    SettingNotificationTrainDelayFragment.OnNotificationTrainDelayListener,
    ActionBarEditable {

    /**
     * This is lateinit, so reading it before it is assigned throws. onCreate calls
     * appComponent.injectSetting(this) right after super.onCreate, before any request in this
     * class uses it.
     */
    lateinit var navigatorClient: NavigatorClient

    lateinit var userAccountManager: UserAccountManager

    override lateinit var actionBarManager: ActionBarManager

    /**
     * The state saver saves and restores this field. Only the submit chains assign it, just before
     * the train search step, and openDashboard reads it; openDashboard runs only after that step
     * emits.
     */
    @State
    lateinit var menuViewModel: MenuViewModel

    /**
     * Cleared to null when an edit submit starts and set again when the reservation list response
     * arrives. It is passed unchanged to the dashboard intent.
     */
    @State
    var reserveListViewModel: ReserveListViewModel? = null

    /**
     * Holds the user data being edited. It is replaced whenever an edit-information screen
     * response arrives, and its fields are sent back in full by the edit submits.
     */
    @State
    var userInfoViewModel: UserInfoViewModel = UserInfoViewModel()

    /**
     * Pending push display setting from the delay settings screen; null means there is nothing to
     * apply. onSettingsConfirmed sets it, and the first input-check response writes it to
     * NotificationTrainDelayManager and resets it to null.
     */
    private var notificationDelayEnabled: Boolean? = null

    /**
     * Read from the launch intent on first access, and null when createIntent was given null. It
     * is handed to the root SettingFragment.
     */
    private val membershipStatusType by lazy {
        intent.getSerializableExtra(ARG_MEMBERSHIP_STATUS_TYPE) as MembershipStatusType?
    }

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Enabled from construction, so every back press and the toolbar home button reach it.
     * navigateBack switches it off briefly to get the default behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // Applies when the one-time-password screen is on top and a fragment tagged with the
            // delay settings fragment's simple name still exists. The server is first told to go
            // back from SMS to edit user info, and the local pop happens only when that call
            // emits.
            if (fragment is OnetimePasswordFragment &&
                supportFragmentManager.findFragmentByTag(
                    SettingNotificationTrainDelayFragment::class.java.simpleName
                ) != null
            ) {
                showProgressDialog()
                navigatorClient.backSmsToEditUserInfo()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        navigateBack()
                    }
                    .subscribe(
                        {
                            dismissProgressDialog()
                        },
                        errorHandler
                    )
            } else if (fragment is OnetimePasswordFragment) {
                // The one-time-password screen was reached without the delay settings fragment, so
                // all fragments are dropped back to the root.
                popAllFragments()
            } else if (fragment is SettingNotificationTrainDelayFragment) {
                // Leaving the delay settings screen discards unsent edits, so the user must
                // confirm first.
                showBackAgreeDialog()
            } else {
                navigateBack()
            }
        }
    }

    companion object {

        private const val ARG_MEMBERSHIP_STATUS_TYPE = "arg_membership_status_type"

        /**
         * Builds the launch intent. type may be null, and it is read back lazily as
         * membershipStatusType.
         */
        fun createIntent(context: Context, type: MembershipStatusType?): Intent {
            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtra(ARG_MEMBERSHIP_STATUS_TYPE, type)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSetting(this)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )

        // Runs only on first creation. After recreation the fragment manager restores the
        // container's fragments itself, and adding again would stack a second settings fragment.
        if (savedInstanceState == null) {
            replaceFragment(
                R.id.container,
                SettingFragment.newInstance(membershipStatusType),
                false
            )
        }

        // Tell the fragment that is shown again after a pop that it returned to the front
        supportFragmentManager.addOnBackStackChangedListener {
            // Finds the fragment now on top after the change. When the container is empty the
            // listener returns without notifying anything.
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
                ?: return@addOnBackStackChangedListener
            (fragment as? DetectPopBackStackFragment)?.detectPopBackStack()
        }
    }

    /**
     * Hook for the base class: the error dialog is skipped whenever navigatorClient has a current
     * screen, and shown only when getCurrentScreen() returns null.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    /**
     * A row tap starts checkEditUserScreen, which asks the server which edit step to show.
     */
    override fun onSettingRowClicked() {
        checkEditUserScreen()
    }

    /**
     * Asks the server which non-delivery options apply, then passes the mail and IVR display flags
     * to the one-time-password screen.
     */
    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForEditUserInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnNext { navigator ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                // The response is dropped if the user left the one-time-password screen while the
                // request ran; the progress dialog is still dismissed.
                if (fragment is OnetimePasswordFragment) {
                    fragment.showOnetimePasswordNonDeliveryDialog(
                        navigator.mailBtnDispFlg,
                        navigator.ivrBtnDispFlg
                    )
                }
            }
            .subscribe(
                {
                    dismissProgressDialog()
                },
                errorHandler
            )
    }

    /**
     * Requests the one-time-password screen with useEmail passed to the server. The screen opens
     * tagged with UserInfoFragment's class name, so onPasswordSubmitted later takes its
     * edit-information branch.
     */
    override fun onReferenceRequested(useEmail: Boolean) {
        showProgressDialog()
        navigatorClient.onetimePasswordScreen(useEmail)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnNext { navigatorScreen ->
                showOnetimePasswordScreenFor(
                    navigatorScreen,
                    UserInfoFragment::class.java.name
                )
            }
            .subscribe(
                {
                    dismissProgressDialog()
                },
                errorHandler
            )
    }

    /**
     * Requests a new one-time password through the non-delivery relief path. The returned caption
     * is shown on the password screen only if that screen is still on top.
     */
    override fun onNonDeliveryOptionSelected(useEmail: Boolean) {
        showProgressDialog()
        navigatorClient.requestOnetimeFromEditUserInfoForNonDeliveryRelief(useEmail)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnNext { screen: NormalScreen ->
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is OnetimePasswordFragment) {
                    fragment.showCaption(screen.caption)
                }
            }
            .subscribe(
                {
                    dismissProgressDialog()
                },
                errorHandler
            )
    }

    /**
     * Cancelling the delay settings pushes the guidance fragment on top instead of leaving the
     * flow.
     */
    override fun onCancelled() {
        addFragmentToBackStack(
            R.id.container,
            NotificationTrainDelayGuidanceFragment.newInstance()
        )
    }

    override fun onSettingsConfirmed(
        screenType: SettingNotificationTrainDelayFragment.Type,
        updatedSettings: NotificationTrainDelay
    ) {
        // The settings go into the same userInfoViewModel fields that
        // showNotificationTrainDelayFragment reads them from. delayNoticeEnabled goes to
        // hasIcCard, delayMinTimeEnabled to icCardRegistered, trainDelayMinTime to memberNumber
        // and trainDelayNoticeTiming to nickname, and the submit sends these fields.
        userInfoViewModel.hasIcCard = updatedSettings.delayNoticeEnabled
        userInfoViewModel.icCardRegistered = updatedSettings.delayMinTimeEnabled
        userInfoViewModel.memberNumber = updatedSettings.trainDelayMinTime
        userInfoViewModel.nickname = updatedSettings.trainDelayNoticeTiming
        // Kept until the input-check response arrives, so the push display flag changes only once
        // the server has answered.
        notificationDelayEnabled = updatedSettings.notifyFlag

        // SMART_EX uses the submit that also sends family name and birth date, while
        // EXPRESS_RESERVE and J_WEST share the express submit. Any other type sends nothing,
        // though the fields set above stay updated.
        when (userAccountManager.getLastLoginCredentialType()) {
            CredentialType.SMART_EX ->
                editUserInfoSmartEx()

            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                editUserInfoExpress()

            else -> Unit
        }
    }

    override fun onPasswordSubmitted(
        password: String,
        calledFromName: String
    ) {
        // The caller name tells which step opened the password screen. UserInfoFragment's name
        // means the code unlocks the edit-information screen. Any other name, such as the delay
        // settings fragment's name set by the submits, means the code confirms an edit that was
        // already sent.
        val isPopToUserInfoScreen = calledFromName == UserInfoFragment::class.java.name

        showProgressDialog()
        if (isPopToUserInfoScreen) {
            // On success the loaded data replaces userInfoViewModel before the delay settings
            // screen is built from it.
            navigatorClient.editUserInformationScreen(
                userAccountManager.getLastLoginCredentialType(),
                password
            )
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { userInfoViewModel = UserInfoViewModel(this, it) }
                .doOnNext { showNotificationTrainDelayFragment() }
                .subscribe(
                    {
                        dismissProgressDialog()
                    },
                    errorHandler
                )
        } else {
            // Confirmation chain: each flatMap starts the next request only after the previous one
            // emits. The reservation list and menu responses are stored along the way, and only
            // the train search response triggers the toast and the dashboard. A failure at any
            // step skips the rest and goes to errorHandler.
            navigatorClient.editUserAuthConfirmNumber(
                userAccountManager.getLastLoginCredentialType(),
                password
            )
                .flatMap(
                    {
                        // The device token is read on every run, just before the confirm screen
                        // request that needs it.
                        val deviceToken =
                            DeviceTokenManager.getDeviceToken(this)
                        navigatorClient.editUserConfirmScreen(
                            userAccountManager.getLastLoginCredentialType(),
                            deviceToken
                        )
                    }
                )
                .flatMap({ navigatorClient.reservationListScreen() })
                .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
                .flatMap(
                    {
                        navigatorClient.getMenuScreen()
                    }
                )
                .doOnNext {
                    menuViewModel = MenuViewModel(it)
                }
                .flatMap { navigatorClient.trainSearchScreen() }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dismissProgressDialog()
                        Toast.makeText(
                            this,
                            R.string.change_info_complete,
                            Toast.LENGTH_LONG
                        ).show()
                        // openDashboard needs menuViewModel, which this chain set just before the
                        // train search step.
                        openDashboard()
                    },
                    errorHandler
                )
        }
    }

    override fun onNonDeliveryPasswordEntered(
        password: String,
        calledFromName: String
    ) {
        showProgressDialog()
        // Verifies the password entered on the non-delivery path. If the response asks for the
        // phone number to be shown, the phone number edit activity opens with comTelNo1. Otherwise
        // the response becomes the new userInfoViewModel and the delay settings screen follows.
        navigatorClient.inputOnetimeFromEditUserInfoForNonDeliveryRelief(
            password, userAccountManager.getLastLoginCredentialType()
        )
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnNext { navigator ->
                if (navigator.phoneNumDisp) {
                    startActivity(
                        EditUserActivity.createPhoneNumberIntent(
                            this,
                            navigator.comTelNo1
                        )
                    )
                } else {
                    userInfoViewModel = UserInfoViewModel(this, navigator)
                    showNotificationTrainDelayFragment()
                }
            }
            .subscribe(
                {
                    dismissProgressDialog()
                },
                errorHandler
            )
    }

    /**
     * Network errors only show a message. For every other type the error screen is requested
     * first; its value is not used, and it only has to succeed before an alert dialog
     * (ALERT_ERROR) or the error activity is shown. If that request also fails, the error activity
     * opens with an unknown-screen error instead.
     */
    override fun onNavigatorError(error: NavigatorError) {
        when (error.type) {
            NavigatorErrorType.NETWORK_ERROR -> {
                dismissProgressDialog()
                showMessageDialog(getString(R.string.error_network))
            }

            else -> {
                navigatorClient.errorScreen()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            dismissProgressDialog()
                            if (error.type == NavigatorErrorType.ALERT_ERROR) {
                                showNavigatorErrorDialog(
                                    userAccountManager.getLastLoginCredentialType(),
                                    error
                                )
                            } else {
                                showErrorActivity(error)
                            }
                        },
                        {
                            dismissProgressDialog()
                            it.printStackTrace()
                            showErrorActivity(NavigatorError.createUnknownScreen(null))
                        }
                    )
            }
        }
    }

    /**
     * Confirming pops all fragments back to the root; cancelling leaves the delay settings screen
     * as it is.
     */
    private fun showBackAgreeDialog() {
        showConfirmMessage(
            getString(R.string.user_info_back_dialog_message),
            {
                popAllFragments()
            },
            {
                /* nothing */
            }
        )
    }

    private fun showErrorActivity(navigatorError: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                this,
                userAccountManager.getLastLoginCredentialType(),
                navigatorError
            )
        )
    }

    /**
     * Express submit. ticketCode must be non-null, or !! throws before any request starts. Unlike
     * the SmartEx variant, it sends defaultIcSelectedFlg, noPassengerId and validAddress and sends
     * no family name or birth date.
     */
    private fun editUserInfoExpress() {
        // Cleared so it only ever holds a list loaded by this submit. openDashboard runs only
        // after the chain has set it again.
        reserveListViewModel = null
        val addInfoList = MailViewModel(this).toMailAddressInfos(userInfoViewModel.mailInputItems)
        showProgressDialog()
        navigatorClient.editExpressUserInputCheck(
            addInfoList,
            userInfoViewModel.ticketCode!!,
            userInfoViewModel.enabled,
            userInfoViewModel.givenName,
            userInfoViewModel.gender.code,
            userInfoViewModel.addressLine1,
            userInfoViewModel.addressLine2,
            userInfoViewModel.prefecture,
            userInfoViewModel.city,
            userInfoViewModel.agreedToTerms,
            userInfoViewModel.station?.code,
            userInfoViewModel.hasMemberCard,
            userInfoViewModel.sameAddress,
            userInfoViewModel.hasCardNumber,
            userInfoViewModel.agreedToPrivacy,
            userInfoViewModel.hasPassword,
            userInfoViewModel.defaultIcSelectedFlg.code,
            userInfoViewModel.confirmNoticeType.code,
            userInfoViewModel.noPassengerId,
            userInfoViewModel.validAddress,
            userInfoViewModel.hasIcCard,
            userInfoViewModel.icCardRegistered,
            userInfoViewModel.memberNumber,
            userInfoViewModel.nickname,
            userInfoViewModel.usesEmailNotice,
            userInfoViewModel.smsNotified
        )
            .filter(
                {
                    // Runs for each input-check response before the screen type is checked, so the
                    // push display setting is saved even when SMS authentication follows.
                    // Resetting it to null keeps it from being written twice.
                    notificationDelayEnabled?.let {
                        NotificationTrainDelayManager.setReservationListDisplayAtPushEnabled(
                            this,
                            it
                        )
                    }
                    notificationDelayEnabled = null
                    // The server wants SMS authentication, so a separate request opens the
                    // password screen tagged with the delay settings fragment's name. The entered
                    // code then runs the confirmation chain in onPasswordSubmitted, and returning
                    // false ends this chain for that response.
                    if (it is SmsAuthenticationScreen) {
                        navigatorClient.onetimePasswordScreen(true)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { innerNavigator ->
                                dismissProgressDialog()
                                showOnetimePasswordScreenFor(
                                    innerNavigator,
                                    SettingNotificationTrainDelayFragment::class.java.name
                                )
                            }
                            .subscribe(
                                {
                                    dismissProgressDialog()
                                },
                                errorHandler
                            )
                        false
                    } else {
                        true
                    }
                }
            )
            .flatMap({
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(userAccountManager.getLastLoginCredentialType(), deviceToken)
            })
            .flatMap({ navigatorClient.reservationListScreen() })
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap({ navigatorClient.getMenuScreen() })
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap({ navigatorClient.trainSearchScreen() })
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissProgressDialog()
                    Toast.makeText(
                        this,
                        R.string.change_info_complete,
                        Toast.LENGTH_LONG
                    ).show()
                    openDashboard()
                },
                errorHandler
            )
    }

    /**
     * SmartEx submit, matching editUserInfoExpress step for step. ticketCode, familyName,
     * givenName and the three birth date fields must all be non-null, or !! throws before any
     * request starts.
     */
    private fun editUserInfoSmartEx() {
        reserveListViewModel = null
        val addInfoList = MailViewModel(this).toMailAddressInfos(userInfoViewModel.mailInputItems)
        showProgressDialog()
        navigatorClient.editSmartExUserInputCheck(
            addInfoList,
            userInfoViewModel.ticketCode!!,
            userInfoViewModel.enabled,
            userInfoViewModel.familyName!!,
            userInfoViewModel.givenName!!,
            userInfoViewModel.gender.code,
            userInfoViewModel.addressLine1,
            userInfoViewModel.addressLine2,
            userInfoViewModel.prefecture,
            userInfoViewModel.city,
            userInfoViewModel.agreedToTerms,
            userInfoViewModel.station?.code,
            userInfoViewModel.birthYear!!,
            userInfoViewModel.birthMonth!!,
            userInfoViewModel.birthDay!!,
            userInfoViewModel.hasMemberCard,
            userInfoViewModel.sameAddress,
            userInfoViewModel.hasCardNumber,
            userInfoViewModel.agreedToPrivacy,
            userInfoViewModel.hasPassword,
            userInfoViewModel.confirmNoticeType.code,
            userInfoViewModel.hasIcCard,
            userInfoViewModel.icCardRegistered,
            userInfoViewModel.memberNumber,
            userInfoViewModel.nickname,
            userInfoViewModel.usesEmailNotice,
            userInfoViewModel.smsNotified
        )
            .filter(
                {
                    // Same order as in editUserInfoExpress: the push setting is applied and
                    // cleared before the SMS check.
                    notificationDelayEnabled?.let {
                        NotificationTrainDelayManager.setReservationListDisplayAtPushEnabled(
                            this,
                            it
                        )
                    }
                    notificationDelayEnabled = null
                    if (it is SmsAuthenticationScreen) {
                        navigatorClient.onetimePasswordScreen(true)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { innerNavigator ->
                                dismissProgressDialog()
                                showOnetimePasswordScreenFor(
                                    innerNavigator,
                                    SettingNotificationTrainDelayFragment::class.java.name
                                )
                            }
                            .subscribe(
                                {
                                    dismissProgressDialog()
                                },
                                errorHandler
                            )
                        false
                    } else {
                        true
                    }
                }
            )
            .flatMap({
                val deviceToken = DeviceTokenManager.getDeviceToken(this)
                navigatorClient.editUserConfirmScreen(userAccountManager.getLastLoginCredentialType(), deviceToken)
            })
            .flatMap({ navigatorClient.reservationListScreen() })
            .doOnNext { reserveListViewModel = ReserveListViewModel(it) }
            .flatMap({ navigatorClient.getMenuScreen() })
            .doOnNext { menuViewModel = MenuViewModel(it) }
            .flatMap({ navigatorClient.trainSearchScreen() })
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismissProgressDialog()
                    Toast.makeText(
                        this,
                        R.string.change_info_complete,
                        Toast.LENGTH_LONG
                    ).show()
                    openDashboard()
                },
                errorHandler
            )
    }

    /**
     * menuViewModel is lateinit, so this must run only after a submit chain has set it. CLEAR_TOP
     * with SINGLE_TOP reuses a DashBoardActivity already in the task and removes the activities
     * above it, and finish() closes this activity either way.
     */
    private fun openDashboard() {
        val intent = DashBoardActivity.createIntent(
            this,
            menuViewModel,
            reserveListViewModel,
            ExtraErrorType.NONE
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Asks which edit step applies. EditUserInputOnetimeScreen opens the user info screen with the
     * flag false and SmsAuthenticationScreen with true. EditUserInformationScreen skips that
     * screen and loads the data straight into the delay settings screen. Any other response only
     * dismisses the progress dialog.
     */
    private fun checkEditUserScreen() {
        showProgressDialog()

        navigatorClient.editUserInformationFromMenu(userAccountManager.getLastLoginCredentialType(), false)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it is EditUserInputOnetimeScreen) {
                    showUserInfoScreenFor(false)
                } else if (it is SmsAuthenticationScreen) {
                    showUserInfoScreenFor(true)
                } else if (it is EditUserInformationScreen) {
                    userInfoViewModel = UserInfoViewModel(this, it)
                    showNotificationTrainDelayFragment()
                }
            }
            .subscribe(
                {
                    dismissProgressDialog()
                },
                errorHandler
            )
    }

    /**
     * Builds the screen's input from userInfoViewModel, the reverse of the mapping in
     * onSettingsConfirmed. It adds two candidate lists and a flag that is true only when
     * confirmNoticeType is SMS, and the fragment is added to the back stack.
     */
    private fun showNotificationTrainDelayFragment() {
        replaceFragment(
            fragment = SettingNotificationTrainDelayFragment.newInstance(
                SettingNotificationTrainDelayFragment.Type.SETTING,
                NotificationTrainDelay(
                    delayNoticeEnabled = userInfoViewModel.hasIcCard,
                    delayMinTimeEnabled = userInfoViewModel.icCardRegistered,
                    delayNoticeTimingEnabled = userInfoViewModel.confirmNoticeType == ConfirmNumberNoticeType.SMS,
                    trainDelayMinTime = userInfoViewModel.memberNumber,
                    trainDelayMinTimeCandidates = userInfoViewModel.phoneNumbers,
                    trainDelayNoticeTiming = userInfoViewModel.nickname,
                    trainDelayNoticeTimingCandidates = userInfoViewModel.addresses
                )
            ),
            addToBackStack = true
        )
    }

    /**
     * The caller name travels with the fragment and comes back in onPasswordSubmitted, where it
     * selects the branch.
     */
    private fun showOnetimePasswordScreenFor(
        navigator: NormalScreen,
        calledFromName: String
    ) {
        addFragmentToBackStack(
            R.id.container,
            OnetimePasswordFragment.newInstanceWithCalledFrom(
                calledFromName,
                OneTimePasswordViewModel(navigator)
            )
        )
    }

    /**
     * The flag is true when the server answered with SmsAuthenticationScreen, and the screen is
     * added to the back stack.
     */
    private fun showUserInfoScreenFor(isSmsNotified: Boolean) {
        replaceFragment(fragment = UserInfoFragment.newInstance(isSmsNotified), addToBackStack = true)
    }

    /**
     * The toolbar home button is routed through the dispatcher so it follows the same rules as the
     * back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Disabling the callback lets the dispatcher fall through to the next enabled callback or the
     * default back handling. Re-enabling it right after keeps every later back press on the custom
     * rules.
     */
    private fun navigateBack() {
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }
}
