/*
 * Shows one URL in an embedded WebView and sets the action bar to a title, both passed in as
 * arguments. The page is loaded once when the view is created, and the title is applied again on
 * each onResume. Taps on links leave the app: a custom WebViewClient sends them to an external app
 * through ACTION_VIEW. Loads with no tapped element stay inside the WebView.
 */
package jp.co.jalrelin.exreserve.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentWebViewBinding
import jp.co.jalrelin.exreserve.extension.setActionBarTitle

/**
 * 指定されたURLをWebViewブラウザにより表示するFragmentです。
 * onResume時にはActionBarのタイトルを示します。
 */
class WebViewFragment : BaseFragment() {

    companion object {
        fun newInstance(title: String, url: String) = WebViewFragment().apply {
            arguments = bundleOf(
                "web_view_title" to title,
                "web_view_url" to url
            )
        }
    }

    private var binding: FragmentWebViewBinding? = null
    /**
     * Falls back to an empty string when the arguments or the key are absent, so the property is
     * never null.
     */
    private val title: String by lazy {
        arguments?.getString("web_view_title", "") ?: ""
    }
    private val url: String by lazy {
        arguments?.getString("web_view_url", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the title comes back after another screen has changed it.
        setActionBarTitle(title, true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.webView.apply {
            webViewClient = NoRedirectWebViewClient()
            getSettings().apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            // Uses the fragment's url property, not a member of the WebView, because the apply
            // block is scoped to the WebView.
            loadUrl(this@WebViewFragment.url)
        }
    }

    /**
     * ユーザー操作によるページ遷移は外部ブラウザで開き、それ以外はWebView内で読み込みます。
     */
    private class NoRedirectWebViewClient : WebViewClient() {
        /**
         * Used on API 24 and later; the String overload below serves older versions with the same
         * logic.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // A hit test type above zero (not UNKNOWN_TYPE) is treated as a tap on a link or
            // element, so the target opens outside the app and true stops the WebView from loading
            // it.
            if (view.hitTestResult.type > 0) {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, request.url)
                )
                return true
            }
            // False lets the WebView load the URL itself, as it does with the initial load.
            return false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            if (view.hitTestResult.type > 0) {
                val uri = Uri.parse(url)
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            }
            return false
        }
    }
}
