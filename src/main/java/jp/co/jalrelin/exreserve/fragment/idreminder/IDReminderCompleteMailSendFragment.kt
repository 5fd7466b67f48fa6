/*
 * Shows the completion screen after a reminder mail is sent, and passes the button tap to the host
 * activity together with the credential type the screen was created with. newInstance puts that
 * type in the arguments bundle, and a lazy property reads it back the first time the button is
 * tapped. The host is picked up in onAttach only if it implements the listener interface;
 * otherwise taps do nothing. The view binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.idreminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentIdreminderCompleteMailSendBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.setActionBarTitle
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.CredentialType

/**
 * ID連携リマインダー メール送信完了画面
 */
class IDReminderCompleteMailSendFragment : BaseFragment() {

    /**
     * Implemented by the host activity, which onAttach stores as the receiver of button taps.
     */
    interface IDReminderCompleteMailSendListener {
        /**
         * ボタンタップ
         * @param credentialType CredentialType
         */
        fun onCompleteMailSendClick(credentialType: CredentialType)
    }

    private var listener: IDReminderCompleteMailSendListener? = null
    private var _binding: FragmentIdreminderCompleteMailSendBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    /**
     * Needs arguments set by newInstance; if the entry is missing, casting null to the non-null
     * type throws on the first tap.
     */
    private val credentialType: CredentialType by lazy {
        arguments?.getSerializable(ARG_CREDENTIAL_TYPE) as CredentialType
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDReminderCompleteMailSendListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdreminderCompleteMailSendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(getString(R.string.completion), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.completeMailSendButton.setOnClickListener {
            listener?.onCompleteMailSendClick(credentialType)
        }
    }

    companion object {
        private const val ARG_CREDENTIAL_TYPE = "ARG_CREDENTIAL_TYPE"

        /**
         * Arguments are kept and restored by the framework when the fragment is recreated, so the
         * type survives.
         */
        fun newInstance(credentialType: CredentialType) = IDReminderCompleteMailSendFragment().apply {
            arguments = bundleOf(ARG_CREDENTIAL_TYPE to credentialType)
        }
    }
}
