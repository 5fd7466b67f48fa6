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

    protected lateinit var viewModel: TrainTimeSearchViewModel
    private lateinit var scrollView: ScrollView
    protected lateinit var timeSpinner: TimeSpinnerView
    protected lateinit var calendarSpinner: CalendarSpinnerView
    protected lateinit var departureStationSpinner: RecentlyUsedStationSpinnerView
    protected lateinit var arrivalStationSpinner: RecentlyUsedStationSpinnerView
    protected lateinit var roundTripCheckBox: CheckBox
    protected lateinit var stationExchangeImageView: ImageButton

    @State
    var goingComingSpinnerPosition: Int? = null

    @State
    var timeSpinnerHourPosition: String? = null

    @State
    var timeSpinnerMinutePosition: String? = null

    private var textWatcher: TextWatcher? = null
    private var _binding: FragmentTrainTimeSearchBinding? = null
    private val binding get() = _binding!!

    protected val arrivalStationCode: String
        get() = viewModel.getArrivalStationCode(arrivalStationSpinner.selectedPosition)

    protected val departureStationCode: String
        get() = viewModel.getDepartureStationCode(departureStationSpinner.selectedPosition)

    companion object {
        // The view model goes into the arguments as a Serializable under its simple class name,
        // and onCreate reads it back from that same key. Renaming either side breaks the lookup.
        fun newInstance(trainTimeSearchViewModel: TrainTimeSearchViewModel): TrainTimeSearchFragment {
            val fragment = TrainTimeSearchFragment()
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
        // This cast throws if the arguments are missing or hold another type. Every instance must
        // therefore be created through newInstance.
        viewModel = arguments?.getSerializable(
                TrainTimeSearchViewModel::class.java.simpleName
        ) as TrainTimeSearchViewModel
    }

    /**
     * 状態復元
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The @State fields hold values only after a save, so a first launch keeps the defaults
        // set in onViewCreated. This runs before onResume, which applies the same values again.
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
                SelectEquipmentType.fromCode(searchParameter.condition.selectedEquipmentTypeCode)
        )
    }

    override fun setupDateViews() {
        calendarSpinner.apply {
            dateList = viewModel.getDateItemList()
            val savedDateValue = searchParameter.condition.dateValue
            // An empty saved date means no date was chosen yet, so the view model's selected time
            // is used instead.
            val dateValue = if (savedDateValue.isEmpty()) {
                viewModel.getSelectedTime()
            } else {
                savedDateValue
            }
            // If the date is not in the list, the last item is selected rather than leaving the
            // spinner empty.
            val dateItem = viewModel.getDateItemList().findByRequestValue(dateValue)
                    ?: viewModel.getDateItemList().items.last()
            setSelectedDateItem(dateItem)
        }
    }

    // 列車選択のステーションリスト
    override fun setupConditionSpinner() {
        // One less than the number of recent stations is passed to both spinners as the size
        // limit, so an empty recent list gives -1.
        val maxSize = viewModel.getRecentStations().size - 1
        departureStationSpinner.setStationNames(
                viewModel.getDepartureStationList().map {
                    // A nameRes of 0 means there is no string resource, and that entry is shown as
                    // an empty label.
                    if (it.nameRes != 0) {
                        getString(it.nameRes)
                    } else {
                        ""
                    }
                }, maxSize
        )
        arrivalStationSpinner.setStationNames(
                viewModel.getArrivalStationList().map {
                    if (it.nameRes != 0) {
                        getString(it.nameRes)
                    } else {
                        ""
                    }
                }, maxSize
        )
        // The departure spinner is positioned through indexOfArrivalStation and the arrival
        // spinner through indexOfDepartureStation. The two lookups are crossed relative to the
        // spinners they set.
        departureStationSpinner.selectedPosition =
                viewModel.indexOfArrivalStation(searchParameter.departureStationCode)
        arrivalStationSpinner.selectedPosition =
                viewModel.indexOfDepartureStation(searchParameter.arrivalStationCode)
    }

    override fun setupSeatTypesSpinner() {
        if (viewModel.isOneWayAllowed) {
            tripIDLayout.visibility = View.VISIBLE
            tripIDEditText.setText(searchParameter.condition.seatGrade)
        }
    }

    // 選択条件欄
    override fun onConditionChanged() {
        val seatGradeVisibility: Boolean = searchParameter.condition.isTicketType && viewModel.hasSpecifiedTrain
        val hasGreenCar: Boolean = searchParameter.condition.isGreenCar
        val hasSleeper: Boolean = searchParameter.condition.isSleeperSeat
        val hasTransfer: Boolean = searchParameter.condition.isReservedOnly && viewModel.isHasTransfer
        updateConditionSpinner(seatGradeVisibility, hasGreenCar, hasSleeper, hasTransfer)
    }

    override fun setupTripIDInput() {
        // The checkbox is only synced from the parameter while visible.
        // jumpDrawablesToCurrentState skips the check animation so the restored state appears at
        // once.
        if (roundTripCheckBox.visibility == View.VISIBLE) {
            roundTripCheckBox.isChecked = searchParameter.condition.isFixedSeat
            roundTripCheckBox.jumpDrawablesToCurrentState()
        }
    }

    override fun setupPersonSpinner() {
        // Scrolls the form back to the top.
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

        // In one-way mode the trip ID field is disabled, and with the child flag its hint becomes
        // the contact number label.
        if (viewModel.isOneWay) {
            disableTripIDInput()
            if (viewModel.hasChildFlag) {
                tripIDTextInputLayout.hint = getString(R.string.agt_contact_number)
            }
        }
        // When both seat count and max train count are 1, there is nothing to pick, so the person
        // spinner is disabled.
        if (viewModel.seatCount == 1 && viewModel.maxTrainCount == 1) {
            disablePersonSpinner()
        }
        if (!viewModel.isArrivalSelectable) {
            arrivalStationSpinner.setEnable(false)
        }
        if (!viewModel.isDepartureAvailable) {
            departureStationSpinner.setEnable(false)
        }
        // Swapping needs both spinners editable, so the exchange button is disabled when either
        // one is locked.
        if (!viewModel.isArrivalSelectable || !viewModel.isDepartureAvailable) {
            stationExchangeImageView.isEnabled = false
        }
        roundTripCheckBox.visibility =
                if (viewModel.getRoundTripDisplayType().isVisible) View.VISIBLE else View.GONE
        roundTripCheckBox.isEnabled = viewModel.getRoundTripDisplayType().isEnabled
        roundTripCheckBox.isChecked = searchParameter.condition.isFixedSeat
        roundTripCheckBox.jumpDrawablesToCurrentState()
        // The listener is attached after the initial isChecked assignment, so setting up the view
        // does not write back into the parameter.
        roundTripCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onRoundTripChanged(
                    buttonView, isChecked
            )
        }
        // Hour and minute are seeded from the condition's stationCode and remark fields. Saved
        // values later replace them in onResume.
        timeSpinner.hour = searchParameter.condition.stationCode
        timeSpinner.minute = searchParameter.condition.remark

        calendarSpinner.setOnCalendarItemSelectedListener {
            searchParameter.condition.dateValue = it.requestValue
        }
        // 列車選択のステーションリスト
        departureStationSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.departureStationCode = viewModel.getDepartureStationCode(position)
        }
        // Both listeners map the position through getDepartureStationCode, including the arrival
        // spinner. This matches swapStations.
        arrivalStationSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.arrivalStationCode = viewModel.getDepartureStationCode(position)
        }
        // The watcher copies the trip ID text into condition.seatGrade. It is attached in onResume
        // and removed in onPause, so programmatic setText while paused does not write through.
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
                searchParameter.condition.seatGrade = s.toString()
            }

        }

        // Arrival position 1 is the arrival/after flag. buildSearchParameter reads it back as
        // hasAfterArrivalFlag.
        timeSpinner.arrivalPosition = if (searchParameter.condition.isRoundTrip) 1 else 0

        calendarSpinner.setOnCalendarSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        timeSpinner.setOnTimeSpinnerViewTouchListener(this)
        departureStationSpinner.setOnSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        arrivalStationSpinner.setOnSpinnerViewTouchListener {
            hideKeyboardAndFocus()
        }
        stationExchangeImageView.setOnClickListener { onStationExchangeClick(it) }
        // Touches on the scroll view hide the keyboard but return false, so scrolling still gets
        // the event.
        scrollView.setOnTouchListener { v, event -> onScrollTouch(v, event) }
        searchConditionSpinner.setOnConditionsSpinnerViewTouchListener {
            showConditionDialog(
                viewModel.hasSpecifiedTrain,
                viewModel.hasTransferFlag,
                viewModel.hasSleeperFlag,
                viewModel.isHasTransfer
            )
        }
        searchPersonSpinner.setOnPersonSpinnerViewTouchListener {
            val currentDomesticAdult: Int
            val currentDomesticChild: Int
            // If either count is unknown, the dialog limits come from the view model's maxima.
            // Otherwise both use the max_available_ticket_count resource.
            if (SelectSeatCounType.isUnknownCount(viewModel.seatCount) || SelectSeatCounType.isUnknownCount(viewModel.maxTrainCount)) {
                currentDomesticAdult = viewModel.maxAdultCount
                currentDomesticChild = viewModel.maxChildCount
            } else {
                currentDomesticAdult = resources.getInteger(R.integer.max_available_ticket_count)
                currentDomesticChild = resources.getInteger(R.integer.max_available_ticket_count)
            }
            showPersonDialog(
                searchParameter.condition.adultCount,
                searchParameter.condition.childCount,
                currentDomesticAdult,
                currentDomesticChild,
                resources.getInteger(R.integer.max_available_ticket_count)
            )
        }
        // A stationLimit of 0 hides the seat type spinner, 1 opens the seat type dialog, and 2
        // shows it disabled. Any other value leaves it in its default state.
        when (viewModel.stationLimit) {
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
        // The binding is released so the destroyed view hierarchy is not kept alive. Accessing
        // binding after this point throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Snapshot the spinner values so onResume can restore them and the state saver can persist
        // them.
        goingComingSpinnerPosition = timeSpinner.arrivalPosition
        timeSpinnerHourPosition = timeSpinner.hour
        timeSpinnerMinutePosition = timeSpinner.minute
        tripIDEditText.removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        // updateViews runs first so the restored time values are not overwritten by a refresh.
        updateViews()
        timeSpinnerHourPosition?.let {
            timeSpinner.hour = it
        }
        timeSpinnerMinutePosition?.let {
            timeSpinner.minute = it
        }
        goingComingSpinnerPosition?.let {
            timeSpinner.arrivalPosition = it
        }
        tripIDEditText.addTextChangedListener(textWatcher)
    }

    private fun onRoundTripChanged(buttonView: CompoundButton, isChecked: Boolean) {
        searchParameter.condition.isFixedSeat = isChecked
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
     * swapped indices through the same getDepartureStationCode mapping the click listeners use.
     */
    private fun swapStations() {
        val tmpDepartureIndex = departureStationSpinner.selectedPosition
        val tmpArrivalIndex = arrivalStationSpinner.selectedPosition
        departureStationSpinner.selectedPosition = tmpArrivalIndex
        arrivalStationSpinner.selectedPosition = tmpDepartureIndex
        searchParameter.departureStationCode = viewModel.getDepartureStationCode(tmpArrivalIndex)
        searchParameter.arrivalStationCode = viewModel.getDepartureStationCode(tmpDepartureIndex)
    }

    private fun hideKeyboardOnTouch(): Boolean {
        hideKeyboardAndFocus()
        return false
    }


    override fun onTouchTimeSpinner() {
        // The fragment's class name is used as the dialog tag. Checking it first keeps repeated
        // touches from stacking several pickers.
        if (parentFragmentManager.findFragmentByTag(TrainTimeSearchFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()
            // A current hour not in hourList falls back to index 0. The same applies to minutes.
            // For example, with hourList ["05","06"] and useHour "06", the index is 1.
            val departureIndex = if (viewModel.hourList.contains(
                            buildSearchParameter().useHour
                    )
            ) {
                viewModel.hourList.indexOf(buildSearchParameter().useHour)
            } else {
                0
            }
            val arrivalIndex = if (viewModel.minuteList.contains(
                            buildSearchParameter().useMinute
                    )
            ) {
                viewModel.minuteList.indexOf(buildSearchParameter().useMinute)
            } else {
                0
            }
            val info = TrainSearchTimePickerDialogFragment.TrainSearchTimePickerDialogInfo(
                    viewModel.hourList, departureIndex,
                    viewModel.minuteList, arrivalIndex,
                    if (buildSearchParameter().hasAfterArrivalFlag) 1 else 0
            )
            val pickerTimeSelectDialog =
                TrainSearchTimePickerDialogFragment.newInstance(info).apply {
                    // The picker's result replaces hour, minute and the arrival/after position
                    // directly on the spinner.
                    onTimeSelectedListener = { time1, time2, transit ->
                        timeSpinner.hour = time1
                        timeSpinner.minute = time2
                        timeSpinner.arrivalPosition = transit
                    }
                }
            pickerTimeSelectDialog.show(parentFragmentManager, TrainTimeSearchFragment::class.java.simpleName)
        }
    }

    open fun buildSearchParameter(): TrainTimeSearchParameter {
        // The trip ID text is sent as seatGradeNumber only when isOneWayAllowed, and null
        // otherwise.
        val seatGradeNumber =
                if (viewModel.isOneWayAllowed) searchParameter.condition.seatGrade else null
        // This requires a selected date item and throws if setupDateViews has not set one.
        val dateItem = calendarSpinner.selectedDateItem!!
        return TrainTimeSearchParameter(
                useDate = dateItem.requestValue,
                useHour = timeSpinner.hour,
                useMinute = timeSpinner.minute,
                hasAfterArrivalFlag = (timeSpinner.arrivalPosition == 1),
                departureStationCode = departureStationCode,
                arrivalStationCode = arrivalStationCode,
                isFixedSeat = searchParameter.condition.isFixedSeat,
                adultCount = searchParameter.condition.adultCount,
                childCount = searchParameter.condition.childCount,
                hasOnlyExpressCard = searchParameter.condition.isTicketType,
                hasUnreservedFlag = searchParameter.condition.isUnreserved,
                hasReservedFlag = searchParameter.condition.isReservedOnly,
                hasSleeperFlag = searchParameter.condition.isSleeperSeat,
                hasGreenCarFlag = searchParameter.condition.isGreenCar,
                hasDisabledPersonFlag = searchParameter.condition.isDisabledSeat,
                seatGradeNumber = seatGradeNumber,
                hourList = viewModel.hourList,
                minuteList = viewModel.minuteList,
                equipmentTypeInfo = searchParameter.condition.selectedEquipmentTypeCode
        )
    }
}
