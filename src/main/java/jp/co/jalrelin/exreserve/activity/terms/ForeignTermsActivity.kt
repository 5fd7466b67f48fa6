/*
 * Hosts the terms, tutorial and about screens shown to foreign users, swapping fragments in
 * R.id.container and reporting the outcome to its caller through the RESULT_TERMS_BACK and
 * RESULT_TERMS_LOGIN results. The first screen depends on whether the foreign agreement is already
 * stored, and an app config request runs at the same time behind a progress dialog. Accepting the
 * terms stores the agreement, turns on analytics collection, and moves on to the tutorial or about
 * screen, or ends with a login result. Signing up prepares the navigator from the checked config
 * and opens user registration. Config and sign-up errors share one error handler.
 */
package jp.co.jalrelin.exreserve.activity.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import jp.co.jalrelin.exreserve.activity.BaseActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.activity.RegisterUserActivity
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.databinding.ActivityTermsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.findFragmentById
import jp.co.jalrelin.exreserve.extension.getFirebaseAnalytics
import jp.co.jalrelin.exreserve.extension.replaceFragment
import jp.co.jalrelin.exreserve.fragment.terms.AboutThisApplicationFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignApplicationTermsFragment
import jp.co.jalrelin.exreserve.fragment.terms.ForeignMembershipTermsFragment
import jp.co.jalrelin.exreserve.fragment.tutorial.NewInstallationTutorialFragment
import jp.co.jalrelin.exreserve.manager.UpdateManager
import jp.co.jalrelin.exreserve.model.Terms
import jp.co.jalrelin.exreserve.model.config.AppConfig
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.Service
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen

class ForeignTermsActivity : BaseActivity(),
    ForeignApplicationTermsFragment.ForeignApplicationTermsListener,
    NewInstallationTutorialFragment.NewInstallationTutorialListener,
    AboutThisApplicationFragment.AboutThisApplicationListener,
    ForeignMembershipTermsFragment.ForeignMembershipTermsListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, ForeignTermsActivity::class.java)
    }

    private lateinit var binding: ActivityTermsBinding

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var appConfigClient: AppConfigClient

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Back from the about or tutorial screen leaves the activity even though both were added with
     * a back stack entry. Anywhere else it pops one entry, and it finishes with RESULT_TERMS_BACK once the
     * stack is empty.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The extension looks up whichever fragment currently occupies the container, so the
            // check follows the screen actually shown and not the order screens were added in.
            val currentFragment = findFragmentById(R.id.container)
            if (currentFragment is AboutThisApplicationFragment ||
                currentFragment is NewInstallationTutorialFragment) {
                setResult(LoginActivity.RESULT_TERMS_BACK)
                finish()
            } else if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                setResult(LoginActivity.RESULT_TERMS_BACK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before loadAppConfig below, because that call reads the injected
        // appConfigClient.
        appComponent.injectForeignTerms(this)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        showInitialScreen()
        loadAppConfig()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up button goes through the dispatcher so it follows the same back
                // rules as the system back button.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadAppConfig() {
        showProgressDialog()
        // Work is subscribed on the io scheduler and observed on the main thread, so
        // onAppConfigLoaded and the error handler can touch the UI.
        appConfigClient.getAppConfig()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAppConfigLoaded, errorHandler)
    }

    /**
     * A successful load only closes the progress dialog opened in loadAppConfig.
     */
    private fun onAppConfigLoaded(appConfigResponse: AppConfigResponse) {
        dismissProgressDialog()
    }

    private fun showInitialScreen() {
        // For example, a user who agreed earlier lands on the about screen, which has a back stack
        // entry; a new user gets the terms screen, which has none.
        if (Terms.isForeignAgreed(this)) {
            showAboutThisApplication()
        } else {
            showForeignApplicationTerms()
        }
    }

    private fun showAboutThisApplication() {
        // The flag is stored before the about screen appears, and onTermsAccepted reads it to
        // choose between finishing for login and showing the tutorial.
        Terms.markForeignAboutShown(this)
        replaceFragment(fragment = AboutThisApplicationFragment.newInstance(), addToBackStack = true)
    }

    private fun showForeignApplicationTerms() {
        // With no back stack entry, back on this screen finds an empty stack and finishes with
        // RESULT_TERMS_BACK.
        replaceFragment(fragment = ForeignApplicationTermsFragment.newInstance(firstActivation = true), addToBackStack = false)
    }

    private fun showNewInstallationTutorial() {
        // The walkthrough flag is set before the tutorial is shown, so a second pass through here
        // goes straight to the about screen.
        if (UpdateManager.isWalkThroughDisplayed(this)) {
            showAboutThisApplication()
        } else {
            UpdateManager.setWalkThroughDisplayed(this, true)
            replaceFragment(fragment = NewInstallationTutorialFragment.newInstance(), addToBackStack = true)
        }
    }

    private fun handleConfigException(exception: AppConfigException) {
        // Only UPDATABLE_VERSION leads to a dialog; other error types end with the progress dialog
        // already dismissed by onAppConfigError.
        if (AppConfigErrorType.UPDATABLE_VERSION == exception.errorType) {
            showUpdateDialog()
        }
    }

    /**
     * Unlike onTermsAccepted, this path stores no agreement and goes straight to the login result.
     */
    override fun onTermsAgreed() {
        onLoginRequested()
    }

    override fun onTutorialAction() {
        showAboutThisApplication()
    }

    /**
     * The navigator gets its session key from the environment's base URL, its start page from the
     * host number, and is initialised, all before currentScreen is requested. If the current
     * screen is not a RegisterUserInformationScreen, the cast throws and the error handler
     * receives the exception.
     */
    override fun onSignUpRequested(debug: String) {
        showProgressDialog()
        appConfig.checkVersionAndUpdateDefineIfNeed(Service.SMART_EX)
            .doOnNext {
                navigatorClient.navigatorManager.setSessionKey(
                    it.environmentType.getBaseURL(Service.SMART_EX))
                navigatorClient.navigatorManager.setStartPage(it.hostNumber)
                navigatorClient.navigatorManager.initNavigator()
            }
            .flatMap { navigatorClient.currentScreen() }
            .map { it as RegisterUserInformationScreen }
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs on the main thread after observeOn, opening registration before the
                // progress dialog is closed in subscribe.
                startRegisterUser(true)
            }
            .subscribe({
                dismissProgressDialog()
            }, errorHandler)
    }

    /*
     * Opens the user registration screen
     * */
    private fun startRegisterUser(isForeigner: Boolean) {
        startActivity(RegisterUserActivity.createSmartExIntent(this, isForeigner))
    }

    override fun onLoginRequested() {
        setResult(LoginActivity.RESULT_TERMS_LOGIN)
        finish()
    }

    override fun onTermsAccepted() {
        // The agreement is saved before the about-shown check, so a later launch starts from
        // showAboutThisApplication.
        Terms.saveForeignAgreement(this)
        getFirebaseAnalytics().setAnalyticsCollectionEnabled(true)
        // For example, if the about screen was marked shown in an earlier session, agreeing ends
        // with the login result. Otherwise the tutorial or the about screen follows.
        if (Terms.isForeignAboutShown(this)) {
            onLoginRequested()
        } else {
            showNewInstallationTutorial()
        }
    }

    /**
     * Errors from both loadAppConfig and onSignUpRequested arrive here.
     */
    override val errorHandler: Consumer<Throwable> = Consumer {
        onAppConfigError(it)
    }

    override fun onNavigatorError(navigatorError: NavigatorError) {
        // Only network errors are handled here: the dialog is closed and a network alert is shown.
        if (navigatorError.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            showAlert(getString(R.string.error_network))
        }
    }

    private fun onAppConfigError(it: Throwable) {
        // The dialog is closed first so it does not stay up whatever the error type.
        dismissProgressDialog()
        when (it) {
            is AppConfigException -> {
                handleConfigException(it)
            }
            else -> {
                handleError(it)
            }
        }
    }
}
