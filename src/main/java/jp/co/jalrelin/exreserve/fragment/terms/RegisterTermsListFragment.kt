/*
 * Shows a list of terms-of-use links and lets the user open each one, with an agree button that
 * can be tapped only while the checkbox is checked. The TermsLinkList comes from the argument
 * bundle that a factory method builds. Link taps and agreement are passed to the host activity
 * when it implements OnTermsListener. When the fragment was built by newInstanceFromSignUp,
 * agreeing also logs a Firebase select-content event whose item id depends on the credential type.
 * Arguments are unpacked lazily on first use, and the binding is valid only between onCreateView
 * and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.terms

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRegisterTermsListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.DetectPopBackStackFragment
import jp.co.jalrelin.exreserve.model.TermsInfo
import jp.co.jalrelin.exreserve.model.TermsLinkList
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.view.adapter.TermsLinkListAdapter

/**
 * 利用登録規約リスト画面用のフラグメントです。
 */
class RegisterTermsListFragment : DetectPopBackStackFragment() {
    companion object {
        /**
         * [RegisterTermsListFragment] の新しいインスタンスを生成して返します
         * @param termsLinkList [TermsLinkList]
         * @return [RegisterTermsListFragment]
         */
        fun newInstance(termsLinkList: TermsLinkList) =
            RegisterTermsListFragment().apply {
                // Only the list is stored, so fromSignUp reads false and no analytics event is
                // logged on agreement.
                arguments = bundleOf(
                    "ARG_TERMS_LINK_LIST" to termsLinkList
                )
            }

        /**
         * サインアップ画面から呼び出された[RegisterTermsListFragment] の新しいインスタンスを生成して返します
         * @param credentialType [CredentialType]
         * @param termsLinkList [TermsLinkList]
         * @return [RegisterTermsListFragment]
         */
        fun newInstanceFromSignUp(
            credentialType: CredentialType,
            termsLinkList: TermsLinkList
        ) =
            RegisterTermsListFragment().apply {
                // The sign-up flag and credential type travel with the list so onAgreeTapped can
                // pick the analytics item id.
                arguments = bundleOf(
                    "ARG_FROM_SIGN_UP" to true,
                    "ARG_CREDENTIAL_TYPE" to credentialType,
                    "ARG_TERMS_LINK_LIST" to termsLinkList
                )
            }
    }

    /**
     * 利用登録規約リスト画面イベント通知用リスナーのインターフェースです。
     */
    interface OnTermsListener {
        /**
         * 利用登録規約表示ボタンタップ時
         * @param url String
         */
        fun onTermsLinkSelected(url: String)

        /**
         * 利用登録規約同意ボタンタップ時
         */
        fun onAgreeTapped()
    }

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; with
     * no listener, taps are dropped.
     */
    private var listener: OnTermsListener? = null
    private var _binding: FragmentRegisterTermsListBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val fromSignUp by lazy {
        // getBoolean returns false for an absent key, so instances from newInstance read false
        // here.
        arguments?.getBoolean("ARG_FROM_SIGN_UP") ?: false
    }

    private val credentialType by lazy {
        // Read only from onAgreeTapped when fromSignUp is true, which is the case where
        // newInstanceFromSignUp has stored this key.
        arguments?.getSerializable("ARG_CREDENTIAL_TYPE") as CredentialType
    }

    private val termsLinkList by lazy {
        // Both factory methods store this key, and onViewCreated reads it to build the adapter.
        arguments?.getSerializable("ARG_TERMS_LINK_LIST") as TermsLinkList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnTermsListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterTermsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, after which binding must not be
        // used.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.terms_agreement), true)

        // 利用登録規約リスト
        binding.termsLinks.apply {
            layoutManager = LinearLayoutManager(activity)
            // The adapter hands back the tapped TermsInfo, and only its agreementLinkUrl is passed
            // on.
            adapter = TermsLinkListAdapter(termsLinkList) { notifyTermsLinkSelected(it) }
        }

        // 同意チェックボタン
        binding.termsAgreeButton.apply {
            // Starts disabled; the checkbox listener below then keeps isEnabled equal to the
            // checked state.
            isEnabled = false
            setOnClickListener { onAgreeTapped() }
        }
        binding.agreeTermsCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.termsAgreeButton.isEnabled = isChecked
        }
    }

    /**
     * Reapplies the same title as onViewCreated when this fragment is shown again after a
     * back-stack pop.
     */
    override fun detectPopBackStack() {
        setActionBarTitle(getString(R.string.terms_agreement), true)
    }

    /**
     * 利用登録規約表示ボタンタップ
     * @param termsInfo [TermsInfo]
     */
    private fun notifyTermsLinkSelected(termsInfo: TermsInfo) {
        listener?.onTermsLinkSelected(termsInfo.agreementLinkUrl)
    }

    /**
     * 利用登録規約同意ボタンタップ
     */
    private fun onAgreeTapped() {
        // The listener is told first, whichever screen opened the fragment.
        listener?.onAgreeTapped()
        if (fromSignUp) {
            // EXPRESS_RESERVE and J_WEST share the jp item id, while SMART_EX uses smartEx, and
            // both cases use the same content-type label. Any other credential type yields null.
            val contentsParam = when (credentialType) {
                CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_JP.label,
                        FirebaseAnalytics.Param.ITEM_ID to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_JP.itemId!!.jp
                    )
                CredentialType.SMART_EX ->
                    bundleOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_JP.label,
                        FirebaseAnalytics.Param.ITEM_ID to AnalyticsConstants.TOUCH_AGREE_TERMS_OF_SERVICE_JP.itemId!!.smartEx
                    )
                else -> null
            }
            // With a null bundle nothing is logged.
            contentsParam?.let {
                logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, it)
            }
        }
    }

}
