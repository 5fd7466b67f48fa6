/*
 * Shows the error screen raised when the reservation conflict check fails, filled from a
 * serialized ReserveConflictViewModel in the arguments. onViewCreated builds the content. When a
 * seat is available it shows the product info and one inflated text row per conflict message. It
 * also sets a section title that numbers the ticket, and adds a round-trip block listing
 * alternative messages when the product is fixed. The continue button sends the view model's next
 * step and equipment type to the hosting activity through OnReserveConflictConfirmationListener,
 * which is held only between onAttach and onDetach.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import jp.co.jalrelin.exreserve.databinding.FragmentReserveConflictConfirmationBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel

/**
 * 予約時の競合チェックで引っかかった場合　エラーメッセージ
 */
class ReserveConflictFragment : BaseFragment() {

    /**
     * Implemented by the hosting activity; onAttach picks it up only if the activity implements
     * it, otherwise the continue button does nothing.
     */
    interface OnReserveConflictConfirmationListener : ToolbarSetItemListener {
        fun onReserveConflictConfirmed(nextType: ReserveConflictViewModel.NextType,
                                       equipmentType: SelectEquipmentType)
    }

    // region view
    private var _binding: FragmentReserveConflictConfirmationBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, matching the binding's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Assigned from the binding in onViewCreated; reading these lateinit fields before that
     * throws.
     */
    private lateinit var conflictContentsContainer: LinearLayout
    private lateinit var conflictLayout: LinearLayout
    private lateinit var roundTripConflictLayout: LinearLayout
    private lateinit var roundTripConflictContentsContainer: LinearLayout
    // endregion

    // region member
    private var listener: OnReserveConflictConfirmationListener? = null

    // endregion

    // region variable
    private val viewModelLazy = lazy { this.arguments?.getSerializable(ARGS_KEY_VIEW_MODEL) as ReserveConflictViewModel }

    private val isNonReservedSeatLazy = lazy { this.arguments?.getBoolean(ARGS_KEY_IS_NON_RESERVED_SEAT, false) ?: false }
    /**
     * Read from the arguments on first access and then cached; the cast throws if the fragment was
     * not created through newInstance.
     */
    private val viewModel by viewModelLazy

    // endregion

    // region companion object
    companion object {
        private const val ARGS_KEY_VIEW_MODEL = "reserve_conflict_confirmation_view_model"

        // 自由席かどうか
        private const val ARGS_KEY_IS_NON_RESERVED_SEAT = "reserve_conflict_confirmation_is_non_reserved_seat"

        fun newInstance(viewModel: ReserveConflictViewModel,
                        isNonReservedSeat: Boolean) = ReserveConflictFragment().apply {
            arguments = bundleOf(ARGS_KEY_VIEW_MODEL to viewModel,
                ARGS_KEY_IS_NON_RESERVED_SEAT to isNonReservedSeat)
        }
    }
    // endregion

    // region BaseFragment
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnReserveConflictConfirmationListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReserveConflictConfirmationBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The title bar is reset on each resume, before the toolbar hook is called.
        updateActionBar(ActionBarStyle.NORMAL,
            getString(R.string.notice), false)
        listener?.onHomeSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        conflictContentsContainer = binding.reserveConflictContentsListContainer
        conflictLayout = binding.conflictLayout
        roundTripConflictLayout = binding.roundtripConflictLayout
        roundTripConflictContentsContainer = binding.reserveConflictContentsListContainerRoundTrip

        binding.reserveConflictContinueReservation.setOnClickListener {
            onConfirmClicked()
        }

        // for messages
        binding.messageView.apply {
            setText(getString(R.string.reserve_conflict_caption_title))
            setDetailText(getString(R.string.reserve_conflict_caption_message))
        }

        // for contents
        val layoutInflater = LayoutInflater.from(context)
        // Product info and conflict rows are filled only when a seat is available; otherwise the
        // conflict container gets no rows.
        if (viewModel.isSeatAvailable) {
            viewModel.productInfo?.also {
                binding.reserveConflictProductInfo.isVisible = true
                binding.reserveConflictProductInfo.setProductInfo(it)
            } ?: run {
                binding.reserveConflictProductInfo.isVisible = false
            }

            // One row is inflated and appended per message; each newly created view has its own
            // empty containers, and a null message gives a row with null text.
            viewModel.conflictMessages.forEach { content ->
                val contentTextView = layoutInflater.inflate(
                    R.layout.view_conflict_content_text,
                    conflictContentsContainer,
                    false
                ) as TextView

                contentTextView.text = content?.getJoinedString()
                conflictContentsContainer.addView(contentTextView)
            }
        }

        // 予約内容の見出し（先頭以外の券は番号付き）
        binding.reservationSectionTitle.text = if (viewModel.isSeatAvailable && viewModel.conflictCount != 0) {
            // The format argument is conflictCount + 1, so a count of 1 gives ticket number 2; a
            // count of 0, or no available seat, uses the unnumbered title.
            getString(R.string.reserve_conflict_reservation_section_title_some_ticket, viewModel.conflictCount + 1)
        } else {
            getString(R.string.reserve_conflict_reservation_section_title)
        }

        // A fixed product always shows the round-trip block; when no seat is available the
        // conflict layout is also hidden, leaving only the alternatives.
        if (viewModel.isProductFixed) {
            roundTripConflictLayout.isVisible = true
            if (!viewModel.isSeatAvailable) {
                conflictLayout.isVisible = false
            }
            viewModel.alternativeMessages.forEach { content ->
                val contentTextView = layoutInflater.inflate(
                    R.layout.view_conflict_content_text,
                    roundTripConflictContentsContainer,
                    false
                ) as TextView

                contentTextView.text = content?.getJoinedString()
                roundTripConflictContentsContainer.addView(contentTextView)
            }
        } else {
            roundTripConflictLayout.isVisible = false
        }
    }

    // endregion

    // region OnClick
    private fun onConfirmClicked() {
        // Both values are passed from the view model unchanged; nothing is sent when no listener
        // is attached.
        listener?.onReserveConflictConfirmed(viewModel.nextType, viewModel.equipmentType)
    }
    // endregion
}
