/*
 * Shows a notice screen before a pre-order. The screen renders a localized guidance message whose
 * URLs can be tapped, and it has a confirm button. The message and a flag saying whether the
 * screen came from the special discount screen arrive in the arguments Bundle built by
 * newInstance, and lazy properties read them back. The hosting context must implement
 * OnPreOrderConfirmListener to hear about confirmation. The listener is held only from onAttach to
 * onDetach, and the binding only from onCreateView to onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.preorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentPreorderInformationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.linkifyUrls
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

class PreOrderInformationFragment : BaseFragment() {

    private var binding: FragmentPreorderInformationBinding? = null
    /**
     * Throws if it is read outside the onCreateView to onDestroyView window, because binding is
     * null there.
     */
    private val requireBinding get() = binding!!

    private var listener: OnPreOrderConfirmListener? = null

    private val preOrderGuidance: LocalizeMessage by lazy {
        // The key is the class's simple name, the same key newInstance writes. If arguments or the
        // key are missing, the cast to a non-null type throws the first time this is read, which
        // happens in onViewCreated.
        arguments?.getSerializable(LocalizeMessage::class.java.simpleName) as LocalizeMessage
    }

    /**
     * Whether this screen was opened from the special discount screen
     */
    private val isFromSpecialDiscountScreen by lazy {
        // Falls back to false when the fragment was created without arguments.
        arguments?.getBoolean(ARG_FROM_SPECIAL_DISCOUNT_SCREEN) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and taps on the
        // confirm button do nothing.
        if (context is OnPreOrderConfirmListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPreorderInformationBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while it lives on.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(
                ActionBarStyle.NORMAL, getString(R.string.notice), false, null
        )
        // Runs on every resume, including returns from the back stack, not only on the first
        // display.
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.preOrderInformationMessageText.apply {
            // Each tapped link launches an ACTION_VIEW intent with that URL, so it opens in
            // whatever app handles it.
            text = preOrderGuidance.getJoinedString().linkifyUrls { url ->
                startActivity(Intent(Intent.ACTION_VIEW, url))
            }
            // Without LinkMovementMethod, the clickable spans from linkifyUrls would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        requireBinding.confirmButton.setOnClickListener {
            confirm()
        }
    }

    private fun confirm() {
        // Passes the origin flag along so the host can react differently to the two entry paths.
        listener?.onPreOrderConfirm(isFromSpecialDiscountScreen)
    }

    interface OnPreOrderConfirmListener : ToolbarSetItemListener {
        fun onPreOrderConfirm(isFromSpecialDiscountScreen: Boolean)
    }

    companion object {
        private const val ARG_FROM_SPECIAL_DISCOUNT_SCREEN = "ARG_FROM_SPECIAL_DISCOUNT_SCREEN"

        fun newInstance(
                preOrderGuidance: LocalizeMessage,
                isFromSpecialDiscountScreen: Boolean,
        ) = PreOrderInformationFragment().apply {
            // These keys must match the ones the lazy properties read above.
            arguments = bundleOf(
                    LocalizeMessage::class.java.simpleName to preOrderGuidance,
                    ARG_FROM_SPECIAL_DISCOUNT_SCREEN to isFromSpecialDiscountScreen
            )
        }
    }
}
