/*
 * Shows a notice that asks whether a change or refund should cover one leg or the whole round
 * trip, and passes the choice to the hosting activity. newInstance stores the view model in the
 * arguments, and onCreate reads it back. onViewCreated then uses the changeDisplay2/3 and
 * repayDisplay2/3 flags to hide buttons, label the round-trip button and show the note message.
 * Both buttons go through notify methods, which use the same flags and isChangeMode to pick one of
 * four listener callbacks. The listener is held from onAttach to onDetach, and the binding from
 * onCreateView to onDestroyView.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentChangeRoundtripConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.viewmodel.reserve.RoundTripConfirmViewModel

class RoundTripConfirmFragment : BaseFragment() {

    /**
     * Null when the host does not implement the interface; clicks and resume notifications are
     * then dropped.
     */
    private var listener: RoundTripConfirmationListener? = null

    private lateinit var viewModel: RoundTripConfirmViewModel
    private var binding: FragmentChangeRoundtripConfirmationBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val checkedBinding get() = binding!!
    /**
     * Set in onViewCreated and read later by both click paths to choose between the change and
     * refund callbacks.
     */
    private var isChangeMode = false
    private lateinit var roundTripButtonLayout: LinearLayout
    private lateinit var roundTripOneWayButton: Button
    private lateinit var roundTripButton: Button
    private lateinit var warningMessageTextView: TextView
    private lateinit var roundTripDetailText: TextView

    companion object {
        fun newInstance(viewModel: RoundTripConfirmViewModel): RoundTripConfirmFragment =
                RoundTripConfirmFragment().apply {
                    // The view model travels in the arguments Bundle, so it must be Serializable
                    // for onCreate to read it with getSerializable.
                    arguments = bundleOf(
                            "roundtrip_confirmation_view_model" to viewModel
                    )
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RoundTripConfirmationListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a fragment with no entry under this key fails here.
        viewModel = arguments?.getSerializable("roundtrip_confirmation_view_model")
                as RoundTripConfirmViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChangeRoundtripConfirmationBinding.inflate(inflater, container, false)
        return checkedBinding.root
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
        updateActionBar(
                ActionBarStyle.NORMAL,
                getString(R.string.notice),
                false
        )
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkedBinding.run {
            roundTripButtonLayout = roundtripButtonLayout
            roundTripOneWayButton =
                    roundtripOnewayButton.apply {
                        setOnClickListener {
                            onOneWayButtonClick()
                        }
                    }
            roundTripButton =
                    roundtripButton.apply {
                        setOnClickListener {
                            onRoundTripButtonClick()
                        }
                    }
            warningMessageTextView = warningMessageText

            roundTripDetailText = roundtripDetailText

        }
        isChangeMode = viewModel.changeDisplay2 || viewModel.changeDisplay3
        // Examples: only changeDisplay2 falls to else and hides the one-way button; changeDisplay2
        // with changeDisplay3 takes the second branch and keeps both buttons; repayDisplay2 alone
        // takes the second branch and hides the one-way button.
        when {
            !isChangeMode && !viewModel.repayDisplay2 && !viewModel.repayDisplay3 -> {

                // No change or refund flag is set, so the whole button row is removed.
                roundTripButtonLayout.visibility = View.GONE
            }
            viewModel.changeDisplay3 || viewModel.repayDisplay2 -> {
                if (viewModel.repayDisplay2 && !viewModel.changeDisplay2) {
                    roundTripOneWayButton.visibility = View.GONE
                }
            }
            else -> {

                roundTripOneWayButton.visibility = View.GONE
            }
        }

        updateButtons()
    }

    /**
     * In change mode changeDisplay3 chooses round trip over one way; otherwise repayDisplay3 does.
     * For example, changeDisplay2 alone leads to onChangeOneWayClicked.
     */
    private fun notifyRoundTripClicked() {
        if (isChangeMode) {
            if (!viewModel.changeDisplay3) {
                listener?.onChangeOneWayClicked()
            } else {
                listener?.onChangeRoundTripClicked()
            }
        } else {
            if (!viewModel.repayDisplay3) {
                listener?.onRefundOneWayClicked()
            } else {
                listener?.onRefundRoundTripClicked()
            }
        }
    }

    private fun notifyOneWayClicked() {
        if (!isChangeMode) {
            listener?.onRefundOneWayClicked()
        } else {
            listener?.onChangeOneWayClicked()
        }
    }

    private fun onOneWayButtonClick() {
        notifyOneWayClicked()
    }

    private fun onRoundTripButtonClick() {
        notifyRoundTripClicked()
    }

    /**
     * The change flags pick the label first, and the repay flags are used only when both change
     * flags are clear. With both change flags set, the label keeps its inflated text and the
     * detail text is shown instead.
     */
    private fun updateButtons() {
        val warningMessage = viewModel.noteMessage.getJoinedString()
        if (!viewModel.changeDisplay3 && viewModel.changeDisplay2) {
            roundTripButton.text = getString(R.string.change_roundtrip_next_button)
        } else if (viewModel.changeDisplay3 && viewModel.changeDisplay2) {
            roundTripDetailText.visibility = View.VISIBLE
        } else if (!viewModel.changeDisplay3) {
            if (viewModel.repayDisplay2) {
                roundTripButton.text = resources.getString(R.string.refund_roundtrip_next_button)
            } else {
                roundTripButton.text = resources.getString(R.string.refund_roundtrip_button)
            }
        } else  {
            // Reached only when changeDisplay3 is set and changeDisplay2 is clear.
            roundTripButton.text = getString(R.string.change_roundtrip_button)
        }
        warningMessageTextView.setText(warningMessage)
    }

    /**
     * The listener to receive an interaction event that the wrapping activity must handle.
     */
    interface RoundTripConfirmationListener : ToolbarSetItemListener {
        /**
         * A host must implement all four callbacks, plus ToolbarSetItemListener, for onAttach to
         * keep it as the listener.
         */
        fun onChangeRoundTripClicked()
        fun onRefundRoundTripClicked()
        fun onRefundOneWayClicked()
        fun onChangeOneWayClicked()
    }
}
