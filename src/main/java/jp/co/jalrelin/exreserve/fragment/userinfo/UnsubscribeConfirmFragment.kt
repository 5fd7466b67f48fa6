/*
 * Shows the confirmation step before a cancellation or initialization. It displays a message
 * supplied by the caller, sets the header, button and action bar texts from the CredentialType,
 * and on confirm logs an analytics event and then notifies the host. newInstance stores the
 * message under ARG_MESSAGE and the type under its class simple name, and the lazy properties read
 * each one once and throw if it is missing. The listener is held between onAttach and onDetach,
 * and the binding between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnsubscribeConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.CredentialType

class UnsubscribeConfirmFragment : BaseFragment() {
    companion object {
        private const val ARG_MESSAGE = "arg_info_message"

        fun newInstance(infoMessage: String, credentialType: CredentialType) =
            UnsubscribeConfirmFragment().apply {
                arguments = bundleOf(
                    ARG_MESSAGE to infoMessage,

                    CredentialType::class.java.simpleName to credentialType
                )
            }
    }

    private var binding: FragmentUnsubscribeConfirmationBinding? = null
    private var listener: UnsubscribeConfirmListener? = null

    /**
     * This is cached after the first read. The !! throws when the fragment has no arguments or no
     * message string under ARG_MESSAGE.
     */
    private val infoMessageLazy by lazy {
        arguments?.getString(ARG_MESSAGE)!!
    }

    /**
     * This uses the same simple-name key as newInstance and throws via !! if the entry is absent.
     * The getter below casts it on every access.
     */
    private val credentialTypeLazy by lazy {
        arguments?.getSerializable(CredentialType::class.java.simpleName)!!
    }

    private val credentialType: CredentialType
        get() = credentialTypeLazy as CredentialType

    private val infoMessage: String
        get() = infoMessageLazy

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnsubscribeConfirmListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentUnsubscribeConfirmationBinding.inflate(inflater, container, false)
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

    override fun onResume() {
        super.onResume()
        // The title is chosen again on each resume, so the action bar shows the initialization or
        // cancellation title whenever this screen comes back to the front. EXPRESS_RESERVE and
        // J_WEST share the initialization title.
        val titleRes = when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> R.string.initialization_title
            CredentialType.SMART_EX -> R.string.cancel_membership_title
        }
        val title = getString(titleRes)
        updateActionBar(ActionBarStyle.NORMAL, title, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set header and button texts
        val (title, button) = when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                // The pair is destructured into title and button, so the first string is the
                // header and the second is the button label.
                getString(R.string.initializing_procedure_header) to getString(R.string.initialize_title)
            }
            CredentialType.SMART_EX -> {
                getString(R.string.cancel_membership_confirmation) to getString(R.string.cancel_membership_button)
            }
        }
        binding!!.headerNoticeMessage.setText(title)
        binding!!.button.text = button

        // set infoMessage to view
        binding!!.description.text = infoMessage

        // set button click
        binding!!.button.setOnClickListener {
            // The event is logged before the listener is called, so it is recorded even when no
            // listener is attached.
            logEvent(
                "select_content",
                bundleOf("content_type" to AnalyticsConstants.TOUCH_USER_UNSUBSCRIBE.label)
            )
            listener?.onConfirm()
        }
    }

    interface UnsubscribeConfirmListener {
        fun onConfirm()
    }
}
