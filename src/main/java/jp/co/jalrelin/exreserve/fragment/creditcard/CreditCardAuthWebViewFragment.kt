/*
 * Hosts a WebView that POSTs a credit-card authentication request built from the fragment
 * arguments. After each page load it reads the page's HTML, pulls a JSON payload out of it, and
 * parses that payload into a response class chosen by where the flow started. The navigator client
 * turns the parsed response into the next screen. Further authentication steps are posted back
 * into the same WebView, while registration, edit and reservation screens, and all errors, go to
 * the host through the result listener. The arguments must come from newInstance, and
 * navigatorClient must be injected in onCreate before any page finishes loading.
 */
package jp.co.jalrelin.exreserve.fragment.creditcard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.jalrelin.exreserve.App
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.databinding.FragmentCreditCardAuthWebviewBinding
import jp.co.jalrelin.exreserve.exception.NavigatorErrorException
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.UserAgent
import jp.co.jalrelin.exreserve.model.creditcard_auth.CreditCardAuthScreenType
import jp.co.jalrelin.exreserve.model.creditcard_auth.toQueryString
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError
import jp.co.jalrelin.exreserve.model.retrofit.ApiResponseBase
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyCustomerApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.creditcard.IdentificationRequestScreen
import jp.co.jalrelin.exreserve.screen.creditcard.ValidationRequestInfoScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserICCardInputScreen
import jp.co.jalrelin.exreserve.screen.registration.RegisterUserInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen
import jp.co.jalrelin.exreserve.util.ExtractJsonUtil
import timber.log.Timber

class CreditCardAuthWebViewFragment : BaseFragment() {

    /**
     * Implemented by the host; onAttach takes it only when the context implements it, and every
     * call goes through a null-safe reference, so without it results and errors are dropped.
     */
    interface CreditCardAuthResultListener {
        fun onCreditCardAuthResult(screen: Screen)
        fun onCreditCardAuthError(navigatorError: NavigatorError)
    }

    /**
     * Decides which response class showHtml parses the extracted JSON into, so it must match the
     * API whose result page the WebView ends on.
     */
    enum class FromType {
        UserRegistration,
        UserModify,
        Reservation
    }

    private var resultListener: CreditCardAuthResultListener? = null

    companion object{
        private const val keyCreditCardAuthScreenType = "creditCardAuthScreenType"
        private const val keyFromType = "fromTypeKey"

        /**
         * Both values are stored as Serializable under the keys above; the lazy getters at the
         * bottom read them back, so a fragment built without this factory fails on the first
         * access to screenType or fromType.
         */
        fun newInstance(
            creditCardAuthScreenType: CreditCardAuthScreenType,
            fromType: FromType
        ) : CreditCardAuthWebViewFragment {
            val fragment = CreditCardAuthWebViewFragment()
            fragment.arguments = bundleOf(
                Pair(keyCreditCardAuthScreenType, creditCardAuthScreenType),
                Pair(keyFromType, fromType)
            )
            return  fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attaching context is checked, so a listener that is a parent fragment or some
        // other object is not picked up.
        if ( context is CreditCardAuthResultListener ) {
            resultListener = context
        }
    }

    //region #Dagger
    lateinit var navigatorClient: NavigatorClient
    //endregion

    //region #Widgets
    private var _binding : FragmentCreditCardAuthWebviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window, including
     * from postScreenType, throws.
     */
    private val binding get() = _binding!!
    //endregion

    //region #LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires an attached activity whose application is App; the injection fills
        // navigatorClient, which showHtml uses.
        val application = activity?.application as App
        application.appComponent.injectCreditCardAuthWebView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the root to the fragment manager.
        _binding = FragmentCreditCardAuthWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the WebView is neither configured nor loaded, and only the action bar
        // is updated.
        arguments?.apply {
            val userAgent = UserAgent().buildUserAgent().also { Timber.d(it) }
            binding.authenticateWebview.apply {
                webViewClient = CustomWebViewClient()
                webChromeClient = WebChromeClient()
                //WebViewの設定変更
                val settings = this.settings
                settings.userAgentString = userAgent
                // JavaScript has to be on for evaluateJavascript in onPageFinished to return the
                // page HTML.
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.builtInZoomControls = true
                settings.setSupportZoom(true)
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // With LOAD_CACHE_ELSE_NETWORK, cached resources are used whenever present, even
                // if they have expired, before the network is tried.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            // First request of the flow; any later request comes from showHtml when the navigator
            // returns another authentication step.
            postScreenType(screenType)
        }

        updateActionBar(
            ActionBarStyle.NO_DRAWER,
            getString(R.string.credit_card_input_title)
        )
    }
    //endregion

    fun postScreenType(creditCardAuthScreenType: CreditCardAuthScreenType) {

        Timber.d(creditCardAuthScreenType.url)
        Timber.d(creditCardAuthScreenType.toQueryString())

        // The query string's UTF-8 bytes become the POST body for the type's URL, and each call
        // replaces the current page, which fires onPageFinished again.
        binding.authenticateWebview.postUrl(
            creditCardAuthScreenType.url,
            creditCardAuthScreenType.toQueryString().toByteArray()
        )
    }

    //region #Settings
    /**
     * 表示したページのHTMLを取得するリスナーを設定する
     */
    private inner class CustomWebViewClient : WebViewClient() {

        /**
         * Runs after every finished load, intermediate pages included; pages without an
         * extractable payload are ignored in showHtml.
         */
        override fun onPageFinished(webView: WebView, url: String) {
            // HTMLを取得。取得して ShowHtmlInterface クラスの showHtml メソッドに渡す。
            webView.evaluateJavascript("document.documentElement.outerHTML") { result ->
                ShowHtmlInterface().showHtml(Gson().fromJson(result, String::class.java))
            }
        }

    }

    /**
     * HTMLを受け取るクラス
     */
    inner class ShowHtmlInterface {

        /**
         * In this class it is called directly from the evaluateJavascript callback in
         * CustomWebViewClient.
         */
        @JavascriptInterface
        fun showHtml(html: String?) {
            // Null HTML or an empty extraction ends processing without telling the listener; only
            // a non-empty payload starts the chain.
            html?.let { ExtractJsonUtil.extractJson(it) }?.takeIf { it.isNotEmpty() }?.also {
                // Parsing and the navigator call run on the io scheduler, and results are observed
                // on the main thread because they touch the WebView or the host. Validation and
                // identification screens loop back through postScreenType. The five listed result
                // screens go to the listener, and any other screen is ignored.
                Observable.just(it)
                    .map<ApiResponseBase> { json -> Gson().fromJson(json.toString(), when(fromType) {
                        FromType.UserRegistration -> SignUpApiResponse::class.java
                        FromType.UserModify -> ModifyCustomerApiResponse::class.java
                        FromType.Reservation ->NewReserveApiResponse::class.java
                    }) }
                    .flatMap<Screen> { response ->
                        when ( response ) {
                            //ユーザー新規登録
                            is SignUpApiResponse -> navigatorClient.forwardAfterSignUp(response)
                            //ユーザー情報編集
                            is ModifyCustomerApiResponse -> navigatorClient.forwardAfterModifyCustomer(response)
                            //予約登録
                            is NewReserveApiResponse -> {
                                // True only when pageId equals one of these eight ids, and any
                                // other value gives false; the flag is passed straight to the
                                // navigator.
                                val isChangeOrCancel = response.pageId == "RSWP200A105"
                                                    || response.pageId == "RSWP200A111"
                                                    || response.pageId == "RSWP200A109"
                                                    || response.pageId == "RSWP200A112"
                                                    || response.pageId == "RSWP240A210"
                                                    || response.pageId == "RSWP240A212"
                                                    || response.pageId == "RSWP240A206"
                                                    || response.pageId == "RSWP240A213"
                                navigatorClient.forwardAfterNewReserve(response, isChangeOrCancel)
                            }
                            else -> throw UnknownScreenFlowException()
                        }
                    }
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ screen ->
                        when (screen) {
                            //クレジットカード認証
                            is ValidationRequestInfoScreen ->
                                postScreenType(
                                    CreditCardAuthScreenType.Validation(
                                        screen.authenticationId,
                                        screen.validationInfo
                                    )
                                )
                            //クレジットカード認証
                            is IdentificationRequestScreen ->
                                postScreenType(
                                    CreditCardAuthScreenType.IdEntification(
                                        screen.authenticationId,
                                        screen.identificationInfo
                                    )
                                )
                            // ユーザー新規登録 IC カード入力
                            is RegisterUserICCardInputScreen -> resultListener?.onCreditCardAuthResult(screen)
                            // ユーザー登録情報入力
                            is RegisterUserInformationScreen -> resultListener?.onCreditCardAuthResult(screen)
                            // 会員情報編集
                            is EditUserInformationScreen -> resultListener?.onCreditCardAuthResult(screen)
                            // 予約確認
                            is ReserveConfirmScreen -> resultListener?.onCreditCardAuthResult(screen)
                            // 予約完了
                            is ReserveCompleteScreen -> resultListener?.onCreditCardAuthResult(screen)
                            else -> null
                        }
                    }, {
                        // Anything other than a NavigatorErrorException, such as a parse failure
                        // or UnknownScreenFlowException, is reported as an unknown-screen error
                        // created with a null argument.
                        resultListener?.onCreditCardAuthError((it as? NavigatorErrorException)?.navigatorError ?: NavigatorError.createUnknownScreen(null))
                    })
            }
        }
    }
    //endregion

    //region #Basics
    private val screenTypeLazy: Lazy<CreditCardAuthScreenType> = lazy { arguments?.getSerializable(keyCreditCardAuthScreenType) as CreditCardAuthScreenType }
    /**
     * Resolved once, on first use in onViewCreated; the cast throws if the arguments or the key
     * are missing.
     */
    private val screenType: CreditCardAuthScreenType get() = screenTypeLazy.value
    private val fromTypeLazy: Lazy<FromType> = lazy { arguments?.getSerializable(keyFromType) as FromType }
    /**
     * First read when showHtml parses a response, so a missing value fails then, inside the chain,
     * and is reported through the error handler.
     */
    private val fromType: FromType get() = fromTypeLazy.value
    //endregion
}
