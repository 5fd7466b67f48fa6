/*
 * Shows a notice about mail that could not be delivered and lets the user either confirm or put it
 * off, reporting the choice through UnReachMailCheckListener. Its text comes from an
 * UnReachMailDescriptionViewModel, which newInstance serializes into the arguments under that
 * class's simple name and onCreate reads back. onViewCreated sets the unknown-mail message and
 * reveals the extra caution only when there is a control message. It also tints that caution when
 * the view model marks a link visible, and wires both buttons.
 */
package jp.co.jalrelin.exreserve.fragment.mail.unreach

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentUnreachMailCheckBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.mail.UnReachMailDescriptionViewModel

class UnReachMailCheckFragment : BaseFragment() {
    interface UnReachMailCheckListener {
        fun onConfirm()
        fun onBack()
    }

    private var _binding: FragmentUnreachMailCheckBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where it is set and cleared.
     */
    private val binding get() = _binding!!

    private var listener: UnReachMailCheckListener? = null

    private lateinit var cautionView: TextView

    private lateinit var viewModel: UnReachMailDescriptionViewModel

    companion object {
        fun newInstance(viewModel: UnReachMailDescriptionViewModel): UnReachMailCheckFragment {
            return UnReachMailCheckFragment().apply {
                arguments = bundleOf(UnReachMailDescriptionViewModel::class.java.simpleName to viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is UnReachMailCheckListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires creation through newInstance; without the argument, the cast of null fails.
        viewModel = (arguments?.getSerializable(UnReachMailDescriptionViewModel::class.java.simpleName) as UnReachMailDescriptionViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnreachMailCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val unknownMessageView = binding.checkCautionText
        unknownMessageView.text = viewModel.mailUnknownMessage

        val controlMessageView = binding.unreachMailCheckAppendCaution
        // An empty control message leaves the caution view's visibility and text as the layout
        // defines them.
        if (viewModel.controlMessage.isNotEmpty()) {
            controlMessageView.visibility = View.VISIBLE
            controlMessageView.text = viewModel.controlMessage
        }
        cautionView = controlMessageView

        // Confirm maps to onConfirm and the later text to onBack; with no listener attached, both
        // taps do nothing.
        binding.checkButton.setOnClickListener {
            onConfirmButtonClick(it)
        }

        binding.laterText.setOnClickListener {
            onBackButtonClick(it)
        }

        // This tint applies to the same caution view as above, even when it was not made visible.
        if (viewModel.isLinkVisible) {
            binding.unreachMailCheckAppendCaution.setTextColor(ContextCompat.getColor(requireContext(), R.color.rosso_corsa))
        }

        updateActionBar(ActionBarStyle.NO_DRAWER, getString(R.string.notice))
    }

    private fun onConfirmButtonClick(_view: View) {
        onConfirmClicked()
    }

    private fun onBackButtonClick(_view: View) {
        onBackClicked()
    }

    private fun onConfirmClicked() {
        listener?.onConfirm()
    }

    private fun onBackClicked() {
        listener?.onBack()
    }
}
