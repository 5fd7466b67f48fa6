/*
 * Lets the user choose how many adult and child passengers to refund, then passes that choice to
 * the hosting activity. The view model arrives serialized in the fragment arguments, and its
 * selectedInfos list is the shared state: the person dialog rebuilds it, the spinner shows its
 * counts, and the confirm button is enabled only while it is non-empty. On confirm, selecting
 * exactly totalSeatCount people opens an alert whose positive button calls
 * onSelectAllSeatsConfirmed. Any other count is sent through onRefundPersonsSelected. Callbacks
 * reach the host only if its context implements OnRefundPartSeatSelectListener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.databinding.FragmentRefundPartNonReserveSelectBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchPersonDialogFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.view.PersonSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartSeatSelectViewModel

class RefundPartNonReserveSelectFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding relies on that window.
     */
    private var binding: FragmentRefundPartNonReserveSelectBinding? = null
    /**
     * Stays null when the attaching context does not implement the interface, so every callback
     * through it is skipped.
     */
    private var listener: OnRefundPartSeatSelectListener? = null
    private lateinit var viewModel: RefundPartSeatSelectViewModel
    /**
     * Assigned in onViewCreated; any method that touches it earlier throws an
     * uninitialized-property exception.
     */
    private lateinit var selectPersonSpinner: PersonSpinnerView
    private lateinit var confirmRefundButton: Button

    /**
     * Confirm is disabled for an empty selection, so onConfirmClicked never sees zero people.
     */
    private fun updateConfirmButton() {
        confirmRefundButton.isEnabled = viewModel.selectedInfos.isNotEmpty()
    }

    /**
     * Host callbacks: one for a partial refund with the chosen people, one for the case where
     * every seat was chosen and the user agreed to go back.
     */
    interface OnRefundPartSeatSelectListener : ToolbarSetItemListener {
        fun onRefundPersonsSelected(refundIndividualInfos: List<RefundIndividualInfo>)
        fun onSelectAllSeatsConfirmed()
    }

    companion object {
        fun newInstance(viewModel: RefundPartSeatSelectViewModel): RefundPartNonReserveSelectFragment =
            RefundPartNonReserveSelectFragment().apply {
                // This key must match the one read in onCreate.
                arguments = bundleOf("refund_part_seat_select_view_model" to viewModel)
            }
    }

    /**
     * Throws if called after onDestroyView has cleared binding.
     */
    private fun getBinding(): FragmentRefundPartNonReserveSelectBinding = binding!!

    private fun notifySelectionChanged() {
        listener?.onRefundPersonsSelected(viewModel.selectedInfos)
    }

    private fun showPersonSelectDialog() {
        // The tag check stops a repeated tap from stacking a second dialog while one is already
        // shown.
        if (parentFragmentManager.findFragmentByTag(TrainSearchPersonDialogFragment::class.java.simpleName) == null) {
            // userType 0 is counted as adult, 1 as child
            val adultNumber = if (viewModel.selectedInfos.isNotEmpty()) viewModel.selectedInfos.count { it.userType == 0 } else 0
            val childNumber = if (viewModel.selectedInfos.isNotEmpty()) viewModel.selectedInfos.count { it.userType == 1 } else 0

            // Dialog starts from the current selection and is capped by the booking's counts, e.g.
            // adultCount 2 and childCount 1 give a total cap of 3.
            val info = TrainSearchPersonDialogFragment.TrainSearchPersonDialogInfo(
                adultCount = adultNumber,
                childCount = childNumber,
                adultMaxCount = viewModel.adultCount,
                childMaxCount = viewModel.childCount,
                maxTotalCount = viewModel.adultCount + viewModel.childCount,
            )

            TrainSearchPersonDialogFragment
                .newInstance(
                    dialogInfo = info,
                )
                .run {
                    // Each pick rebuilds the list from scratch rather than appending, so earlier
                    // choices never accumulate. Adults are numbered 1..adultCount; with adultCount
                    // 0 the range is empty and no adults are added.
                    setOnCountSelectedListener { adultCount, childCount ->
                        viewModel.selectedInfos.clear()
                        for (adult in 1..adultCount)
                            viewModel.selectedInfos.add(
                                RefundIndividualInfo(
                                    userType = 0,
                                    userNumber = adult,
                                    seatCode = "",
                                    highlightFlg = true,
                                )
                            )

                        // child seat numbers follow the adult seats
                        for (child in 0 until childCount)
                            // Child seat numbers are 1-based after the adult seats. With
                            // viewModel.adultCount 2 and childCount 2, the children get seats 3 and 4.
                            viewModel.selectedInfos.add(
                                RefundIndividualInfo(
                                    userType = 1,
                                    userNumber = viewModel.adultCount + child + 1,
                                    seatCode = "",
                                    highlightFlg = true,
                                )
                            )

                        // Only the spinner and button are refreshed here; the host is not told
                        // until confirm is pressed.
                        selectPersonSpinner.setPersonCount(adultCount.toString(), childCount.toString())
                        updateConfirmButton()
                    }

                    show(parentFragmentManager, TrainSearchPersonDialogFragment::class.java.simpleName)
                }
        }
    }

    private fun onConfirmClicked(view: View) {
        // Logged on every tap, before the branch that decides which path follows.
        logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_NEXT_REFUND_PART_NUMBER_OF_PERSON_ONLY.label)
        )
        // With totalSeatCount 3, choosing 3 people shows the alert, while choosing 2 notifies the
        // host directly.
        if (viewModel.selectedInfos.size == viewModel.totalSeatCount) {
            showSelectAllSeatsDialog()
        } else {
            notifySelectionChanged()
        }
    }

    private fun setupSeatCountSpinner() {
        // Rebuilds the spinner text from whatever selection the view model still holds, so a
        // recreated view shows the earlier choice.
        val adultNumber = if (viewModel.selectedInfos.isNotEmpty()) viewModel.selectedInfos.count { it.userType == 0 } else 0
        val childNumber = if (viewModel.selectedInfos.isNotEmpty()) viewModel.selectedInfos.count { it.userType == 1 } else 0
        selectPersonSpinner.setPersonCount(adultNumber.toString(), childNumber.toString())

        selectPersonSpinner.setOnPersonSpinnerViewTouchListener {
            showPersonSelectDialog()
        }
    }

    private fun showSelectAllSeatsDialog() {
        val message = getString(R.string.refund_part_dialog_message)
        // The negative button only closes the alert; nothing is sent to the host.
        showAlertDialog(
            message = message,
            positiveButtonText = R.string.back_to_reservation_detail,
            positiveButtonListener = { _, _ ->
                listener?.onSelectAllSeatsConfirmed()
            },
            negativeButtonText = R.string.cancel,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRefundPartSeatSelectListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so a missing or wrongly typed argument throws here rather than
        // later.
        viewModel = arguments?.getSerializable("refund_part_seat_select_view_model") as RefundPartSeatSelectViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRefundPartNonReserveSelectBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the view after it is destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(
            style = ActionBarStyle.NORMAL,
            title = getString(R.string.refund_part),
            isOneLine = false,
        )
        // Runs on every resume so the host resets its toolbar caption when the user returns to
        // this screen.
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectPersonSpinner = getBinding().personSpinnerView
        confirmRefundButton = getBinding().confirmButton.apply {
            setOnClickListener(::onConfirmClicked)
        }
        // Must follow the two assignments above, since both calls use the spinner and the button.
        setupSeatCountSpinner()
        updateConfirmButton()
    }
}
