/*
 * Shows a full-screen error for either a NavigatorError or an AppConfigException passed in the
 * starting Intent, and decides where the user goes when they leave it. onCreate reads the extras,
 * picks an ErrorFragmentValue through setupNavigatorError or setupAppConfigError, and hosts an
 * ErrorFragment built from it. The system back, the toolbar home item and the fragment's retry
 * callback all go through handleBack. handleBack uses the stored navigatorError to finish, open
 * the dashboard or open login. The companion builds the Intents with the same extra keys that
 * onCreate reads.
 */
package jp.co.jalrelin.exreserve.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.evernote.android.state.State
import javax.inject.Inject
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityErrorBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.ErrorFragment
import jp.co.jalrelin.exreserve.manager.ActionBarManager
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigErrorType
import jp.co.jalrelin.exreserve.model.config.exception.AppConfigException
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.ErrorButtonType
import jp.co.jalrelin.exreserve.model.enums.ErrorFragmentValue
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.ErrorLevel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

class ErrorActivity : BaseActivity(), ErrorFragment.OnErrorFragmentListener {

    ///////////////////////////
    /// Values
    ///////////////////////////
    @State
    var navigatorError: NavigatorError? = null

    ///////////////////////////
    /// Menu
    ///////////////////////////
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // This callback is registered in onCreate and enabled from construction, so every system
        // back press goes to handleBack instead of the default finish.
        override fun handleOnBackPressed() {
            handleBack()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow arrives as android.R.id.home and takes the same route as back;
            // other items fall through to the superclass.
            android.R.id.home -> {
                handleBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    private fun setupAppConfigError(exception: AppConfigException): ErrorFragmentValue {
        actionBarManager.applyWithoutView(
            supportActionBar,
            ActionBarStyle.NO_DRAWER,
            getString(R.string.notice),
            false
        )
        binding.toolbar.setNavigationOnClickListener(null)
        // A SORRY_ERROR config error gets the SORRY layout; every other config error type gets
        // APP_CONFIG.
        return if (exception.errorType == AppConfigErrorType.SORRY_ERROR) {
            ErrorFragmentValue.SORRY
        } else {
            ErrorFragmentValue.APP_CONFIG
        }
    }

    /**
     * The route depends on the stored error. With no error (the app config path) the activity
     * finishes. BACK finishes, MENU opens the dashboard, and BACK_TO_LOGIN or any error type other
     * than FAILED_ERROR opens login. A FAILED_ERROR with any other button finishes. For example, a
     * SORRY_ERROR whose buttonType is null goes to login.
     */
    private fun handleBack() {
        if (navigatorError == null) {
            finish()
        }
        navigatorError?.let { error ->
            if (error.buttonType == ErrorButtonType.BACK) {
                finish()
            } else if (error.buttonType == ErrorButtonType.MENU) {
                navigateToDashboard()
            } else if ((error.buttonType == ErrorButtonType.BACK_TO_LOGIN) || (error.type != NavigatorErrorType.FAILED_ERROR)) {
                navigateToLogin()
            } else {
                finish()
            }
        }
    }

    private fun setupNavigatorError(
        error: NavigatorError,
        credentialType: CredentialType
    ): ErrorFragmentValue {
        // This starting layout comes from the error type alone and is kept when no message
        // definition matches.
        var value = if (error.type == NavigatorErrorType.SORRY_ERROR) {
            ErrorFragmentValue.SORRY
        } else {
            ErrorFragmentValue.DEFAULT
        }
        actionBarManager.applyWithoutView(
            supportActionBar,
            ActionBarStyle.NO_DRAWER,
            getString(R.string.notice),
            false
        )

        // Only when the error carries a message code
        if (!error.message.isNullOrEmpty()) {
            // Get title and text blocks from realm
            DatabaseManager.findMessageDefine(
                LocalizeLanguageManager.getLocalizeLanguage().language,
                error.message!!,
                credentialType == CredentialType.SMART_EX
            )?.let {

                // The definition's level decides how its text blocks fill the fragment.
                // LEVEL_ALERT puts a fixed title over block1, LEVEL_ERROR_1 uses block1 as the
                // title and block2 as the body, and LEVEL_ERROR_2 uses all three blocks. The
                // button label comes from buttonType, which must be non-null on these paths or the
                // !! throws.
                value = when (it.errorLevel) {
                    ErrorLevel.LEVEL_ALERT -> ErrorFragmentValue.create(
                        getString(R.string.error_unagree_plus_ex_user_title),
                        null,
                        it.block1Text,
                        getString(error.buttonType!!.resourceId)
                    )
                    ErrorLevel.LEVEL_ERROR_1 -> ErrorFragmentValue.create(
                        it.block1Text,
                        null,
                        it.block2Text,
                        getString(error.buttonType!!.resourceId)
                    )
                    ErrorLevel.LEVEL_ERROR_2 -> ErrorFragmentValue.create(
                        it.block1Text,
                        it.block2Text,
                        it.block3Text,
                        getString(error.buttonType!!.resourceId)
                    )
                    // No action for this value
                    else -> value
                }
            }
        }

        // This check runs after the message lookup, so UN_AGREE_EXIC_ERROR always replaces any
        // layout built from the message definition.
        if (error.type == NavigatorErrorType.FAILED_ERROR) {
            actionBarManager.applyWithoutView(
                supportActionBar,
                ActionBarStyle.NO_DRAWER,
                getString(R.string.notice),
                false
            )
        } else if (error.type == NavigatorErrorType.UN_AGREE_EXIC_ERROR) {
            value = ErrorFragmentValue.UN_AGREE_EXIC
        }
        binding.toolbar.setNavigationOnClickListener(null)
        return value
    }

    ///////////////////////////
    /// Navigate
    ///////////////////////////

    private fun navigateToDashboard() {
        // Only a MenuScreen current screen is handed to the dashboard, as a MenuViewModel; any
        // other screen gives null data.
        val data = if (navigatorClient.getCurrentScreen() is MenuScreen) {
            MenuViewModel(navigatorClient.getCurrentScreen() as MenuScreen)
        } else {
            null
        }
        val intent = DashBoardActivity.createIntent(this, data)
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance in the back stack and
        // drops the activities above it instead of stacking a new one.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        startActivity(intent)
        finish()
    }

    /**
     * This is read from the Intent once, on first use; an absent extra means false.
     */
    private val returnWithFinishLazy: Lazy<Boolean> = lazy {
        intent.getBooleanExtra(ARG_IS_RETURN_WITH_FINISH, false)
    }

    /**
     * This is read once, on first use, and is null unless the Intent came from
     * createNavigatorErrorIntentWithLink.
     */
    private val linkUrlLazy: Lazy<String?> = lazy {
        intent.getStringExtra(ARG_LINK_URL)
    }

    private fun getLinkUrl(): String? {
        return linkUrlLazy.value
    }

    private fun isReturnWithFinish(): Boolean {
        return returnWithFinishLazy.value
    }

    private fun navigateToLogin() {
        // With isReturnWithFinish set, the activity only finishes, so the caller underneath shows
        // again instead of a new login screen.
        if (isReturnWithFinish().not()) {
            val intent = LoginActivity.createIntent(this)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    .or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )

            startActivity(intent)
        }

        finish()
    }

    ///////////////////////////
    /// Interface
    ///////////////////////////

    override fun onRetry() {
        // The fragment's button follows exactly the same route as a back press.
        handleBack()
    }

    ///////////////////////////
    /// Android Methods
    ///////////////////////////

    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var actionBarManager: ActionBarManager

    private lateinit var binding: ActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before anything below touches navigatorClient or actionBarManager.
        appComponent.injectError(this)
        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Without extras there is no error to show, so the activity closes without adding a
        // fragment.
        val extras = intent.extras ?: run {
            finish()
            return
        }
        val error = extras.getSerializable(ErrorActivity::class.java.simpleName)
        // containsKey keeps a missing title as null rather than the Int default of 0.
        val buttonTitle = if (extras.containsKey(ARG_BUTTON_TITLE_RES_ID)) {
            extras.getInt(ARG_BUTTON_TITLE_RES_ID)
        } else null
        var errorType: NavigatorErrorType? = null
        var exceedUrl: String? = null
        val errorFragmentValue = when (error) {
            // NavigatorError
            is NavigatorError -> {
                navigatorError = error
                // On this path the credential type must be in the extras, or the non-null cast
                // throws; createNavigatorErrorIntent always writes it. It only decides whether
                // SMART_EX message definitions are looked up.
                val credentialType =
                    (extras.getSerializable(CredentialType::class.java.simpleName)) as CredentialType
                val fragmentValue = setupNavigatorError(error, credentialType)
                // Only TRAINS_CURRENTLY_SUSPENDED_FOR_SALE passes its type and the link URL on
                if (error.type == NavigatorErrorType.TRAINS_CURRENTLY_SUSPENDED_FOR_SALE) {
                    errorType = error.type
                    exceedUrl = getLinkUrl()
                }
                fragmentValue
            }
            // App Config
            is AppConfigException -> {
                setupAppConfigError(error)
            }
            else -> {
                // An unknown or missing error object closes the screen, and return skips adding
                // the fragment.
                finish()
                return
            }
        }

        replaceFragment(
            R.id.container,
            ErrorFragment.newInstance(errorFragmentValue, buttonTitle, null, errorType, exceedUrl),
            true
        )
    }

    ///////////////////////////
    /// Companion
    ///////////////////////////
    companion object {
        private const val ARG_BUTTON_TITLE_RES_ID = "arg_button_title_res_id"
        private const val ARG_IS_RETURN_WITH_FINISH = "arg_is_return_with_finish"
        private const val ARG_LINK_URL = "arg_link_url"

        fun createNavigatorErrorIntent(
            context: Context,
            credentialType: CredentialType,
            error: NavigatorError,
            buttonTitleResId: Int? = null,
            isReturnWithFinish: Boolean = false
        ): Intent {
            val intent = Intent(context, ErrorActivity::class.java)
            // The error is keyed by the activity's simple class name, which is the same key
            // onCreate reads.
            intent.putExtra(ErrorActivity::class.java.simpleName, error)
            intent.putExtra(CredentialType::class.java.simpleName, credentialType)
            buttonTitleResId?.let {
                intent.putExtra(ARG_BUTTON_TITLE_RES_ID, it)
            }
            intent.putExtra(ARG_IS_RETURN_WITH_FINISH, isReturnWithFinish)

            return intent
        }

        fun createNavigatorErrorIntentWithLink(
            context: Context,
            credentialType: CredentialType,
            error: NavigatorError,
            linkUrl: String?
        ): Intent {
            val intent =
                createNavigatorErrorIntent(context, credentialType, error, null, false)
            // The URL only reaches the fragment when the error type is
            // TRAINS_CURRENTLY_SUSPENDED_FOR_SALE.
            intent.putExtra(ARG_LINK_URL, linkUrl)
            return intent
        }

        fun createAppConfigErrorIntent(
            context: Context,
            error: AppConfigException,
            buttonTitleResId: Int? = null,
            isReturnWithFinish: Boolean = false
        ): Intent {
            // No credential type is stored, because the AppConfigException branch of onCreate
            // never reads one.
            val intent = Intent(context, ErrorActivity::class.java)
            intent.putExtra(ErrorActivity::class.java.simpleName, error)
            buttonTitleResId?.let {
                intent.putExtra(ARG_BUTTON_TITLE_RES_ID, it)
            }
            intent.putExtra(ARG_IS_RETURN_WITH_FINISH, isReturnWithFinish)
            return intent
        }
    }
}
