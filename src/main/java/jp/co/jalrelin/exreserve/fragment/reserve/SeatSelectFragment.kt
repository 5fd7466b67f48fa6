/*
 * Shows a seat map for one train car and lets the user pick up to a set number of seats, then
 * reports the choice to the hosting activity. The view model arrives as a serializable fragment
 * argument set by newInstance and is read lazily. onViewCreated binds the views and fills a
 * Groupie section with a car-switch header, one item per seat row and a footer. It also sets up a
 * side drawer with an overview of the whole car. Seat taps toggle SeatCell.selected and redraw the
 * rows. On confirm, the cells are grouped into at most two rows and passed to
 * OnSeatSelectListener.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.ScrollingView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.activity.ReserveActivity
import jp.co.jalrelin.exreserve.databinding.FragmentSeatSelectBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.extension.updateActionBar
import jp.co.jalrelin.exreserve.fragment.BaseFragment
import jp.co.jalrelin.exreserve.listener.ToolbarSetItemListener
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.ActionBarStyle
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.parameter.SeatSelectParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.view.InputDialogSpinnerView
import jp.co.jalrelin.exreserve.view.OverallSeatContentView
import jp.co.jalrelin.exreserve.view.adapter.TrainCarNumberSpinnerAdapter
import jp.co.jalrelin.exreserve.view.item.seat.FiveSeatItem
import jp.co.jalrelin.exreserve.view.item.seat.FourSeatItem
import jp.co.jalrelin.exreserve.view.item.seat.SeatSelectFooter
import jp.co.jalrelin.exreserve.view.item.seat.SeatSelectHeader
import jp.co.jalrelin.exreserve.view.reservation.SeatDrawerButton
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoView
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatSelectViewModel

class SeatSelectFragment : BaseFragment() {
    /**
     * Deserialized on first access; if the argument is missing, the cast of null fails and throws,
     * so the fragment must be created through newInstance.
     */
    private val viewModelLazy = lazy { arguments?.getSerializable(FRAGMENT_ARGS_SEAT_SELECT_VIEW_MODEL) as SeatSelectViewModel }

    private var _binding: FragmentSeatSelectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * These lateinit views are assigned in onViewCreated; calling updateTrainSpinner or
     * updateReservationButtonText before that throws UninitializedPropertyAccessException.
     */
    private lateinit var trainInfoView: TrainInfoView
    private lateinit var noOtherCarLayout: ConstraintLayout
    private lateinit var trainSpinnerBaseView: LinearLayout
    private lateinit var trainSpinnerView: InputDialogSpinnerView
    private lateinit var disableMessage: TextView
    private lateinit var reservationButton: Button
    private lateinit var disableReservationButton: Button
    private lateinit var enableButtonLayout: RelativeLayout
    private lateinit var disableButtonLayout: LinearLayout
    private lateinit var seatDrawerButton: SeatDrawerButton
    private lateinit var sideSeatDrawer: DrawerLayout
    private lateinit var navigationView: ScrimInsetsFrameLayout
    private lateinit var overallSeatContentView: OverallSeatContentView
    private lateinit var subTitleView: SubTitleView

    private val viewModel get() = viewModelLazy.value
    /**
     * Created once per fragment instance, so it outlives view recreation; onViewCreated clears it
     * before re-adding the section.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Set only when the host context implements OnSeatSelectListener; otherwise every callback in
     * this fragment is silently skipped.
     */
    private var listener: OnSeatSelectListener? = null

    /**
     * These four labels are picked by two facts: whether isLastTrain is true, and whether the seat
     * count passed to updateReservationButtonText is positive.
     */
    private val continueSelectTrainRes = R.string.seat_select_action_continue_select_train
    private val nextRes = R.string.next
    private val nextSelectTrainRes = R.string.seat_select_action_next_select_train
    private val nextTrainRes = R.string.seat_select_action_next_train

    /**
     * Host callbacks; each car-switch path passes the current selectEquipmentType along with the
     * car number.
     */
    interface OnSeatSelectListener:ToolbarSetItemListener {
        fun onEquipmentGuideRequested(sendUrl: String?)

        fun onCarSelected(carNumber: String?, equipmentType: SelectEquipmentType)

        /** 席を選択後 */
        fun onSeatsConfirmed(param: SeatSelectParameter, equipmentType: SelectEquipmentType)

        /** 戻る */
        fun onBack()
    }

    /**
     * Re-syncs the spinner with carInfoList.selectedIndex, for example after the host changes the
     * selected car; it requires onViewCreated to have run.
     */
    fun updateTrainSpinner() {
        trainSpinnerView.selectedPosition = viewModel.carInfoList.selectedIndex
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSeatSelectListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSeatSelectBinding.inflate(inflater, container, false)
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

    /**
     * Runs after onViewCreated, so the lateinit button is already bound; the cast throws if the
     * host is not a ReserveActivity.
     */
    override fun onResume() {
        super.onResume()
        listener?.onLeftItemSelected(viewModel.caption)
        updateReservationButtonText(viewModel.seatList.countAvailableSeats())
        // In no-car mode the title is fixed; otherwise seatCount is formatted into the title
        // string, e.g. a seatCount of 2 fills the string's placeholder with 2.
        val title = if (viewModel.isNoCarSelection) {
            getString(R.string.seat_select_non_seat_title)
        } else {
            getString(R.string.seat_select_title).format(viewModel.seatCount)
        }
        updateActionBar(ActionBarStyle.NORMAL, title, false, (activity as ReserveActivity).dateAndPassengerText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves every lateinit view unassigned, so later calls such as onResume
        // would throw.
        val context = this@SeatSelectFragment.context ?: return

        trainInfoView = binding.seatSelectTrainInfoView
            .also { it.bindTrainInfo(viewModel.trainInfo) }
        noOtherCarLayout = binding.seatSelectNoOtherCarLayout
        trainSpinnerBaseView = binding.seatSelectCarsSpinnerBaseView
        trainSpinnerView = binding.seatSelectCarsSpinner
        disableMessage = binding.seatSelectDisableMessage
        // Both the enabled and the disabled button lead to the same confirm path.
        reservationButton = binding.seatSelectContinueReservationButton.apply {
            setOnClickListener { continueReservation() }
        }
        disableReservationButton = binding.seatSelectDisableContinueReservationButton.apply {
            setOnClickListener { continueReservation() }
        }
        enableButtonLayout = binding.seatSelectEnableButtonLayout
        disableButtonLayout = binding.seatSelectDisableButtonLayout
        seatDrawerButton = binding.seatSelectSideButton.apply {
            // toggleSideSeatDrawer always returns false, so this listener never reports the touch
            // as consumed.
            setOnTouchListener { v, motionEvent -> toggleSideSeatDrawer() }
        }
        sideSeatDrawer = binding.seatSelectDrawer
        navigationView = binding.seatSelectSideNavigationView
        overallSeatContentView = binding.seatSelectOverallContent
        // No back button is offered in no-car mode, where the disabled layout replaces the seat
        // map.
        binding.seatSelectBackButton.apply {
            visibility =
                if (viewModel.isNoCarSelection) View.GONE
                else View.VISIBLE
            setOnClickListener { notifyBack() }
        }
        // The disabled button only switches on isLastTrain, unlike the enabled one, which also
        // depends on the seat count.
        disableReservationButton.apply {
            setText(
                if (viewModel.isLastTrain) nextRes
                else nextTrainRes
            )
        }
        subTitleView = binding.seatSelectSubTitle.apply {
            // The car label is shown only for multi-train trips; trainIndex indexes R.array.trains
            // and throws if it is out of range.
            val trainCar = if (!viewModel.isMultiTrain) {
                null
            } else {
                resources.getStringArray(R.array.trains)[viewModel.trainIndex]
            }
            setChange(viewModel.isChangeable)
            showInfo(
                trainCar,
                getString(viewModel.trainInfo.departureStation.nameRes),
                getString(viewModel.trainInfo.arrivalStation.nameRes)
            )
        }

        // Three layouts: in no-car mode, a message replaces the seat map; with an empty car list,
        // only the spinner is hidden; otherwise the spinner is filled.
        if (viewModel.isNoCarSelection) {
            trainInfoView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            enableButtonLayout.visibility = View.GONE
            binding.seatSelectDisableMessageScrollView.visibility = View.VISIBLE
            disableButtonLayout.visibility = View.VISIBLE
            disableMessage.text = viewModel.noCarMessage
            trainSpinnerBaseView.visibility = View.GONE
            noOtherCarLayout.visibility = View.GONE
            binding.seatSelectHeadInfoLayoutDivider.root.visibility = View.VISIBLE
        } else if (viewModel.carInfoList.value.isEmpty()) {
            trainSpinnerBaseView.visibility = View.GONE
        } else {
            // With a single car there is nothing to switch to, so the spinner is disabled, gets a
            // no-op click handler and loses its background.
            if (viewModel.carInfoList.value.size == 1) {
                noOtherCarLayout.visibility = View.VISIBLE
                binding.seatSelectHeadInfoLayoutDivider.root.visibility = View.VISIBLE
                trainSpinnerView.spinner.isEnabled = false
                trainSpinnerView.setOnSpinnerItemClickListener { _, _ -> }
                trainSpinnerView.spinner.background = null
            } else {
                noOtherCarLayout.visibility = View.GONE
                trainSpinnerView.spinner.isEnabled = true
                trainSpinnerView.setOnSpinnerItemClickListener { _, position ->
                    val carInfo = viewModel.carInfoList.value[position]
                    if (!carInfo.isReservable) {
                        listener?.onCarSelected(carInfo.carNumber, viewModel.selectEquipmentType)
                    }
                }
            }
            // The adapter receives a mutable copy of the car list, and the initial selection comes
            // from carInfoList.selectedIndex.
            trainSpinnerView.setAdapter(TrainCarNumberSpinnerAdapter(context, viewModel.carInfoList.value.toMutableList()))
            trainSpinnerView.selectedPosition = viewModel.carInfoList.selectedIndex
        }
        binding.seatSelectGradeDownLayout.also {
            // The grade-down banner appears only when isGradeDown is set and a car is being shown.
            it.visibility = if (viewModel.isGradeDown && !viewModel.isNoCarSelection) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.seatSelectGradeDownText.text = viewModel.trainMessage.getJoinedString()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = groupAdapter.apply {
                // Clearing first prevents duplicate sections when the view is recreated, because
                // groupAdapter persists across views.
                clear()
                add(mapToSeatSection(viewModel))
            }
        }
        initSideSeatDrawer(context)
        seatDrawerButton.setTargetView(navigationView)
        // The drawer button mirrors the seat list. In no-car mode the list is GONE, so the button
        // hides and the drawer is locked closed.
        seatDrawerButton.visibility = binding.recyclerView.visibility
        sideSeatDrawer.setDrawerLockMode(
            if (seatDrawerButton.visibility == View.VISIBLE) DrawerLayout.LOCK_MODE_UNLOCKED
            else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }

    /**
     * For example, a count of 0 on a train that is not the last yields nextSelectTrainRes; a count
     * of 3 on the last train yields nextRes.
     */
    private fun updateReservationButtonText(seatMapCount: Int) {
        if (seatMapCount > 0) {
            reservationButton.setText(
                if (viewModel.isLastTrain) nextRes
                else nextTrainRes
            )
        } else {
            reservationButton.setText(
                if (viewModel.isLastTrain) continueSelectTrainRes
                else nextSelectTrainRes
            )
        }
    }

    /**
     * Wires the overview panel and the drawer. A tap in the overview reports a position that
     * scrolls the main list, and drawer events keep the toggle button aligned and its arrow
     * pointing the right way.
     */
    private fun initSideSeatDrawer(context: Context) {
        overallSeatContentView.apply {
            bindSeatList(viewModel.seatList, viewModel.isReversed)
            setStationText(getString(viewModel.trainInfo.arrivalStation.nameRes))
            // The reported value goes to updateSeatCount, which uses it as a RecyclerView adapter
            // position.
            setOnOverallSeatListener { updateSeatCount(it) }
        }
        sideSeatDrawer.apply {
            addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // 追従処理
                    seatDrawerButton.alignToTargetView()
                }

                // An analytics event is logged on each open, and the arrow then turns right to
                // show that the next tap closes the drawer.
                override fun onDrawerOpened(drawerView: View) {
                    // Analytics
                    logEvent(
                        "view_item_list", bundleOf(
                            "item_category" to AnalyticsConstants.OPEN_SIDE_SEAT_DRAWER.label
                        )
                    )
                    seatDrawerButton.rotateArrowToRight()
                    seatDrawerButton.alignToTargetView()
                }

                override fun onDrawerClosed(drawerView: View) {
                    seatDrawerButton.rotateArrowToLeft()
                    seatDrawerButton.alignToTargetView()
                }

                override fun onDrawerStateChanged(newState: Int) = Unit
            })
            // Sets the dim color drawn over the seat map while the drawer is open.
            setScrimColor(ContextCompat.getColor(context, R.color.hex_000000_opacity_58))
        }

        // スクロール可能な子ビューのオーバースクロールを無効にする
        repeat(navigationView.childCount) { index ->
            when (val view = navigationView.getChildAt(index)) {
                is ScrollingView -> view.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                else -> Unit
            }
        }
    }

    /**
     * Converts the cells returned by getAvailableSeats into a parameter. This throws
     * IllegalArgumentException if they span more than two rows.
     */
    private fun continueReservation() {
        val seatAreaList = viewModel.seatList.getAvailableSeats()
        val seatSelectParameter = getSeatSelectParameter(seatAreaList)
        listener?.onSeatsConfirmed(seatSelectParameter, viewModel.selectEquipmentType)
    }

    /**
     * Only scrolls the main list to the given adapter position; no count is stored.
     */
    private fun updateSeatCount(num: Int) {
        binding.apply {
            recyclerView.scrollToPosition(num)
        }
    }

    private fun notifyBack() {
        listener?.onBack()
    }

    /**
     * Opens or closes the end-side drawer; the drawer listener then updates the button.
     */
    private fun toggleSideSeatDrawer(): Boolean {
        if (sideSeatDrawer.isDrawerOpen(GravityCompat.END)) {
            sideSeatDrawer.closeDrawers()
        } else {
            sideSeatDrawer.openDrawer(GravityCompat.END)
        }
        return false
    }

    /**
     * 画面表示に必要な情報を SeatSelectViewModel から SeatSelectFragment の Section に変換する
     * @param viewModel 座席・車両変更に必要な全ての情報を保持
     * @return 画面表示に対応した Section
     */
    private fun mapToSeatSection(viewModel: SeatSelectViewModel): Section {

        // Either large-luggage equipment type makes the seat items render in luggage-only mode.
        val isLuggageOnly = viewModel.selectEquipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE ||
                viewModel.selectEquipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER

        // In no-car mode the section stays empty, so no header, rows or footer are added.
        return Section().also { section ->
            if (!viewModel.isNoCarSelection) {

                // 号車選択ヘッダーを設定
                section.setHeader(
                    SeatSelectHeader(
                        viewModel,
                        viewModel.carInfoList.previousCarInfo,
                        {
                            // The header switches to previousCarInfo, and the footer below
                            // switches to nextCarInfo.
                            listener?.onCarSelected(
                                carNumber = it.carNumber,
                                equipmentType = viewModel.selectEquipmentType
                            )
                        }
                    )
                )

                // 座席を追加
                section.addAll(toItemList(viewModel.seatList, viewModel.isReversed, viewModel.seatCount, isLuggageOnly))

                // 座席フッタを追加
                section.setFooter(
                    SeatSelectFooter(
                        viewModel,
                        viewModel.carInfoList.nextCarInfo,
                        {
                            listener?.onCarSelected(
                                carNumber = it.carNumber,
                                equipmentType = viewModel.selectEquipmentType
                            )
                        },
                        {
                            // Foreign builds use a fixed URL resource; otherwise the view model
                            // URL is joined, and the result can be null if none is set.
                            val url = if (Binary.isForeign()) {
                                getString(R.string.seat_select_equipment_guide_url_foreign)
                            } else {
                                viewModel.equipmentGuideUrl?.getJoinedString()
                            }
                            listener?.onEquipmentGuideRequested(url)
                        }
                    )
                )
            }
        }
    }

    /**
     * 座席配列を Item の List に変換
     */
    private fun toItemList(
        seatList: SeatList,
        isDisturb: Boolean,
        seatCount: Int,
        isLuggageOnly: Boolean
    ): List<BindableItem<ViewBinding>> {
        // 座席選択肢をタップしたときの処理
        val onCellClick: (seat: SeatCell) -> Unit = { seat ->
            /*
             * 指定された数を超えずに押された、もしくは選択済みの席の場合のみクリックを許可する
             */
            if (seat.selected || seatList.countAvailableSeats() < seatCount) {
                // Deselecting is always allowed; selecting is allowed only while
                // countAvailableSeats is below seatCount. With seatCount 2 and a count of 2,
                // tapping an unselected seat does nothing.
                if (seat.selected) {
                    // 座席選択フラグ OFF
                    seat.selected = false
                } else {
                    // 座席選択フラグ ON
                    seat.selected = true
                }
                // 選択状況を再描画
                seatList.updateSeatFlags()
                // Flags are recomputed first so that the button text and the redraw see the new
                // state. notifyDataSetChanged redraws every row, because updateSeatFlags may
                // change cells in other rows.
                updateReservationButtonText(seatList.countAvailableSeats())
                groupAdapter.notifyDataSetChanged()
            }
        }

        // 座席の行を SeatItem の List に変換
        return seatList.seatRows.map { seatRow ->
            when (seatRow) {
                is SeatRow.FiveSeat -> {
                    FiveSeatItem(
                        seatRow,
                        isDisturb,
                        isLuggageOnly,
                        onCellClick
                    )
                }
                is SeatRow.FourSeat -> {
                    FourSeatItem(
                        seatRow,
                        isLuggageOnly,
                        onCellClick
                    )
                }
            }
        }
    }

    companion object {
        private const val FRAGMENT_ARGS_SEAT_SELECT_VIEW_MODEL = "seat_select_view_model"

        /**
         * groupBy keeps keys in first-appearance order, so rows[0] is the row of the first cell.
         * For example, cells (5,A), (5,B), (6,A) give rows [5,6], first [A,B] and second [A], and
         * so SeatSelectParameter(5,[A,B],6,[A]).
         */
        private fun getSeatSelectParameter(seatArea: List<SeatCell>): SeatSelectParameter {
            val firstRowSeats = mutableListOf<SeatColumnPosition>()
            val secondRowSeats = mutableListOf<SeatColumnPosition>()

            if (seatArea.isEmpty()) {
                // With no cells, both row numbers are 0 and both column lists are empty.
                return SeatSelectParameter(0, firstRowSeats, 0, secondRowSeats)
            }

            val rows = seatArea
                .groupBy { it.seatNumber }
                .keys
                .toList()

            seatArea.groupBy { it.seatNumber }
                .forEach { seatCellGroupingByRow ->

                    val isFirstRow = seatCellGroupingByRow.key == rows[0]
                    seatCellGroupingByRow.value
                        .map { it.position }
                        .forEach { column ->
                            if (isFirstRow) {
                                firstRowSeats.add(column)
                            } else {
                                secondRowSeats.add(column)
                            }
                        }
                }

            return when {
                // A single cell uses the two-argument constructor, with its row and its one
                // column.
                seatArea.size == 1 -> {
                    SeatSelectParameter(rows[0], firstRowSeats[0])
                }
                // Several seats in one row leave the second row as 0 with an empty list.
                rows.size == 1 -> {
                    SeatSelectParameter(rows[0], firstRowSeats, 0, secondRowSeats)
                }
                rows.size == 2 -> {
                    SeatSelectParameter(rows[0], firstRowSeats, rows[1], secondRowSeats)
                }
                else -> throw IllegalArgumentException("Invalid row size")
            }
        }

        /**
         * バンドルと設定して、SeatSelectFragment を生成する関数
         * @param viewModel 座席・車両変更に必要な全ての情報を保持
         */
        fun newInstance(viewModel: SeatSelectViewModel): SeatSelectFragment =
            SeatSelectFragment().apply {
                // getSerializable reads this back, so the view model must be Serializable.
                arguments = bundleOf(
                    FRAGMENT_ARGS_SEAT_SELECT_VIEW_MODEL to viewModel
                )
            }
    }
}
