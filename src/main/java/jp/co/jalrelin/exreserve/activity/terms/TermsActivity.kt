/*
 * Shows the terms to agree to in one of two modes, chosen by a boolean intent extra. In the normal
 * mode a single TermsFragment is shown, and agreeing stores the agreement and returns
 * RESULT_TERMS_LOGIN. In the un-agree membership mode a list of terms comes from a serialized
 * UnAgreeMemberViewModel with a confirmation dialog on top. Leaving that list submits the
 * membership through the navigator and restarts login. Linked terms pages are pushed onto the back
 * stack, and each back stack change notifies the visible fragment. App config is loaded on create
 * behind a progress dialog.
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
import jp.co.jalrelin.exreserve.activity.BaseRegisterActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.fragment.dialog.ConfirmTermsDialogFragment
import jp.co.jalrelin.exreserve.fragment.terms.RegisterTermsFragment
import jp.co.jalrelin.exreserve.fragment.terms.RegisterTermsListFragment
import jp.co.jalrelin.exreserve.fragment.terms.TermsFragment
import jp.co.jalrelin.exreserve.model.Terms
import jp.co.jalrelin.exreserve.model.config.AppConfigResponse
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.viewmodel.UnAgreeMemberViewModel

class TermsActivity : BaseRegisterActivity(), TermsFragment.OnTermsListener,
    RegisterTermsListFragment.OnTermsListener {

    companion object {
        private const val BUNDLE_VIEW_MODEL = "BUNDLE_VIEW_MODEL"
        private const val BUNDLE_FROM_UN_AGREE_MEMBERSHIP =
            "BUNDLE_FROM_UN_AGREE_MEMBERSHIP"

        /**
         * The false flag selects the normal mode; the lazy fromUnAgreeMembership also falls back
         * to false when the extra is absent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TermsActivity::class.java).apply {
                putExtra(BUNDLE_FROM_UN_AGREE_MEMBERSHIP, false)
            }
        }

        /**
         * This is the only factory that sets the flag to true. setupInitialFragment then requires
         * the view model extra, so both extras must travel together.
         */
        fun createUnAgreeMembershipIntent(
            context: Context,
            viewModel: UnAgreeMemberViewModel
        ): Intent {
            return Intent(context, TermsActivity::class.java).apply {
                putExtra(BUNDLE_VIEW_MODEL, viewModel)
                putExtra(BUNDLE_FROM_UN_AGREE_MEMBERSHIP, true)
            }
        }
    }

    private lateinit var binding: ActivityDetailBinding

    @Inject
    lateinit var appConfigClient: AppConfigClient

    /**
     * The value is read once, on first access. It is null if the extra is absent or is not an
     * UnAgreeMemberViewModel.
     */
    private val termsViewModel: UnAgreeMemberViewModel? by lazy {
        intent?.getSerializableExtra(BUNDLE_VIEW_MODEL) as? UnAgreeMemberViewModel
    }

    private val fromUnAgreeMembership: Boolean by lazy {
        intent?.getBooleanExtra(BUNDLE_FROM_UN_AGREE_MEMBERSHIP, false) ?: false
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Outside the un-agree flow, back always finishes with RESULT_TERMS_BACK, even when a linked
            // terms page is on the back stack.
            if (fromUnAgreeMembership) {
                // In the un-agree flow, back on the terms list submits the membership, while back
                // on any other fragment, such as a linked terms page, falls through to the default
                // back handling.
                supportFragmentManager.findFragmentById(R.id.container).let { fragment ->
                    when (fragment) {
                        is RegisterTermsListFragment -> {
                            submitMembership()
                        }
                        else -> {
                            navigateBack()
                        }
                    }
                }
            } else {
                setResult(LoginActivity.RESULT_TERMS_BACK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectTerms(this)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // After each push or pop, the fragment now in the container is told through
        // detectPopBackStack if it implements DetectPopBackStackFragment.
        supportFragmentManager.addOnBackStackChangedListener { notifyCurrentFragment() }
        credentialType = userAccountManager.getLastLoginCredentialType()
        setupInitialFragment()
        loadAppConfig()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadAppConfig() {
        showProgressDialog()
        appConfigClient.getAppConfig()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAppConfigLoaded, errorHandler)
    }

    private fun onAppConfigLoaded(appConfigResponse: AppConfigResponse) {
        dismissProgressDialog()
    }

    /**
     * Only loadAppConfig uses this handler; submitMembership passes its own consumer for both
     * outcomes.
     */
    override val errorHandler: Consumer<Throwable> = Consumer {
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

    private fun handleConfigException(exception: AppConfigException) {
        if (AppConfigErrorType.UPDATABLE_VERSION == exception.errorType) {
            showUpdateDialog()
        }
    }

    /*
     * Terms listener
     */
    override fun onTermsLinkSelected(termsLinkUrl: String) {
        // The linked page is stacked above the current terms so back can return to them in the
        // un-agree flow.
        addFragmentToBackStack(
            R.id.container,
            RegisterTermsFragment.newInstance(termsLinkUrl)
        )
    }

    override fun onAgreeTapped() {
        // The agreement is stored before screen changes are subscribed to.
        Terms.saveAgreement(this)
        subscribeToScreenChanges()
    }

    override fun onAgree() {
        // Saving before finishing means the caller sees RESULT_TERMS_LOGIN only with the agreement
        // already stored.
        Terms.saveAgreement(this)
        setResult(LoginActivity.RESULT_TERMS_LOGIN)
        finish()
    }

    private fun submitMembership() {
        // The guard makes the method do nothing in the normal mode.
        if (!fromUnAgreeMembership) {
            return
        }
        showProgressDialog()
        // The same consumer handles success and error, so either outcome clears the session key
        // and reopens login, and the error itself is not reported.
        val onAgreedComplete = Consumer<Any> {
            dismissProgressDialog()
            navigatorClient.navigatorManager.setSessionKey(null)
            navigateToLogin()
        }
        navigatorClient.continueFromMenuScreen()
            .compose(bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onAgreedComplete, onAgreedComplete)
    }

    private fun setupInitialFragment() {
        if (fromUnAgreeMembership) {
            // The non-null assertion throws if the view model extra was missing or could not be
            // read in this mode.
            val term = termsViewModel!!
            replaceFragment(
                R.id.container,
                RegisterTermsListFragment.newInstance(term.terms),
                false
            )
            // The confirmation dialog opens right away, on top of the list.
            ConfirmTermsDialogFragment.newInstance().show(supportFragmentManager)
        } else {
            replaceFragment(R.id.container, TermsFragment.newInstance(true), false)
        }
    }

    private fun navigateToLogin() {
        startActivity(
            LoginActivity.newForeignIntent(this, true)
                .apply {
                    // With NEW_TASK and CLEAR_TOP, an existing LoginActivity in the task has the
                    // activities above it cleared; finish then removes this activity too.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        )
        finish()
    }

    private fun navigateBack() {
        // Disabling the callback stops the dispatcher from calling it again, so the next handler
        // applies: the fragment manager pops the stack if it has entries, or else the activity
        // finishes. The callback is then re-enabled for the next back press.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
    }

    private fun notifyCurrentFragment() {
        // An empty container ends the notification here.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) ?: return
        if (fragment is DetectPopBackStackFragment) {
            fragment.detectPopBackStack()
        }
    }
}
