/*
 * Shows the final screen of a membership cancellation or initialization, with header and body text
 * chosen by CredentialType, and tells the host when its button is pressed. newInstance puts the
 * view model and the credential type in the arguments bundle, keyed by their class simple names.
 * onCreate and the lazy credentialType read them back with those same keys. The host is reached
 * through UnsubscribeCompleteListener, which is held from onAttach to onDetach, and the action bar
 * is reset on every onResume.
 */
package jp.co.jalrelin.exreserve.fragment.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnsubscribeCompleteBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isForeignAndroid
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class UnsubscribeCompleteFragment : BaseFragment() {
    companion object {
        fun newInstance(viewModel: UserInfoViewModel, credentialType: CredentialType) =
            UnsubscribeCompleteFragment().apply {
                // Both values go in as Serializable entries, so bundleOf accepts them only if
                // UserInfoViewModel and CredentialType are Serializable, and the readers below
                // must use the same simple-name keys.
                arguments = bundleOf(
                    UserInfoViewModel::class.java.simpleName to viewModel,
                    CredentialType::class.java.simpleName to credentialType
                )
            }
    }

    private var binding: FragmentUnsubscribeCompleteBinding? = null
    private var viewModel: UserInfoViewModel? = null
    private var listener: UnsubscribeCompleteListener? = null

    /**
     * This is read from the arguments on first use and then cached. The !! throws if the arguments
     * or the entry are missing, so the fragment depends on being built through newInstance.
     */
    private val credentialTypeLazy by lazy {
        arguments?.getSerializable(CredentialType::class.java.simpleName)!!
    }

    /**
     * The cached value is cast on every access, so an entry of another type fails here with
     * ClassCastException.
     */
    private val credentialType: CredentialType
        get() = credentialTypeLazy as CredentialType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UnsubscribeCompleteListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the view model entry is absent, so a fragment without it
        // fails as soon as it is created.
        viewModel = arguments?.getSerializable(UserInfoViewModel::class.java.simpleName) as UserInfoViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentUnsubscribeCompleteBinding.inflate(inflater, container, false)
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
        // Because this runs in onResume, the NO_DRAWER style and completion title are applied
        // again each time the screen returns to the foreground.
        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.completion), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As an expression, this when must cover every CredentialType. EXPRESS_RESERVE and J_WEST
        // share the initialization wording and SMART_EX gets the cancellation wording, so a new
        // type needs a branch here and in the body text below.
        val title = when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> getString(R.string.complete_initializing_procedure_header)
            CredentialType.SMART_EX -> getString(R.string.cancel_membership_complete)
        }
        binding!!.headerNoticeMessage.setText(title)

        val mainText = when (credentialType) {
            CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST -> {
                getString(R.string.complete_initializing_procedure_message)
            }
            CredentialType.SMART_EX -> {
                // On isForeignAndroid() the description is used as is; otherwise it is formatted
                // with givenName, which becomes "null" in the text if the view model has none.
                if (isForeignAndroid()) {
                    getString(R.string.cancel_membership_complete_description)
                } else {
                    String.format(
                        getString(R.string.cancel_membership_complete_description),
                        viewModel?.givenName
                    )
                }
            }
        }
        binding!!.description.text = mainText

        // The fragment does not navigate on its own. With no listener attached, the tap does
        // nothing.
        binding!!.button.setOnClickListener {
            onCompleteClick()
        }
    }

    private fun onCompleteClick() {
        listener?.onUnsubscribeComplete()
    }

    interface UnsubscribeCompleteListener {
        fun onUnsubscribeComplete()
    }
}
