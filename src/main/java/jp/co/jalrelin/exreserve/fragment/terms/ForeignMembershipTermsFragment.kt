/*
 * Shows the membership terms in a WebView loaded from a URL string resource, bypassing the cache.
 * On first activation it adds a checkbox-gated agree button. Tapping that button logs an analytics
 * event when the screen was opened from sign-up, then calls
 * ForeignMembershipTermsListener.onTermsAgreed on the host. The two factories differ only in the
 * fromSignUp flag. The WebView reference is kept in a field so onDetach can clear its cache after
 * onDestroyView has already nulled the binding.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.activity.terms.UnAgreeForeignActivity
import jp.co.jalrelin.exreserve.databinding.FragmentForeignMembershipTermsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

class ForeignMembershipTermsFragment : DetectPopBackStackFragment() {

    /**
     * True only when built with newInstanceFromSignUp; newInstance omits the key, so this falls
     * back to false.
     */
    private val fromSignUp: Boolean by lazy {
        arguments?.getBoolean(ARG_FROM_SIGN_UP) ?: false
    }

    /**
     * Controls whether the checkbox and agree button are visible; false when arguments are
     * missing.
     */
    private val firstActivation: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_FIRST_ACTIVATION) ?: false
    }

    private var _binding: FragmentForeignMembershipTermsBinding? = null

    private val binding get() = _binding!!

    private var listener: ForeignMembershipTermsListener? = null

    /**
     * Assigned in onViewCreated and read in onDetach, which runs after onDestroyView has cleared
     * _binding.
     */
    private lateinit var webView: WebView

    /**
     * Shared by onViewCreated and detectPopBackStack.
     */
    private val titleResId = R.string.terms_and_conditions_or

    interface ForeignMembershipTermsListener {
        fun onTermsAgreed()
    }

    companion object {
        private const val ARG_FROM_SIGN_UP = "ARG_FROM_SIGN_UP"
        private const val ARG_IS_FIRST_ACTIVATION = "ARG_IS_FIRST_ACTIVATION"

        fun newInstance(firstActivation: Boolean) = ForeignMembershipTermsFragment().apply {
            arguments = bundleOf(ARG_IS_FIRST_ACTIVATION to firstActivation)
        }

        /**
         * Same as newInstance but also sets fromSignUp, which turns on the analytics event in
         * handleAgreeClick.
         */
        fun newInstanceFromSignUp(firstActivation: Boolean) = ForeignMembershipTermsFragment().apply {
            arguments = bundleOf(
                ARG_FROM_SIGN_UP to true, ARG_IS_FIRST_ACTIVATION to firstActivation
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ForeignMembershipTermsListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForeignMembershipTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The true argument also clears the WebView's disk cache files, not just the in-memory
        // cache.
        webView.clearCache(true)
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title flag is false when hosted by UnAgreeForeignActivity and true in any other
        // activity.
        if (requireActivity() is UnAgreeForeignActivity) {
            setActionBarTitle(getString(titleResId), false)
        } else
            setActionBarTitle(getString(titleResId), true)

        binding.termsAgreeButton.run {
            // The button starts disabled; handleCheckChanged enables it only while the box is
            // checked.
            isEnabled = false
            setOnClickListener { handleAgreeClick(it) }
        }
        binding.agreeTermsCheckbox.setOnCheckedChangeListener { button, checked ->
            handleCheckChanged(button, checked)
        }

        binding.termsButtonLayout.visibility = if (firstActivation) View.VISIBLE else View.GONE
        binding.termsWebView.run {
            // A plain WebViewClient makes pages and links load inside this WebView instead of
            // being handed to another app.
            webViewClient = WebViewClient()
            // Set before loadUrl so the terms page is always fetched from the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            loadUrl(getString(R.string.register_terms_url_or))
            webView = this
        }
    }

    private fun handleCheckChanged(button: CompoundButton, checked: Boolean) {
        binding.termsAgreeButton.isEnabled = checked
    }

    private fun handleAgreeClick(view: View) {
        // Only sign-up entries log the event; ITEM_ID uses itemId!!.orId, which throws if itemId
        // is null.
        if (fromSignUp) {
            logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                bundleOf(
                    FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_OR.label,
                    FirebaseAnalytics.Param.ITEM_ID to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_OR.itemId!!.orId
                )
            )
        }
        // The callback is made whether or not the event was logged.
        listener?.onTermsAgreed()
    }

    override fun detectPopBackStack() {
        // Always passes true here, unlike onViewCreated, which passes false inside
        // UnAgreeForeignActivity.
        setActionBarTitle(getString(titleResId), true)
    }
}
