/*
 * Shows a confirmation screen for a refund fee: it displays a warning message and, when the
 * continue button is tapped, tells the host whether this is a partial refund. newInstance packs
 * the message, caption and partial-refund flag into the arguments. onCreate reads the message and
 * caption back. onViewCreated puts the message on screen and wires the button, and onResume sets
 * the action bar and passes the caption to the host. The host receives calls only if the context
 * the fragment attaches to implements OnRefundPartFeeConfirmListener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentRefundFeeConfirmBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle

class RefundFeeConfirmFragment : BaseFragment() {

    /**
     * Read from the arguments once, on first use; with no arguments or no stored flag it is false.
     */
    private val refundPartLazy = lazy {
        arguments?.getBoolean(ARGUMENT_REFUND_FEE_IS_REFUND_PART, false) ?: false
    }
    private var _binding: FragmentRefundFeeConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, while _binding is non-null.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach only when the host implements the listener interface, and cleared in
     * onDetach; otherwise continue taps reach no one.
     */
    private var listener: OnRefundPartFeeConfirmListener? = null
    lateinit var message: String
    lateinit var caption: Caption
    private lateinit var warningMessageTextView : TextView
    private lateinit var continueButton : Button

    private fun dispatchConfirm(isRefundPart: Boolean) {
        listener?.onContinueRequested(isRefundPart)
    }

    fun isRefundPart(): Boolean {
        return refundPartLazy.value
    }

    private fun showWarningMessage() {
        warningMessageTextView.text = message
    }

    companion object {
        private const val ARGUMENT_REFUND_FEE_MESSAGE = "arg_refund_fee_message"
        private const val ARGUMENT_REFUND_FEE_CAPTION = "arg_refund_fee_caption"
        private const val ARGUMENT_REFUND_FEE_IS_REFUND_PART = "arg_refund_fee_is_refund_part"
        fun newInstance(message: String,caption: Caption, refundPart: Boolean): RefundFeeConfirmFragment {
            val fragment = RefundFeeConfirmFragment()
            val args = bundleOf(
                ARGUMENT_REFUND_FEE_MESSAGE to message,
                ARGUMENT_REFUND_FEE_CAPTION to caption,
                ARGUMENT_REFUND_FEE_IS_REFUND_PART to refundPart
            )
            fragment.arguments = args
            return fragment
        }
    }

    interface OnRefundPartFeeConfirmListener : ToolbarSetItemListener {
        fun onContinueRequested(isRefundPart: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnRefundPartFeeConfirmListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = arguments?.getString(ARGUMENT_REFUND_FEE_MESSAGE)!!
        // The caption comes back through getSerializable, so the Caption stored by newInstance
        // travels in the bundle as a Serializable value.
        caption = arguments?.getSerializable(ARGUMENT_REFUND_FEE_CAPTION) as Caption
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRefundFeeConfirmBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.notice))
        // Runs on every resume, so the host gets the caption again each time the screen returns to
        // the foreground.
        listener?.onLeftItemSelected(caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be assigned before showWarningMessage runs, since it writes to the
        // lateinit text view.
        warningMessageTextView = binding.refundFeeConfirmWarningMessageText
        continueButton = binding.refundFeeConfirmContinueButton
        continueButton.setOnClickListener {
            dispatchConfirm(isRefundPart())
        }
        showWarningMessage()
    }
}
