/*
 * Shows a terms page in a WebView, loading the URL passed through newInstance. Caching is turned
 * off for the load. The same title is set when the view is created and again in
 * detectPopBackStack. A separate WebView field outlives the binding, so onDetach can clear the
 * cache after onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentTermsOnWebBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment

class RegisterTermsFragment : DetectPopBackStackFragment() {

    private var _binding: FragmentTermsOnWebBinding? = null

    private val binding get() = _binding!!

    /**
     * Set in onViewCreated and read in onDetach, after the binding has been nulled.
     */
    private lateinit var webView: WebView

    private val titleResId = R.string.terms

    private val termsUrl: String by lazy {
        // Read lazily from the arguments; falls back to an empty string when there are no
        // arguments.
        arguments?.getString(ARG_TERMS_URL) ?: ""
    }

    companion object {
        private const val ARG_TERMS_URL = "ARG_TERMS_URL"

        /**
         * The URL travels in the arguments bundle so it survives the fragment being recreated.
         */
        fun newInstance(termsUrl: String): RegisterTermsFragment =
            RegisterTermsFragment().apply {
                arguments = bundleOf(
                    ARG_TERMS_URL to termsUrl
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsOnWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // Clears both the memory and disk caches of the WebView that showed the terms.
        webView.clearCache(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(titleResId),
            true
        )

        // apply returns the WebView, so loadUrl runs after the cache mode is set and the reference
        // is stored.
        binding.termsWebView.apply {
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView = this
        }.loadUrl(termsUrl)
    }

    override fun detectPopBackStack() {
        setActionBarTitle(getString(titleResId),
            true
        )
    }
}
