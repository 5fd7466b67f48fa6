/*
 * Shows a seat map for a partial refund, lets the user pick which seats to refund, and passes the
 * chosen refund records to the host. newInstance stores the view model in the arguments bundle,
 * and onCreate reads it back. onViewCreated wires the label and the confirm button, then
 * setupRecyclerView builds one Groupie Section from the view model's station list and seat lists.
 * Each seat tap runs one shared lambda that updates viewModel.selectedInfos, switches the label
 * and button visibility, and redraws the adapter. The confirm button either asks for confirmation
 * when every seat is chosen or hands the selection to the listener.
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
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.FragmentRefundPartSeatSelectBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.showAlertDialog
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartStationInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.view.item.RefundPartFiveSeatItem
import jp.co.jalrelin.exreserve.view.item.RefundPartFourSeatItem
import jp.co.jalrelin.exreserve.view.item.RefundPartNonReserveItem
import jp.co.jalrelin.exreserve.view.item.RefundPartSeatSelectStationItem
import jp.co.jalrelin.exreserve.view.reservation.IndividualInfoView
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartSeatSelectViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class RefundPartSeatSelectFragment : BaseFragment() {
    /** 画面遷移リスナー */
    private var listener: OnRefundPartSeatSelectListener? = null

    /** 座席選択画面ビューモデル */
    private lateinit var viewModel: RefundPartSeatSelectViewModel

    /** グループに一致する個別情報一覧 */
    private lateinit var individualInfoView: IndividualInfoView

    /** 払戻座席選択ラベル */
    private lateinit var selectSeatToRefundLabel: TextView

    /** 確認ボタン */
    private lateinit var confirmRefundButton: Button

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window.
     */
    private var _binding: FragmentRefundPartSeatSelectBinding? = null

    /**
     * Exactly one of the two views is shown: the label while nothing is selected, the button once
     * one or more seats are. It needs the lateinit views assigned in onViewCreated.
     */
    private fun updateVisibility() {
        selectSeatToRefundLabel.visibility =
            if (viewModel.selectedInfos.isEmpty()) View.VISIBLE else View.GONE
        confirmRefundButton.visibility =
            if (viewModel.selectedInfos.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private val binding: FragmentRefundPartSeatSelectBinding
        get() = _binding!!

    /** GroupAdapter */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    /**
     * 座席表Viewの設定
     *
     */
    private fun setupRecyclerView() {
        // Clearing first keeps repeated calls from stacking duplicate sections in the adapter.
        val recyclerView = binding.refundPartSeatSelectSeatMapList
        adapter.run {
            clear()
            add(toSection(viewModel))
        }
        recyclerView.adapter = adapter
    }

    private fun notifySeatsSelected() {
        listener?.onSeatsSelected(viewModel.selectedInfos)
    }

    private fun showSelectAllSeatsDialog() {
        showAlertDialog(
            message = getString(R.string.refund_part_dialog_message),
            positiveButtonText = R.string.back_to_reservation_detail,
            positiveButtonListener = { _, _ -> listener?.onSelectAllConfirmed() },
            negativeButtonText = R.string.cancel,
        )
    }

    private fun toItemList(
        list: SeatList,
        reverseLayout: Boolean,
        showBottomMargin: Boolean
    ): List<BindableItem<*>> {
        // Every seat item built by this call shares this lambda. selectSeat runs first, and the
        // branch then reads seatCell.selected as selectSeat left it.
        val seatSelector: (SeatCell.NormalSeat) -> Unit = { seatCell ->
            viewModel.selectSeat(seatCell)

            if (seatCell.selected) {
                // A selected seat without refundInfo throws IllegalStateException here. Nothing
                // stops the same record being added twice.
                viewModel.selectedInfos.add(checkNotNull(seatCell.refundInfo))
            } else {
                val removeTarget = seatCell.refundInfo
                // Removes every entry whose userNumber matches the tapped seat's. If refundInfo is
                // null, the predicate is true for all entries, so nothing is removed.
                viewModel.selectedInfos = viewModel.selectedInfos.filter {
                    removeTarget == null || it.userNumber != removeTarget.userNumber
                }.toMutableList()
            }
            updateVisibility()
            adapter.notifyDataSetChanged()
        }

        val iterator = list.seatRows
        // first() and last() throw NoSuchElementException if seatRows is empty.
        val first = iterator.first()
        val last = iterator.last()

        // The when is used as an expression with no else, so it must cover every SeatRow subtype.
        // Only five-seat rows take reverseLayout.
        return iterator.map { element ->
            when (element) {
                is SeatRow.FiveSeat -> RefundPartFiveSeatItem(
                    element,
                    element == first,
                    element == last,
                    showBottomMargin,
                    reverseLayout,
                    element.isFlagged,
                    seatSelector)
                is SeatRow.FourSeat -> RefundPartFourSeatItem(
                    element,
                    element == first,
                    element == last,
                    showBottomMargin,
                    element.isFlagged,
                    seatSelector
                )
            }
        }
    }

    /**
     * 払戻部分座席選択画面のSectionを返却する
     *
     * @param model 座席マップのViewModel
     * @return 座席マップSection
     */
    private fun toSection(model: RefundPartSeatSelectViewModel): Section {
        val section = Section()
        // Index i pairs each station with seatLists[i], so seatLists must line up with all
        // stations, free ones included. For stations [A (FREE), B], B uses seatLists[1] and
        // seatLists[0] is never read.
        model.stationInfoList.forEachIndexed { i, stationInfo ->
            val hideTrainLabel = model.trainCount == 1
            // Found by equality with the last element. It becomes showBottomMargin for that
            // station's rows.
            val isLastStation = stationInfo == model.stationInfoList.last()
            val isNonReserve = stationInfo.equipmentCode == EquipmentCode.FREE
            section.add(RefundPartSeatSelectStationItem(stationInfo, isNonReserve, hideTrainLabel))
            if (isNonReserve) {
                section.add(RefundPartNonReserveItem(isLastStation))
            } else {
                // isSeatSelectable is passed as reverseLayout to toItemList.
                section.addAll(toItemList(model.seatLists[i], model.isSeatSelectable, isLastStation))
            }
        }
        return section
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, it stays null and every callback is
        // skipped.
        if (context is OnRefundPartSeatSelectListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match newInstance. Missing arguments make this cast fail with an exception.
        viewModel = arguments?.getSerializable("refund_part_seat_select_view_model") as RefundPartSeatSelectViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRefundPartSeatSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold views after they are destroyed.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        updateActionBar(ActionBarStyle.NORMAL, getString(R.string.refund_part), isOneLine = false)

        // Resends the caption to the toolbar listener on every resume.
        listener?.onLeftItemSelected(viewModel.caption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 座席選択を行うグループの申し込み情報一覧を設定
        individualInfoView = binding.refundPartSeatSelectIndividualInfoView.apply {
            // Only the first group is shown. An empty list throws here.
            setUsers(viewModel.individualInfoGroups[0])
        }

        // 払戻座席選択ラベル
        selectSeatToRefundLabel = binding.refundPartSeatSelectSeatToRefundLabel

        // 確認ボタン
        confirmRefundButton = binding.refundPartSeatSelectConfirmButton.apply {
            setOnClickListener {
                logEvent("select_content", bundleOf(
                    "content_type"
                            to AnalyticsConstants.TOUCH_NEXT_REFUND_PART_SPECIFY_SEAT.label
                ))

                // Example: with 3 seats in total, selecting 3 opens the dialog, whose positive
                // button calls onSelectAllConfirmed. Selecting 2 calls onSeatsSelected with those
                // 2 records.
                if (viewModel.selectedInfos.size == viewModel.totalSeatCount) {
                    showSelectAllSeatsDialog()
                } else {
                    notifySeatsSelected()
                }
            }
        }

        // Sets the initial state before the seat map exists: label shown, button hidden when
        // selectedInfos starts empty.
        updateVisibility()

        setupRecyclerView()
    }

    /** 部分払戻座席選択画面のリスナー */
    interface OnRefundPartSeatSelectListener : ToolbarSetItemListener {

        /**
         * 座席を選択したときに呼び出される
         *
         * @param refundInfos 選択された座席の個別情報リスト
         */
        fun onSeatsSelected(refundInfos: List<RefundIndividualInfo>)

        /** 全座席が選択されたときに呼び出される */
        fun onSelectAllConfirmed()
    }

    companion object {

        /**
         * フラグメントのインスタンスを作成する
         *
         * @return フラグメントのインスタンス
         */
        fun newInstance(viewModel: RefundPartSeatSelectViewModel): RefundPartSeatSelectFragment {
            return RefundPartSeatSelectFragment().apply {
                // Uses the same key that onCreate reads with getSerializable, so the view model
                // must be Serializable.
                arguments = bundleOf("refund_part_seat_select_view_model" to viewModel)
            }
        }
    }
}
