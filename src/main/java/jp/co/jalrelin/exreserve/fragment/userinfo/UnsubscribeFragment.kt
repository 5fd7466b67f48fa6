/*
 * Shows the screen that offers to send a one-time password before an initialization or a
 * withdrawal, with the body text chosen by CredentialType. newInstance puts the SMS flag and the
 * type in the arguments. onViewCreated reads both, sets the text and the action bar, and makes the
 * button pass the flag to the host through UnsubscribeListener, which is kept from onAttach to
 * onDetach.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnsubscribeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType

class UnsubscribeFragment : BaseFragment() {
    companion object {
        private const val ARG_IS_SMS_AUTHENTICATION = "ARG_IS_SMS_AUTHENTICATION"
        fun newInstance(isSmsAuthentication: Boolean, credentialType: CredentialType) =
            UnsubscribeFragment().apply {
                arguments = bundleOf(
                    ARG_IS_SMS_AUTHENTICATION to isSmsAuthentication,
                    CredentialType::class.java.simpleName to credentialType
                )
            }
    }

    private var binding: FragmentUnsubscribeBinding? = null
    private var listener: UnsubscribeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnsubscribeListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnsubscribeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This falls back to false when there are no arguments, and Bundle.getBoolean also returns
        // false for an absent key, so a missing flag counts as not SMS.
        val isSmsAuthentication = arguments?.getBoolean(ARG_IS_SMS_AUTHENTICATION) ?: false
        val credentialTypeLazy = arguments?.getSerializable(CredentialType::class.java.simpleName)
        // Unlike the flag, the type has no fallback, so the cast throws if the entry is absent or
        // of another type.
        val credentialType = credentialTypeLazy as CredentialType
        // EXPRESS_RESERVE and J_WEST both get the initialization description and SMART_EX gets the
        // withdrawal one. The when must stay exhaustive over CredentialType.
        val mainText = when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> getString(R.string.send_onetime_pass_description_initialization)
            CredentialType.SMART_EX -> getString(R.string.send_onetime_pass_description_withdraw)
        }

        binding!!.description.text = mainText
        binding!!.button.setOnClickListener {
            // The flag read at view creation is captured by the lambda and sent to the host
            // unchanged on every tap.
            listener?.onSendOneTimePassword(isSmsAuthentication)
        }
        // This is called in onViewCreated rather than onResume, so it runs once per view creation.
        // The title is the one-time password string whatever the credential type.
        updateActionBar(style = ActionBarStyle.NORMAL, title = getString(R.string.onetime_password))
    }

    interface UnsubscribeListener {
        fun onSendOneTimePassword(isSmsAuthentication: Boolean)
    }
}
