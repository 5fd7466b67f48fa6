/*
 * Hosts one full-screen detail page, choosing the fragment to show from a DetailScreenType that
 * the companion factories put into the launching Intent and onCreate reads back. It also acts as
 * the password-change listener. A new password goes to the navigator API, and on success it is
 * stored as an RSA-encrypted JSON credential through BiometricAuthManager before the activity
 * finishes. Navigator failures are routed here and become a network dialog, an alert dialog or an
 * ErrorActivity screen. The injected fields are only usable after onCreate has run injectDetail.
 */
package jp.co.jalrelin.exreserve.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.google.gson.Gson

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.security.KeyPairGenerator

import javax.inject.Inject

import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.ActivityDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.encryptRsa
import jp.co.jalrelin.exreserve.extension.initializeKeyPair
import jp.co.jalrelin.exreserve.extension.getRsaAlgorithm
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.CaptionFragment
import jp.co.jalrelin.exreserve.fragment.ICDetailFragment
import jp.co.jalrelin.exreserve.fragment.InformationDetailFragment
import jp.co.jalrelin.exreserve.fragment.InitialInformationFragment
import jp.co.jalrelin.exreserve.fragment.TopInformationDetailFragment
import jp.co.jalrelin.exreserve.fragment.WebViewFragment
import jp.co.jalrelin.exreserve.fragment.idreminder.IDReminderJWestFragment
import jp.co.jalrelin.exreserve.fragment.reserve.DescriptionFragment
import jp.co.jalrelin.exreserve.fragment.reserve.ProductDetailFragment
import jp.co.jalrelin.exreserve.fragment.reserve.TrainListCaptionFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.PasswordChangeFragment
import jp.co.jalrelin.exreserve.fragment.userinfo.UserInfoInputErrorFragment
import jp.co.jalrelin.exreserve.manager.BiometricAuthManager
import jp.co.jalrelin.exreserve.manager.UserAccountManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.DetailScreenType
import jp.co.jalrelin.exreserve.model.Information
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.navigation.NavigatorErrorType
import jp.co.jalrelin.exreserve.viewmodel.information.TopInformationViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoInputErrorValidationViewModel

class DetailActivity : BaseActivity(),
    PasswordChangeFragment.PassChangeListener {

    /**
     * Set by appComponent.injectDetail in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigatorClient: NavigatorClient

    @Inject
    lateinit var userAccountManager: UserAccountManager

    private lateinit var binding: ActivityDetailBinding

    companion object {

        /**
         * The extra key must match the one read in onCreate. The screen type travels as a
         * Serializable extra, so every value put here must survive serialization. Screen types
         * without a dedicated helper below are launched by calling this directly.
         */
        fun createIntent(context: Context, detailScreenType: DetailScreenType): Intent {
            val resultIntent = Intent(context, DetailActivity::class.java)
            resultIntent.putExtra("BUNDLE_DETAIL_SCREEN_TYPE", detailScreenType)
            return resultIntent
        }

        fun createTrainListCaptionIntent(context: Context, caption: Caption): Intent {
            return createIntent(context, DetailScreenType.TrainListCaption(caption = caption))
        }

        fun createInformationIntent(context: Context, information: Information.Internal): Intent {
            return createIntent(context, DetailScreenType.Information(information = information))
        }

        fun createTopInformationIntent(context: Context, viewModel: TopInformationViewModel): Intent {
            return createIntent(context, DetailScreenType.TopInformation(viewModel))
        }

        fun createUserInfoInputErrorIntent(context: Context, viewModel: UserInfoInputErrorValidationViewModel): Intent {
            return createIntent(context, DetailScreenType.UserInfoInputError(viewModel))
        }

        fun createCaptionIntent(context: Context, caption: Caption): Intent {
            return createIntent(context, DetailScreenType.Caption(caption = caption))
        }

        fun createWebViewIntent(context: Context, title: String, url: String): Intent {
            return createIntent(context, DetailScreenType.WebView(title = title, url = url))
        }
    }

    @SuppressLint("CheckResult")
    override fun onPasswordChange(currentPassword: String, newPassword: String, confirmPassword: String) {
        showProgressDialog()
        // Errors from changePassword go to the inherited errorHandler. doOnNext runs before the
        // subscriber's onNext, so the credential is stored and finish() is requested before the
        // progress dialog is dismissed.
        navigatorClient.changePassword(userAccountManager.getLastLoginCredentialType(), currentPassword, newPassword, confirmPassword)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // 成功の場合、エラー表示は行わないようにする
                try {
                    // Any exception in key generation, in building the map (including a missing
                    // latest account, which throws IllegalArgumentException) or in encryption is
                    // caught below, so finish() is still reached.
                    val keyPairGenerator = KeyPairGenerator.getInstance(getRsaAlgorithm(), "AndroidKeyStore")
                    keyPairGenerator.initializeKeyPair(this)
                    // The credential type is stored as its enum ordinal in string form. For
                    // example, ordinal 1 gives {"type":"1","id":…,"password":…} once serialized by
                    // Gson.
                    val encryptData: HashMap<String, String> = hashMapOf(
                        "type" to userAccountManager.getLastLoginCredentialType().ordinal.toString(),
                        "id" to (userAccountManager.getUserAccounts().getLatestAccount()?.id ?: throw IllegalArgumentException("Last User Account is null")),
                        "password" to newPassword
                    )
                    val text = Gson().toJson(encryptData)
                    BiometricAuthManager.setEncryptedCredential(text.encryptRsa(), this)
                } catch (e: Exception) {
                    // On any failure, an empty string is passed instead of ciphertext.
                    BiometricAuthManager.setEncryptedCredential("", this)
                }
                finish()
            })
            .subscribe({ dismissProgressDialog() }, errorHandler)
    }

    @SuppressLint("CheckResult")
    override fun onNavigatorError(error: NavigatorError) {
        // Network errors skip the errorScreen request and show a localized dialog directly. Every
        // other type first calls errorScreen and then picks a display path.
        if (error.type == NavigatorErrorType.NETWORK_ERROR) {
            dismissProgressDialog()
            val errorMessage = getString(R.string.error_network)
            showErrorDialog(errorMessage)
        } else {
            navigatorClient.errorScreen()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissProgressDialog()
                    // ALERT_ERROR stays in this activity as a dialog. All other non-network types
                    // open ErrorActivity.
                    if (error.type == NavigatorErrorType.ALERT_ERROR) {
                        showAlertErrorDialog(userAccountManager.getLastLoginCredentialType(), error)
                    } else {
                        showNavigatorError(error)
                    }
                }, {
                    // If the errorScreen request itself fails, the original error is dropped and a
                    // generic unknown-screen error is shown instead.
                    dismissProgressDialog()
                    it.printStackTrace()
                    showNavigatorError(
                        NavigatorError.createUnknownScreen(null)
                    )
                })
        }
    }

    /**
     * Passes the last login credential type along with the error, so the error screen is built for
     * the same credential type as the session.
     */
    private fun showNavigatorError(error: NavigatorError) {
        startActivity(
            ErrorActivity.createNavigatorErrorIntent(
                context = this,
                credentialType = userAccountManager.getLastLoginCredentialType(),
                error = error
            )
        )
    }

    /**
     * Error dialogs are suppressed while the navigator client reports a current screen, and shown
     * when it reports none.
     */
    override fun shouldSkipErrorDialog(): Boolean {
        return navigatorClient.getCurrentScreen() != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before any use of navigatorClient or userAccountManager, including
        // callbacks from the fragment created below.
        appComponent.injectDetail(this)

        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // A missing extra makes this cast of null to a non-null type throw, so the activity must
        // always be started through createIntent or an equivalent Intent.
        val detailScreenType = intent.getSerializableExtra("BUNDLE_DETAIL_SCREEN_TYPE") as DetailScreenType

        // Used as an expression with no else branch, so the compiler requires a case for every
        // DetailScreenType subtype. Adding a subtype means adding its fragment here.
        val fragment: BaseFragment = when (detailScreenType) {
            is DetailScreenType.TrainListCaption -> TrainListCaptionFragment.newInstance(detailScreenType.caption)
            is DetailScreenType.Information -> InformationDetailFragment.newInstance(detailScreenType.information)
            is DetailScreenType.TopInformation -> TopInformationDetailFragment.newInstance(detailScreenType.topInformationViewModel)
            is DetailScreenType.UserInfoInputError -> UserInfoInputErrorFragment.newInstance(detailScreenType.userInfoInputErrorValidationViewModel)
            is DetailScreenType.Caption -> CaptionFragment.newInstance(detailScreenType.caption)
            is DetailScreenType.FirstActivationInformation -> {
                // 初回起動時の結果コード
                setResult(-14)
                // Only this branch sets a result. The other types leave the activity result as it
                // is here.
                InitialInformationFragment.newInstance()
            }
            is DetailScreenType.ChangePassword -> PasswordChangeFragment.newInstance()
            is DetailScreenType.ICDetail -> ICDetailFragment.newInstance()
            is DetailScreenType.ProductDetail -> ProductDetailFragment.newInstance(detailScreenType.productDetailViewModel)
            is DetailScreenType.WebView -> WebViewFragment.newInstance(detailScreenType.title, detailScreenType.url)
            is DetailScreenType.Description -> DescriptionFragment.newInstance(detailScreenType.resId)
            is DetailScreenType.IDReminderJWest -> IDReminderJWestFragment.newInstance()
        }

        // Runs on every onCreate, including recreation, so the fragment is always rebuilt from the
        // Intent extra.
        replaceFragment(R.id.container, fragment, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar's home button through the back dispatcher, so it acts like system
        // back, including any back callbacks registered by the fragment.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
