/*
 * Shows a notice screen built from a serialized UnReachMailDescriptionViewModel that newInstance
 * places in the arguments bundle. onCreate reads the bundle, and onViewCreated turns the view
 * model's flags into text, colour and visibility. Every button click is forwarded to the host
 * activity through UnReachMailListener. If the host does not implement that interface, taps are
 * ignored. The view binding exists only between onCreateView and onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unreach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnreachMailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailDescriptionViewModel

class UnReachMailFragment : BaseFragment() {
    private lateinit var viewModel: UnReachMailDescriptionViewModel
    private lateinit var descriptionView: TextView
    private lateinit var laterButton: TextView
    private var listener: UnReachMailListener? = null
    private var _binding: FragmentUnreachMailBinding? = null
    /**
     * Overwritten in onCreate from the arguments, so the FOREIGN default applies only before that
     * call.
     */
    private var state: UnReachState = UnReachState.FOREIGN
    private var credentialType: CredentialType? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    // region Listener
    interface UnReachMailListener {
        fun onRegisterRequested()
        fun onSignUpRequested()
        fun onCloseRequested()
    }
    // endregion

    // region ClickEvent
    private fun onRegisterClicked() = listener?.let {
        it.onRegisterRequested()
    }

    /**
     * Shared by the later button and the top button, so both close paths report the same event to
     * the host.
     */
    private fun onCloseClicked() = listener?.let {
        it.onCloseRequested()
    }

    private fun onSignUpClicked() = listener?.let {
        it.onSignUpRequested()
    }

    // region UI
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnreachMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips all view setup when the fragment is not attached to an activity.
        activity ?: return
        laterButton = binding.unreachMailLaterButton

        descriptionView = binding.unreachMailDescription.apply {
            text = viewModel.mailUnknownMessage
        }
        // The extra caution text is shown only when controlMessage is non-empty; otherwise it
        // keeps the visibility from the layout. The red colour is applied whenever isLinkVisible
        // is true, whether or not the text is shown.
        binding.checkAppendCautionText.let { view ->
            if (viewModel.controlMessage.isNotEmpty()) {
                view.visibility = View.VISIBLE
                view.text = viewModel.controlMessage
            }
            if (viewModel.isLinkVisible) {
                binding.checkAppendCautionText.setTextColor(ContextCompat.getColor(requireContext(), R.color.rosso_corsa))
            }
        }

        binding.editUserInfoButton.let {
            it.visibility = if (viewModel.isDescriptionVisible) View.VISIBLE else View.GONE
            it.setOnClickListener { view -> onEditUserInfoButtonClicked(it, view) }
        }

        // Picks one of two button sets: with control enabled, the sign-up layout and later button
        // are shown and the top button is hidden; otherwise only the top button is shown. Both
        // branches set all three views, so nothing from the layout's defaults decides this.
        if (viewModel.isControlEnabled) {
            binding.unreachMailSignUpButtonLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onRegisterButtonClicked(it)
                }
            }
            // Exactly one of the white and navy sign-up buttons is visible. For example,
            // isDescriptionVisible true shows the white one (and the edit button above), while
            // false shows the navy one.
            binding.unreachMailSignUpMaterialWhiteButton.visibility = if (viewModel.isDescriptionVisible) View.VISIBLE else View.GONE
            binding.unreachMailSignUpMaterialNavyButton.visibility = if (viewModel.isDescriptionVisible.not()) { View.VISIBLE } else { View.GONE }
            laterButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onLaterButtonClicked(it)
                }
            }
            binding.unreachMailButtonToTop.visibility = View.GONE
        } else {
            binding.unreachMailButtonToTop.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onTopButtonClicked(it)
                }
            }
            binding.unreachMailSignUpButtonLayout.visibility = View.GONE
            laterButton.visibility = View.GONE
        }
        updateActionBar(style = ActionBarStyle.NO_DRAWER, title = getString(R.string.notice))
    }
    // endregion

    // region ClickHandler
    private fun onRegisterButtonClicked(v: View) = onRegisterClicked()

    private fun onLaterButtonClicked(v: View) = onCloseClicked()

    private fun onTopButtonClicked(view: View) = onCloseClicked()

    private fun onSignUpButtonClicked(v: View) = onSignUpClicked()

    // A tap sends the sign-up request
    private fun onEditUserInfoButtonClicked(button: Button, obj : Any){
        onSignUpButtonClicked(button)
    }
    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener stays null when the host does not implement UnReachMailListener, which
        // turns every click handler into a no-op.
        listener = context as? UnReachMailListener ?: return
    }

    /**
     * Requires the three arguments written by newInstance; each cast is to a non-null type, so a
     * missing key throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // state
        state = arguments?.getSerializable(UnReachState::class.java.simpleName) as UnReachState

        // credentialType
        credentialType = arguments?.getSerializable(CredentialType::class.java.simpleName) as CredentialType

        // view model
        viewModel = arguments?.getSerializable(UnReachMailDescriptionViewModel::class.java.simpleName) as UnReachMailDescriptionViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        fun newInstance(
            state: UnReachState,
            credentialType: CredentialType,
            viewModel: UnReachMailDescriptionViewModel
        ): UnReachMailFragment {

            // Each key is its class's simple name, matching the reads in onCreate; changing one
            // side without the other breaks the lookup.
            return UnReachMailFragment().apply {
                this.arguments = bundleOf(
                    UnReachState::class.java.simpleName to state,
                    CredentialType::class.java.simpleName to credentialType,
                    UnReachMailDescriptionViewModel::class.java.simpleName to viewModel
                )
            }
        }
    }

    enum class UnReachState(private val messageResId: Int) {
        FOREIGN(R.string.unreach_mail_foreign_message),
        HOME(R.string.unreach_mail_home_message)
    }
}
