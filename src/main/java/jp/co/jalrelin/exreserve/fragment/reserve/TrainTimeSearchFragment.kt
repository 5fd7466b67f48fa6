/*
 * Drives a train time search form with a date, a time spinner, departure and arrival station
 * spinners, a round-trip checkbox and seat-type, condition and person spinners. Every user change
 * is written into the shared searchParameter. The view model arrives serialized in the arguments
 * and is read in onCreate, and the views are bound in onCreateView, initViews and onViewCreated.
 * The overridden setup hooks then fill the views from the view model and searchParameter. Time
 * spinner values are copied into @State fields in onPause and written back in onResume and
 * onViewStateRestored, so they survive recreation, and buildSearchParameter later combines the
 * views with searchParameter into one TrainTimeSearchParameter.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.core.os.bundleOf
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.databinding.FragmentTrainTimeSearchBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchTimePickerDialogFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.view.TimeSpinnerView
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

open class TrainTimeSearchFragment : TrainSearchPageBaseFragment(),
    TimeSpinnerView.OnTimeSpinnerViewTouchListener {

    /**
     * Assigned in onCreate from the arguments; any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: TrainTimeSearchViewModel
    /**
     * These view references are assigned in onViewCreated, so the setup hooks and listeners that
     * use them must run after that point.
     */
    private lateinit var scrollView: ScrollView
    protected lateinit var timeSpinner: TimeSpinnerView
    protected lateinit var calendarSpinner: CalendarSpinnerView
    protected lateinit var departureStationSpinner: RecentlyUsedStationSpinnerView
    protected lateinit var arrivalStationSpinner: RecentlyUsedStationSpinnerView
    protected lateinit var roundTripCheckBox: CheckBox
    protected lateinit var stationExchangeImageView: ImageButton

    /**
     * Stays null until the first onPause, and null means nothing was snapshotted, so onResume and
     * onViewStateRestored then keep the values set in onViewCreated.
     */
    @State
    var goingComingSpinnerPosition: Int? = null

    @State
    var timeSpinnerHourPosition: String? = null

    @State
    var timeSpinnerMinutePosition: String? = null

    private var textWatcher: TextWatcher? = null
    private var _binding: FragmentTrainTimeSearchBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any read outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Recomputed on every read from the spinner's current position, so it reflects what is on
     * screen rather than the code stored in searchParameter.
     */
    protected val arrivalStationCode: String
        get() = viewModel.getArrivalStationCode(arrivalStationSpinner.selectedPosition)

    protected val departureStationCode: String
        get() = viewModel.getDepartureStationCode(departureStationSpinner.selectedPosition)

    companion object {
        fun newInstance(trainTimeSearchViewModel: TrainTimeSearchViewModel): TrainTimeSearchFragment {
            val fragment = TrainTimeSearchFragment()
            // The key is the view model's simple class name, which onCreate uses to read it back.
            val args = bundleOf(TrainTimeSearchViewModel::class.java.simpleName to trainTimeSearchViewModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * レイアウトへの関連付け
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTrainTimeSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Viewの取得
     */
    override fun initViews() {
        tripIDLayout  = binding.fieldBinding.searchTripId.searchTripIdLayout
        tripIDTextInputLayout = binding.fieldBinding.searchTripId.searchTripIdTextInputLayout
        tripIDEditText = binding.fieldBinding.searchTripId.searchTripIdEditText
        selectSeatTypesSpinner = binding.fieldBinding.searchSeatTypes
        searchConditionSpinner = binding.fieldBinding.searchDetailSpinner
        searchPersonSpinner = binding.fieldBinding.searchPersonSpinner
    }

    /**
     * ViewModelの取得
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the arguments are missing or hold no entry under this key,
        // so the fragment has to be built through newInstance.
        viewModel = arguments?.getSerializable(
                TrainTimeSearchViewModel::class.java.simpleName
        ) as TrainTimeSearchViewModel
    }

    /**
     * 状態復元
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a fresh creation savedInstanceState is null, and the values set in onViewCreated are
        // left alone.
        if (savedInstanceState != null) {
            timeSpinnerHourPosition?.let {
                timeSpinner.hour = it
            }
            timeSpinnerMinutePosition?.let {
                timeSpinner.minute = it
            }
            goingComingSpinnerPosition?.let {
                timeSpinner.arrivalPosition = it
            }
        }
    }

    override fun onSeatTypeSelected() {
        updateSelectSeatTypesText(
                SelectEquipmentType.fromCode(searchParameter.searchParameter.selectedEquipmentTypeCode)
        )
    }

    override fun setupDateViews() {
        calendarSpinner.apply {
            setDateList(viewModel.getDateItemList())
            val savedDateValue = searchParameter.searchParameter.dateValue
            // An empty saved date falls back to the view model's selected time.
            val dateValue = if (savedDateValue.isEmpty()) {
                viewModel.getSelectedTime()
            } else {
                savedDateValue
            }
            // If the chosen value matches no item, the last item of the list is selected, so
            // selectedDateItem is always set whenever the list is non-empty.
            val dateItem = viewModel.getDateItemList().findItem(dateValue)
                    ?: viewModel.getDateItemList().value.last()
            selectedDateItem = dateItem
        }
    }

    // 列車選択のステーションリスト
    override fun setupConditionSpinner() {
        // One less than the number of recent stations, for example 3 recent stations give 2 and
        // none gives -1. The same limit is passed to both spinners.
        val maxSize = viewModel.getRecentStations().size - 1
        departureStationSpinner.setItems(
                viewModel.getDepartureStationList().map {
                    // A nameRes of 0 is not a valid resource id and getString would throw
                    // Resources.NotFoundException, so such entries are shown as an empty label
                    // instead.
                    if (it.nameRes != 0) {
                        getString(it.nameRes)
                    } else {
                        ""
                    }
                }, maxSize
        )
        arrivalStationSpinner.setItems(
                viewModel.getArrivalStationList().map {
                    if (it.nameRes != 0) {
                        getString(it.nameRes)
                    } else {
                        ""
                    }
                }, maxSize
        )
        // The departure spinner is positioned through indexOfDepartureStation and the arrival
        // spinner through indexOfArrivalStation, each matching the list it shows.
        departureStationSpinner.selectedPosition =
                viewModel.indexOfDepartureStation(searchParameter.departureStationCode)
        arrivalStationSpinner.selectedPosition =
                viewModel.indexOfArrivalStation(searchParameter.arrivalStationCode)
    }

    override fun setupSeatTypesSpinner() {
        // The trip ID field is shown and prefilled only under this flag, and buildSearchParameter
        // sends seatGrade only under the same flag.
        if (viewModel.hasConnectionFlag2()) {
            tripIDLayout.visibility = View.VISIBLE
            tripIDEditText.setText(searchParameter.searchParameter.seatGrade)
        }
    }

    // 選択条件欄
    override fun onConditionChanged() {
        // Each summary flag combines a stored searchParameter boolean with a view model
        // capability, and the combined flags are passed to the base class's
        // updateConditionSpinner.
        val seatGradeVisibility: Boolean = searchParameter.searchParameter.isTicketType && viewModel.hasTransfer()
        val hasGreenCar: Boolean = searchParameter.searchParameter.isGreenCar
        val hasSleeper: Boolean = searchParameter.searchParameter.isSleeperSeat
        val hasTransfer: Boolean = searchParameter.searchParameter.isReservedOnly && viewModel.isHasTransfer()
        updateConditionSpinner(seatGradeVisibility, hasGreenCar, hasSleeper, hasTransfer)
    }

    override fun setupTripIDInput() {
        // A hidden checkbox is not synced, so it keeps whatever state it already had.
        if (roundTripCheckBox.visibility == View.VISIBLE) {
            // jumpDrawablesToCurrentState skips the check animation, so the restored state appears
            // at once.
            roundTripCheckBox.isChecked = searchParameter.searchParameter.isFixedSeat
            roundTripCheckBox.jumpDrawablesToCurrentState()
        }
    }

    override fun setupPersonSpinner() {
        // Resets the form to the top of the scroll view.
        scrollView.scrollY = 0
    }

    override fun updateSummary() {
        refreshPersonSpinner()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        //ユーザーインターフェースクラスへの割り当て

        scrollView = binding.trainTimeSearchScroll
        //乗車駅　降車駅　交換ボタン
        stationExchangeImageView = binding.fieldBinding.trainTimeSearchStationToggleButton
        timeSpinner = binding.fieldBinding.contentTrainTimeSearchAroundTime
        calendarSpinner = binding.fieldBinding.calendarSpinner
        departureStationSpinner = binding.fieldBinding.trainTimeDepartureStationSpinner
        arrivalStationSpinner = binding.fieldBinding.trainTimeArrivalStationSpinner
        roundTripCheckBox = binding.fieldBinding.roundTripCheckBox

        // On a one-way search the trip ID input is disabled, and the hint is replaced only when
        // the departure flag is also set.
        if (viewModel.isOneWay()) {
            disableTripIDInput()
            if (viewModel.hasDepartureFlag()) {
                tripIDTextInputLayout.hint = getString(R.string.agt_contact_number)
            }
        }
        // The person spinner is locked only when both the seat count and the max train count equal
        // 1.
        if (viewModel.getSeatCount() == 1 && viewModel.getMaxTrainCount() == 1) {
            disablePersonSpinner()
        }
        if (!viewModel.isArrivalAvailable()) {
            arrivalStationSpinner.setEnable(false)
        }
        if (!viewModel.isDepartureAvailable()) {
            departureStationSpinner.setEnable(false)
        }
        // The swap button is disabled if either station spinner is locked, so a swap can never
        // change a locked station.
        if (!viewModel.isArrivalAvailable() || !viewModel.isDepartureAvailable()) {
            stationExchangeImageView.isEnabled = false
        }
        roundTripCheckBox.visibility =
                if (viewModel.getRoundTripDisplayType().isVisible) View.VISIBLE else View.GONE
        roundTripCheckBox.isEnabled = viewModel.getRoundTripDisplayType().isEnabled
        // The checked state is set before the listener is attached, so this initial assignment
        // does not call onRoundTripChanged.
        roundTripCheckBox.isChecked = searchParameter.searchParameter.isFixedSeat
        roundTripCheckBox.jumpDrawablesToCurrentState()
        roundTripCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onRoundTripChanged(
                    buttonView, isChecked
            )
        }
        // These are the initial time values; a non-null snapshot from onPause overrides them in
        // onResume.
        timeSpinner.hour = searchParameter.searchParameter.stationCode
        timeSpinner.minute = searchParameter.searchParameter.remark

        calendarSpinner.setOnCalendarItemSelectedListener {
            // Writing requestValue back on each selection lets setupDateViews reselect the same
            // date later.
            searchParameter.searchParameter.dateValue = it.requestValue
        }
        // 列車選択のステーションリスト
        departureStationSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.departureStationCode = viewModel.getDepartureStationCode(position)
        }
        arrivalStationSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.arrivalStationCode = viewModel.getArrivalStationCode(position)
        }
        // The watcher is created here but is only attached from onResume to onPause. Only
        // afterTextChanged acts, copying the whole text into seatGrade.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // NO OP
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // NO OP
            }

            override fun afterTextChanged(s: Editable) {
                searchParameter.searchParameter.seatGrade = s.toString()
            }

        }

        // Round trip maps to position 1 and one way to position 0. buildSearchParameter maps the
        // position back with arrivalPosition == 1.
        timeSpinner.arrivalPosition = if (searchParameter.searchParameter.isRoundTrip) 1 else 0

        calendarSpinner.setOnCalendarSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        // The fragment itself receives time spinner touches through onTouch.
        timeSpinner.setOnTimeSpinnerViewTouchListener(this)
        departureStationSpinner.setOnSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        arrivalStationSpinner.setOnSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        stationExchangeImageView.setOnClickListener { onStationExchangeClick(it) }
        // onScrollTouch returns false, so the scroll view still handles the gesture after the
        // keyboard is hidden.
        scrollView.setOnTouchListener { v, event -> onScrollTouch(v, event) }
        searchConditionSpinner.setOnConditionsSpinnerViewTouchListener {
            showConditionDialog(
                viewModel.hasTransfer(),
                viewModel.hasTransferFlag(),
                viewModel.hasChildFlag2(),
                viewModel.isHasTransfer()
            )
        }
        searchPersonSpinner.setOnPersonSpinnerViewTouchListener {
            val currentDomesticAdult: Int
            val currentDomesticChild: Int
            // If either count is unknown, the dialog's current limits come from the view model;
            // otherwise both limits are the max_available_ticket_count resource.
            if (SelectSeatCounType.isUnknownCount(viewModel.getSeatCount()) || SelectSeatCounType.isUnknownCount(viewModel.getMaxTrainCount())) {
                currentDomesticAdult = viewModel.getAdultCount()
                currentDomesticChild = viewModel.getChildCount()
            } else {
                currentDomesticAdult = resources.getInteger(R.integer.max_available_ticket_count)
                currentDomesticChild = resources.getInteger(R.integer.max_available_ticket_count)
            }
            showPersonDialog(
                searchParameter.searchParameter.adultCount,
                searchParameter.searchParameter.childCount,
                currentDomesticAdult,
                currentDomesticChild,
                resources.getInteger(R.integer.max_available_ticket_count)
            )
        }
        // A value of 0 hides the seat type spinner, 1 opens the equipment dialog on touch and 2
        // disables the spinner. Any other value leaves it visible with no touch listener.
        when (viewModel.getStationLimit()) {
            0 -> {
                selectSeatTypesSpinner.visibility = View.GONE
            }
            1 -> {
                selectSeatTypesSpinner.setOnSeatTypesSpinnerViewTouchListener {
                    showSeatTypesDialog(viewModel.getEquipmentTypes())
                }
            }
            2 -> {
                selectSeatTypesSpinner.setEnable(false)
            }
        }
        binding.fieldBinding.trainTimeSearchForeignDescription.visibility =
                if (Binary.isForeign()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which the fragment may outlive.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The time spinner is snapshotted here so onResume and state saving see its latest values.
        goingComingSpinnerPosition = timeSpinner.arrivalPosition
        timeSpinnerHourPosition = timeSpinner.hour
        timeSpinnerMinutePosition = timeSpinner.minute
        // Detaching the watcher while paused keeps programmatic text changes during refresh from
        // reaching seatGrade.
        tripIDEditText.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        // refreshViews runs first, so the snapshotted time spinner values are applied after it.
        refreshViews()
        timeSpinnerHourPosition?.let {
            timeSpinner.hour = it
        }
        timeSpinnerMinutePosition?.let {
            timeSpinner.minute = it
        }
        goingComingSpinnerPosition?.let {
            timeSpinner.arrivalPosition = it
        }
        // The watcher is attached last, so any text set while refreshing does not pass through it.
        tripIDEditText.addTextChangedListener(textWatcher)
    }

    private fun onRoundTripChanged(buttonView: CompoundButton, isChecked: Boolean) {
        searchParameter.searchParameter.isFixedSeat = isChecked
    }

    private fun onStationExchangeClick(view: View) {
        swapStations()
    }

    private fun onScrollTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        return hideKeyboardOnTouch()
    }

    /**
     * Selected indices are swapped between the spinners, and the codes are rewritten from the
     * swapped indices through the same mapping the click listeners use.
     */
    private fun swapStations() {
        // Both indices are read before either spinner changes, so neither is lost. For example,
        // departure 2 and arrival 5 become departure 5 and arrival 2, and the departure code is
        // then looked up with getDepartureStationCode(5).
        val tmpDepartureIndex = departureStationSpinner.selectedPosition
        val tmpArrivalIndex = arrivalStationSpinner.selectedPosition
        departureStationSpinner.selectedPosition = tmpArrivalIndex
        arrivalStationSpinner.selectedPosition = tmpDepartureIndex
        searchParameter.departureStationCode = viewModel.getDepartureStationCode(tmpArrivalIndex)
        searchParameter.arrivalStationCode = viewModel.getArrivalStationCode(tmpDepartureIndex)
    }

    private fun hideKeyboardOnTouch(): Boolean {
        hideKeyboardAndFocus()
        // Returning false leaves the touch event unconsumed.
        return false
    }


    override fun onTouch() {
        // The dialog opens only if none with this tag is already showing, so repeated taps do not
        // stack dialogs.
        if (parentFragmentManager.findFragmentByTag(TrainTimeSearchFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()
            // Each index is the current value's position in its list, or 0 when it is absent. Each
            // buildSearchParameter call reads the views anew, and it requires a selected date
            // item.
            val departureIndex = if (viewModel.getDepartureStations().contains(
                            buildSearchParameter().stationCode
                    )
            ) {
                viewModel.getDepartureStations().indexOf(buildSearchParameter().stationCode)
            } else {
                0
            }
            val arrivalIndex = if (viewModel.getArrivalStations().contains(
                            buildSearchParameter().remark
                    )
            ) {
                viewModel.getArrivalStations().indexOf(buildSearchParameter().remark)
            } else {
                0
            }
            // The dialog receives both lists, the two starting indices and the 0 or 1 round-trip
            // position.
            val info = TrainSearchTimePickerDialogFragment.TrainSearchTimePickerDialogInfo(
                    viewModel.getDepartureStations(), departureIndex,
                    viewModel.getArrivalStations(), arrivalIndex,
                    if (buildSearchParameter().isRoundTrip) 1 else 0
            )
            val pickerTimeSelectDialog =
                TrainSearchTimePickerDialogFragment.newInstance(info).apply {
                    // Picked values go straight into the time spinner, which is what
                    // buildSearchParameter reads.
                    onTimeSelectedListener = { time1, time2, transit ->
                        timeSpinner.hour = time1
                        timeSpinner.minute = time2
                        timeSpinner.arrivalPosition = transit
                    }
                }
            pickerTimeSelectDialog.show(parentFragmentManager, TrainTimeSearchFragment::class.java.simpleName)
        }
    }

    /**
     * Date, time, round trip and station codes are taken from the views; the counts and flags come
     * from searchParameter.
     */
    open fun buildSearchParameter(): TrainTimeSearchParameter {
        val seatGradeNumber =
                if (viewModel.hasConnectionFlag2()) searchParameter.searchParameter.seatGrade else null
        // This throws NullPointerException if no date item is selected. setupDateViews assigns one
        // whenever the date list is non-empty.
        val dateItem = calendarSpinner.selectedDateItem!!
        return TrainTimeSearchParameter(
                dateValue = dateItem.requestValue,
                stationCode = timeSpinner.hour,
                stationName = timeSpinner.minute,
                roundTrip = (timeSpinner.arrivalPosition == 1),
                departureStationCode = departureStationCode,
                arrivalStationCode = arrivalStationCode,
                reservedOnly = searchParameter.searchParameter.isFixedSeat,
                adultCount = searchParameter.searchParameter.adultCount,
                childCount = searchParameter.searchParameter.childCount,
                greenCar = searchParameter.searchParameter.isTicketType,
                fixedSeat = searchParameter.searchParameter.isUnreserved,
                ticketType = searchParameter.searchParameter.isReservedOnly,
                rideOnDay = searchParameter.searchParameter.isSleeperSeat,
                sleeperSeat = searchParameter.searchParameter.isGreenCar,
                disabledSeat = searchParameter.searchParameter.isDisabledSeat,
                seatGrade = seatGradeNumber,
                hours = viewModel.getDepartureStations(),
                minutes = viewModel.getArrivalStations(),
                selectedEquipmentTypeCode = searchParameter.searchParameter.selectedEquipmentTypeCode
        )
    }
}
