/*
 * Hosts the flow for fixing undeliverable or unregistered mail addresses, swapping fragments in
 * R.id.container as each step completes. onCreate reads an UnReachMailViewModel from the launch
 * Intent and picks the first fragment from the phone number and how many addresses are disabled.
 * Each fragment reports back through a listener method here, which calls navigatorClient on the io
 * scheduler, builds the next view model on the main thread and shows the next fragment, then
 * dismisses the progress dialog; errors go to errorHandler. The one-time password step reuses one
 * fragment, and a tag string passed when it is shown decides which request onPasswordSubmitted
 * sends. viewModel, credentialType and membershipStatusType are set in onCreate and read by later
 * handlers.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.R
import jp.co.jalrelin.exreserve.databinding.ActivityUnreachMailBinding
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordFragment
import jp.co.jalrelin.exreserve.fragment.OnetimePasswordNonDeliveryReliefFragment
import jp.co.jalrelin.exreserve.fragment.mail.UnRegisterPhoneFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailChangeFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailCheckFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailCompleteFragment
import jp.co.jalrelin.exreserve.fragment.mail.unreach.UnReachMailFragment
import jp.co.jalrelin.exreserve.fragment.mail.unregister.UnRegisterMailCheckFragment
import jp.co.jalrelin.exreserve.fragment.mail.unregister.UnRegisterMailCompleteFragment
import jp.co.jalrelin.exreserve.fragment.mail.unregister.UnRegisterMailInputFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.model.ActionBarEditable
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.model.mail.MailAddressInfo
import jp.co.jalrelin.exreserve.model.mail.MailInputItem
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailSmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.viewmodel.confirmation_number.OnetimePasswordNonDeliveryReliefViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.MailViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailChangeViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailDescriptionViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailViewModel
import jp.co.jalrelin.exreserve.viewmodel.mail.UnRegisterMailCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.OneTimePasswordViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * Implements every fragment listener of this flow, so each fragment's callbacks land on one
 * activity that owns the navigation.
 */
class UnReachMailActivity : BaseRegisterActivity(),
    UnReachMailCheckFragment.UnReachMailCheckListener,
    UnReachMailChangeFragment.UnReachMailChangeListener,
    OnetimePasswordFragment.OnetimePasswordListener,
    OnetimePasswordNonDeliveryReliefFragment.OnetimePasswordNonDeliveryReliefListener,
    UnReachMailCompleteFragment.UnReachMailCompleteListener,
    UnReachMailFragment.UnReachMailListener,
    UnRegisterMailCheckFragment.UnRegisterMailCheckListener,
    UnRegisterMailInputFragment.UnRegisterMailInputListener,
    UnRegisterMailCompleteFragment.UnRegisterMailCompleteListener,
    UnRegisterPhoneFragment.UnRegisterPhoneListener,
    ActionBarEditable {

    companion object {
        /**
         * Stores the view model under its class's simple name, the same key onCreate reads with
         * getSerializable, so the model must stay Serializable for the cast there to succeed.
         */
        fun createIntent(context: Context, viewModel: UnReachMailViewModel): Intent {
            return Intent(context, UnReachMailActivity::class.java).apply {
                val bundle = bundleOf(Pair(UnReachMailViewModel::class.java.simpleName, viewModel))
                putExtras(bundle)
            }
        }
    }

    private lateinit var binding: ActivityUnreachMailBinding
    private lateinit var viewModel: UnReachMailViewModel
    /**
     * Set from the launch model in onCreate; only the non-delivery password path reads it, passing
     * it to EditUserActivity.
     */
    private var membershipStatusType: MembershipStatusType? = null

    /**
     * Registered enabled, so it consumes every back press: the two entry fragments close the
     * activity, the three password and input fragments step the navigator back one screen and pop
     * one entry, and any other fragment, or an empty container, makes back do nothing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            supportFragmentManager.findFragmentById(R.id.container)?.let {
                when (it) {
                    is UnRegisterMailCheckFragment, is UnRegisterPhoneFragment -> {
                        finish()
                    }
                    is OnetimePasswordFragment, is UnRegisterMailInputFragment, is OnetimePasswordNonDeliveryReliefFragment -> {
                        // The navigator is stepped back before the fragment is popped, so the
                        // server-side screen and the visible fragment stay on the same step.
                        navigatorClient
                            .back(false, false)
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                supportFragmentManager.popBackStackImmediate()
                            }
                            .subscribe(
                                {
                                    dismissProgressDialog()
                                }, errorHandler
                            )
                    }
                }
            }
        }
    }

    @Inject
    override lateinit var actionBarManager: ActionBarManager

    @Inject
    lateinit var appConfig: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectUnReachMail(this)

        binding = ActivityUnreachMailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Passing this as lifecycle owner removes the callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Read before the first fragment is chosen because showUnReachMailFragment and the sign-up
        // and registration calls all use credentialType.
        credentialType = userAccountManager.getLastLoginCredentialType()

        // On recreation the fragment manager restores the shown fragments, so only the fields are
        // refilled from the Intent and no new fragment is added.
        if (savedInstanceState == null) {
            // Without extras there is no model to route on, so the activity closes and viewModel
            // stays uninitialised.
            val bundle = intent.extras ?: run {
                finish()
                return
            }
            val m = bundle.getSerializable(UnReachMailViewModel::class.java.simpleName) as UnReachMailViewModel
            viewModel = m
            membershipStatusType = m.membershipStatus

            // 国内向けかつ電話番号が空の時
            if (!isForeignAndroidBinary() && m.telephoneNumber.isEmpty()) {
                // Only domestic builds check the phone number; a foreign build with an empty
                // number falls through to the address checks.
                showUnRegisterPhoneFragment()
            } else {
                val mailAddressCount = m.mailAddressInfos.size
                val mailAddressInfos = m.mailAddressInfos
                // The chain has no scheduler, so it runs synchronously inside onCreate; t holds
                // only the disabled addresses.
                Observable.just(mailAddressInfos).flatMapIterable { it }.filter { !it.isEnabled }.toList()
                    .subscribe { t ->
                        when {
                            // 無効なアドレスが無い時
                            t.size == 0 -> {
                                // Also taken when mailAddressInfos is empty, because zero disabled
                                // addresses matches this branch first.
                                showUnRegisterMailCheckFragment(
                                    UnReachMailDescriptionViewModel(
                                        m.mailUnknownMessage,
                                        m.controlMessage,
                                        false,
                                        false,
                                        m.isOptedIn
                                    )
                                )
                            }
                            // 一部のアドレスが無効な時
                            t.size != mailAddressCount -> {
                                // Example: three addresses with one disabled gives t.size 1, which
                                // is neither 0 nor 3, so this branch runs.
                                showUnReachMailCheckFragment(
                                    UnReachMailDescriptionViewModel(
                                        m.mailUnknownMessage,
                                        m.controlMessage,
                                        false,
                                        false,
                                        m.isOptedIn
                                    )
                                )
                            }
                            // 全アドレスが無効な時
                            else -> {
                                // Only this branch passes the model's real isReachable and
                                // isAccountLinked values; the other two pass false for both.
                                showUnReachMailFragment(
                                    UnReachMailDescriptionViewModel(
                                        m.mailUnknownMessage,
                                        m.controlMessage,
                                        m.isReachable,
                                        m.isAccountLinked,
                                        m.isOptedIn
                                    )
                                )
                            }
                        }
                    }
            }
        } else {
            intent.extras?.getSerializable(UnReachMailViewModel::class.java.simpleName)?.let {
                viewModel = it as UnReachMailViewModel
                membershipStatusType = viewModel.membershipStatus
            }
        }
    }

    /**
     * calledFromName is the tag given to showOneTimePasswordFragment: onConfirm uses the check
     * fragment's name and onReliefSubmitted uses the relief fragment's name; any other value sends
     * no request.
     */
    override fun onPasswordSubmitted(password: String, calledFromName: String) {
        showProgressDialog()
        if (calledFromName == UnReachMailCheckFragment::class.java.simpleName) {
            // Three screen types can follow the password; any other screen type only dismisses the
            // dialog.
            navigatorClient
                .authenticateForUnReachMail(password)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { screen ->
                    when (screen) {
                        is EditUserInformationScreen -> {
                            // The next screen asks for the phone number, so the activity for
                            // editing it is opened with the screen's number.
                            startActivity(EditUserActivity.createPhoneNumberIntent(this, screen.comTelNo1, true))
                        }

                        is UnReachMailRegisterScreen -> {
                            // The same branch as in onConfirm, reached after the password has been
                            // verified.
                            showUnReachMailChangeFragment(
                                UnReachMailChangeViewModel(
                                    this,
                                    screen.mailAddressInfos,
                                    screen.creditCompany
                                )
                            )
                        }

                        is BusyCounterScreen -> {
                            startBusyCounterActivity(screen)
                        }
                    }
                }
                .subscribe(
                    {
                        dismissProgressDialog()
                    }, errorHandler
                )
        } else if (calledFromName == OnetimePasswordNonDeliveryReliefFragment::class.java.simpleName) {
            // The relief path sends the credential type as well, and its result opens the full
            // user information editor instead of the change fragment.
            navigatorClient.inputOnetimeFromAllMailsUndeliveredForNonDeliveryRelief(password, credentialType)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { screen ->
                    when (screen) {
                        is EditUserInformationScreen -> {
                            // The third argument is null here; membershipStatusType from the
                            // launch model travels in the Intent instead.
                            val model = UserInfoViewModel(this, screen, null)
                            startActivity(EditUserActivity.createUserInfoIntent(this, model, membershipStatusType))
                        }
                        is BusyCounterScreen -> {
                            startBusyCounterActivity(screen)
                        }
                    }
                }
                .subscribe(
                    {
                        dismissProgressDialog()
                    }, errorHandler
                )
        }

    }

    /**
     * onCancel, onDoneRequested, onDone and onCloseRequested all delegate to
     * subscribeToScreenChanges.
     */
    override fun onCancel() {
        subscribeToScreenChanges()
    }

    /**
     * Only updates the caption if the password fragment is the current fragment; the safe cast
     * skips any other fragment.
     */
    override fun onNonDeliveryOptionSelected(shouldUseIvr: Boolean) {
        showProgressDialog()
        navigatorClient
            .transitionFromSendOneTimePassword(shouldUseIvr)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)
                    ?.showCaption(screen.caption)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * Replaces the current fragment with the relief form built from the screen the navigator
     * returns.
     */
    override fun onRegisterRequested() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForAllMailsUndelivered()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                val viewModel = OnetimePasswordNonDeliveryReliefViewModel(screen)
                showOnetimePasswordNonDeliveryReliefFragment(viewModel)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * The screen's two flags say which buttons the non-delivery dialog shows on the password
     * fragment.
     */
    override fun onNonDeliveryLinkClicked() {
        showProgressDialog()
        navigatorClient.confirmationNumberNonDeliveryReliefTransitionForEditUserInfo()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                (supportFragmentManager.findFragmentById(R.id.container) as? OnetimePasswordFragment)
                    ?.showOnetimePasswordNonDeliveryDialog(screen.ivrBtnDispFlg, screen.mailBtnDispFlg)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    override fun onSignUpRequested() {
        showProgressDialog()
        // initNavigator runs in doOnNext before flatMap, so the SMART_EX branch starts from a
        // freshly initialised navigator.
        navigatorClient.transitionRegisterUserInformation(credentialType)
            .doOnNext {
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap {
                if (credentialType == CredentialType.SMART_EX) {
                    startSigningUpForSmartEx()
                } else {
                    // Other credential types keep the screen already returned, since their
                    // navigator needs no change of environment.
                    Observable.just(it)
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The registration activity takes over and this one finishes, so the back stack
                // does not return into this flow.
                startActivity(RegisterUserActivity.createIntent(this, credentialType, false))
                finish()
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    override fun onDoneRequested() {
        subscribeToScreenChanges()
    }

    override fun onDone() {
        subscribeToScreenChanges()
    }

    override fun onCloseRequested() {
        subscribeToScreenChanges()
    }

    override fun onUnregister() {
        finish()
    }

    /**
     * Starts the one-time password step from the check fragment, or goes straight to the change
     * screen if the server returns that.
     */
    override fun onConfirm() {
        showProgressDialog()
        navigatorClient.transitionOnetimeFromUnReachMail()
            .flatMap { screen ->
                when (screen) {
                    is UnReachMailInputOnetimeScreen -> {
                        // The argument tells the request whether the screen is the SMS subtype;
                        // both kinds then show the same password fragment.
                        navigatorClient.getOnetimeFromUnReachMail(screen is UnReachMailSmsAuthenticationScreen)
                    }

                    else -> {
                        Observable.just(screen)
                    }
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                when (screen) {
                    is UnReachMailInputOnetimeScreen -> {
                        // The check fragment's name is the tag that makes onPasswordSubmitted call
                        // authenticateForUnReachMail.
                        showOneTimePasswordFragment(screen, UnReachMailCheckFragment::class.java.simpleName)
                    }

                    is UnReachMailRegisterScreen -> {
                        val model = UnReachMailChangeViewModel(this, screen.mailAddressInfos, screen.creditCompany)
                        showUnReachMailChangeFragment(model)
                    }
                }
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * Steps the navigator back once, or twice if the first step does not land on
     * UnReachMailScreen, so it takes at most two steps.
     */
    override fun onBack() {
        navigatorClient.back(false, false)
            .flatMap { screen ->
                when (screen) {
                    is UnReachMailScreen -> Observable.just(screen)
                    else -> navigatorClient.back(false, false)
                }
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The fragment side follows by calling popBackStackExclusive with the check
                    // fragment's tag after the navigator has moved.
                    popBackStackExclusive(UnReachMailCheckFragment::class.java.simpleName)
                }, errorHandler
            )
    }

    /**
     * Input rows are turned into MailAddressInfo objects by MailViewModel before they are sent.
     */
    override fun onMailInputsSubmitted(items: List<MailInputItem>) {
        val mail = MailViewModel(this)
        val mailAddressInfos = mail.toMailAddressInfos(items)
        showProgressDialog()
        navigatorClient.registerUnReachMail(credentialType, mailAddressInfos)
            .map {
                // Uses viewModel.customerModelCode, so this handler depends on onCreate having set
                // viewModel.
                UnRegisterMailCompleteViewModel(this, it.mailAddressInfos, viewModel.customerModelCode)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { model ->
                showUnRegisterMailCompleteFragment(model)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * The cast requires the next screen to be UnReachMailRegisterScreen; any other type throws
     * inside map and reaches errorHandler.
     */
    override fun onConfirmRequested() {
        showProgressDialog()
        navigatorClient.transitionOnetimeFromUnReachMail()
            .map { it as UnReachMailRegisterScreen }
            .map { UnReachMailChangeViewModel(this, it.creditCompany) }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { model ->
                showUnRegisterMailInputFragment(model)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    override fun onMailAddressesSubmitted(mailInfo: List<MailAddressInfo>) {
        showProgressDialog()
        navigatorClient.registerUnReachMail(credentialType, mailInfo)
            .map {
                // The complete model gets both the addresses returned by the server and the list
                // the user submitted.
                UnReachMailCompleteViewModel(it.mailAddressInfos, viewModel.customerModelCode, mailInfo)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { model ->
                showUnReachMailCompleteFragment(model)
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * The password goes to the unreach-mail request and its result opens the change fragment;
     * calledFromName is not read.
     */
    override fun onNonDeliveryPasswordEntered(password: String, calledFromName: String) {
        showProgressDialog()
        navigatorClient.inputOnetimeFromUnReachMail(password)
            .map {
                UnReachMailChangeViewModel(this, it.mailAddressInfos, it.creditCompany)
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { model -> showUnReachMailChangeFragment(model) }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    override fun onReliefSubmitted(phoneNumber: String, shouldUseIvr: Boolean) {
        showProgressDialog()
        // shouldResetStack is false, so the password fragment goes through addFragment rather than
        // replaceFragment.
        this.navigatorClient.requestOnetimeFromAllMailsUndeliveredForNonDeliveryRelief(phoneNumber, shouldUseIvr)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { screen ->
                showOneTimePasswordFragment(
                    screen,
                    OnetimePasswordNonDeliveryReliefFragment::class.java.simpleName,
                    false
                )
            }
            .subscribe(
                {
                    dismissProgressDialog()
                }, errorHandler
            )
    }

    /**
     * Returns the registration screen after switching the navigator to the SMART_EX environment.
     */
    private fun startSigningUpForSmartEx(): Observable<Screen> {
        return appConfig.checkVersionAndUpdateDefineIfNeed(Service.SMART_EX)
            .doOnNext { environment ->
                navigatorClient.navigatorManager.setSessionKey(environment.environmentType.getBaseURL(Service.SMART_EX))
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap {
                navigatorClient.currentScreen()
            }
            .map { it as RegisterUserInformationScreen }
    }

    private fun showUnReachMailFragment(model: UnReachMailDescriptionViewModel) {
        // HOME for domestic builds and FOREIGN for foreign builds, as judged by
        // isForeignAndroidBinary.
        val state =
            if (!isForeignAndroidBinary()) UnReachMailFragment.UnReachState.HOME else UnReachMailFragment.UnReachState.FOREIGN
        addFragment(UnReachMailFragment.newInstance(state, credentialType, model))
    }

    private fun showUnReachMailCheckFragment(model: UnReachMailDescriptionViewModel) {
        replaceFragment(UnReachMailCheckFragment.newInstance(model))
    }

    private fun showUnReachMailChangeFragment(model: UnReachMailChangeViewModel) {
        replaceFragment(UnReachMailChangeFragment.newInstance(model))
    }

    /**
     * shouldResetStack picks which helper shows the fragment: true uses replaceFragment, false
     * uses addFragment.
     */
    private fun showOneTimePasswordFragment(screen: NormalScreen, tag: String, shouldResetStack: Boolean = true) {
        val viewModel = OneTimePasswordViewModel(screen)
        val fragment = OnetimePasswordFragment.newInstanceWithCalledFrom(tag, viewModel)

        if (shouldResetStack) {
            replaceFragment(fragment)
        } else {
            addFragment(fragment)
        }
    }

    private fun showOnetimePasswordNonDeliveryReliefFragment(viewModel: OnetimePasswordNonDeliveryReliefViewModel) {
        val fragment = OnetimePasswordNonDeliveryReliefFragment.newInstance(viewModel)
        replaceFragment(fragment)
    }

    private fun showUnRegisterMailCheckFragment(model: UnReachMailDescriptionViewModel) {
        addFragment(UnRegisterMailCheckFragment.newInstance(model))
    }

    private fun showUnRegisterMailCompleteFragment(model: UnRegisterMailCompleteViewModel) {
        replaceFragment(UnRegisterMailCompleteFragment.newInstance(model))
    }

    private fun showUnRegisterMailInputFragment(model: UnReachMailChangeViewModel) {
        replaceFragment(UnRegisterMailInputFragment.newInstance(model))
    }

    private fun showUnReachMailCompleteFragment(model: UnReachMailCompleteViewModel) {
        replaceFragment(UnReachMailCompleteFragment.newInstance(model))
    }

    private fun showUnRegisterPhoneFragment() {
        addFragment(UnRegisterPhoneFragment.newInstance())
    }

    /**
     * Both helpers pass R.id.container and true; they differ only in the base method they call.
     */
    private fun replaceFragment(fragment: Fragment) {
        replaceFragmentWithBackStack(R.id.container, fragment, true)
    }

    private fun addFragment(fragment: Fragment) {
        replaceFragment(R.id.container, fragment, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the toolbar up button through the dispatcher, so onBackPressedCallback handles
            // it exactly like a system back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
