/*
 * Lets the user pick the outbound or return leg of a round trip, checks that leg against the
 * ReserveTempHoldingViewModel passed in the arguments, and reports the result to the host
 * activity. The listener is captured in onAttach and cleared in onDestroyView. The cancel button
 * and back press both reach onCancel, so either one reports onSelectionCancelled.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.trello.rxlifecycle4.components.support.RxDialogFragment
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveTempHoldingViewModel

class ChangeReserveForeOrBackDialogFragment : RxDialogFragment() {
    companion object {
        private const val ARG_TEMP_HOLDING_VIEW_MODEL = "arg_temp_holding_view_model"

        /**
         * The view model goes into the arguments as a Serializable, and the lazy viewModel
         * property reads it back under the same key.
         */
        fun newInstance(viewModel: ReserveTempHoldingViewModel): ChangeReserveForeOrBackDialogFragment {
            return ChangeReserveForeOrBackDialogFragment().apply {
                arguments = bundleOf(
                    ARG_TEMP_HOLDING_VIEW_MODEL to viewModel,
                )
            }
        }
    }

    interface OnSelectForeOrBackListener {
        fun onSelectionCancelled()
        fun onTicketTypeUnavailable()
        fun onTicketTypeSelected(ticketType: ReserveTicketType)
    }

    /**
     * Resolved on the first item click; a missing argument makes the cast to the non-null type
     * throw.
     */
    private val viewModel by lazy {
        arguments?.getSerializable(ARG_TEMP_HOLDING_VIEW_MODEL) as ReserveTempHoldingViewModel
    }
    private var listener: OnSelectForeOrBackListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSelectForeOrBackListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showsDialog = true

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listener here stops callbacks to the activity once the view is gone.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).apply {
            // The item index follows the order of the string array, and handleForeOrBackSelected
            // maps index 0 to the outbound leg.
            setItems(resources.getStringArray(R.array.fore_or_back_dialog), { dialog, which ->
                handleForeOrBackSelected(dialog, which)
            })

            setNegativeButton(R.string.cancel, { dialog, which ->
                handleCancelClick(dialog, which)
            })
        }
        return builder.create().apply {
            // A touch outside does not close the dialog, but back press still cancels it and
            // reaches onCancel.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onSelectionCancelled()
    }

    /**
     * Example: tapping the second item (which is 1) gives ROUND_TRIP_BACKWARD; if the view model
     * reports it unavailable, the host receives onTicketTypeUnavailable instead.
     */
    private fun handleForeOrBackSelected(dialog: DialogInterface, which: Int) {
        // The first item is the outbound trip, any other is the return trip
        val ticketType = if (which == 0) {
            ReserveTicketType.ROUND_TRIP_FORWARD
        } else {
            ReserveTicketType.ROUND_TRIP_BACKWARD
        }

        if (viewModel.isTicketAvailable(ticketType)) {
            listener?.onTicketTypeSelected(ticketType)
        }
        else {
            listener?.onTicketTypeUnavailable()
        }
    }

    private fun handleCancelClick(dialog: DialogInterface, which: Int) {
        // cancel rather than dismiss, so that onCancel runs and the listener hears
        // onSelectionCancelled.
        dialog.cancel()
    }
}
