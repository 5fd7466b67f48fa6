/*
 * Shows a notice when no seat is available and offers up to five follow-up actions, each forwarded
 * to the hosting activity. The view model comes from the arguments set by newInstance and is
 * deserialized lazily on first use in onViewCreated. onViewCreated wires each button to a handler
 * and shows it only when its matching view model flag is true. It then fills the message view from
 * the title and body messages. Three handlers log an analytics select_content event before calling
 * the listener, while the next and close handlers only call it.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentSeatNoVacantBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatNoVacantViewModel

class SeatNoVacantFragment : BaseFragment() {

    private var listener: OnSeatNoVacantListener? = null

    /**
     * Deserialized from the arguments on first access; a missing entry makes the cast to a
     * non-null type throw.
     */
    private val viewModel: SeatNoVacantViewModel by lazy {
        arguments?.getSerializable("seat_no_vacant_view_model") as SeatNoVacantViewModel
    }
    private var binding: FragmentSeatNoVacantBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val checkedBinding get() = binding!!

    companion object {
        fun newInstance(model: SeatNoVacantViewModel): SeatNoVacantFragment =
                SeatNoVacantFragment().apply {
                    arguments = bundleOf("seat_no_vacant_view_model" to model)
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSeatNoVacantListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSeatNoVacantBinding.inflate(inflater, container, false)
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
                ActionBarStyle.NO_DRAWER,
                getString(R.string.notice)
        )
        // Passes the view model's caption to the host's toolbar callback on every resume, not only
        // the first.
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkedBinding.run {
            seatNoVacantUseNonReservedSeatButton.setOnClickListener {
                onSelectNonReservedSeatClicked()
            }
            // Each button's visibility follows its own flag, so several buttons, or none, can show
            // at the same time.
            seatNoVacantUseNonReservedSeatButton.visibility =
                    if (viewModel.isFreeSeatButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            seatNoVacantReselectProductButton.setOnClickListener {
                onReselectProductsClicked()
            }
            seatNoVacantReselectProductButton.visibility =
                    if (viewModel.isSeatTicketButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            seatNoVacantReselectTrainButton.setOnClickListener {
                onReselectTrainClicked()
            }
            seatNoVacantReselectTrainButton.visibility =
                    if (viewModel.isChangeTrainButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            // The cancel button is wired to the onNext callback.
            seatNoVacantCancelButton.setOnClickListener {
                onNextClicked()
            }
            seatNoVacantCancelButton.visibility =
                    if (viewModel.isCancelButton) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            seatNoVacantToTopButton.setOnClickListener {
                onCloseClicked()
            }
            seatNoVacantToTopButton.visibility =
                    if (viewModel.isNoOtherButtons) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            // Both texts are the joined strings of the view model's title and body messages.
            messageView.apply {
                setText(viewModel.titleMessage.getJoinedString())
                setDetailText(viewModel.bodyMessage.getJoinedString())
            }
        }
    }

    /**
     * Logs the tap with this content_type label before notifying, so the event is recorded even
     * when no listener is attached.
     */
    private fun onSelectNonReservedSeatClicked() {
        logEvent(
                "select_content",
                bundleOf("content_type" to AnalyticsConstants.TOUCH_SELECT_NON_RESERVED_SEAT.label)
        )
        listener?.onSelectNonReservedSeat()
    }

    private fun onReselectProductsClicked() {
        logEvent(
                "select_content",
                bundleOf("content_type" to AnalyticsConstants.TOUCH_RESELECT_PRODUCTS.label)
        )
        listener?.onReselectProducts()
    }

    private fun onReselectTrainClicked() {
        logEvent(
                "select_content",
                bundleOf("content_type" to AnalyticsConstants.TOUCH_RESELECT_TRAIN.label)
        )
        listener?.onReselectTrain()
    }

    /**
     * No analytics event is logged for this handler or for onCloseClicked.
     */
    private fun onNextClicked() {
        listener?.onNext()
    }

    private fun onCloseClicked() {
        listener?.onClose()
    }

    /**
     * onAttach keeps the activity as the listener only when it implements this interface.
     */
    interface OnSeatNoVacantListener : ToolbarSetItemListener {
        fun onSelectNonReservedSeat()
        fun onReselectProducts()
        fun onReselectTrain()
        fun onNext()
        fun onClose()
    }
}
