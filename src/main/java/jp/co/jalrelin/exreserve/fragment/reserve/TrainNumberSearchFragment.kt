/*
 * Collects a train-number search: a departure row and two connection rows, plus arrival station,
 * date, round trip, a trip ID text field, passenger counts and seat types. The three rows live in
 * a state-saved trainNumberInputs array indexed by TrainNumberParameterSetType ordinals. Tapping a
 * row opens TrainNumberInputDialogFragment with that row's entry, and the choice comes back
 * through onNumberInputSearch, which stores it and redraws the row. The departure row's station is
 * also written to the shared searchParameter. Most other widgets write straight into
 * searchParameter.searchParameter, and buildSearchParameter gathers everything into one
 * TrainNumberSearchParameter.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.databinding.FragmentTrainNumberInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.TrainNumberInputDialogFragment
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberInput
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView
import jp.co.jalrelin.exreserve.view.reservation.TrainNumberInputView
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel

/**
 * Acts as the listener for both the row views' train spinner taps and the number input dialog's
 * result, so both paths end in this fragment.
 */
class TrainNumberSearchFragment : TrainSearchPageBaseFragment(), TrainNumberInputDialogFragment.OnSearchNumberInputDialogFragmentListener,
        TrainNumberInputView.OnTrainSpinnerClickListener {

    companion object {
        /**
         * The view model is stored under its class simple name, and onCreate reads it back with
         * the same key, so the two keys must stay identical.
         */
        fun newInstance(trainNumberSearchViewModel: TrainNumberSearchViewModel) =
                TrainNumberSearchFragment().apply {
                    arguments = bundleOf(
                            TrainNumberSearchViewModel::class.java.simpleName to trainNumberSearchViewModel)
                }
    }

    /**
     * Ordinals double as indexes into trainNumberInputs and into the list of three row views, so
     * DEPARTURE, CONNECTION1 and CONNECTION2 map to rows 1, 2 and 3; reordering the constants
     * would swap rows.
     */
    enum class TrainNumberParameterSetType {
        DEPARTURE,
        CONNECTION1,
        CONNECTION2
    }

    private var binding: FragmentTrainNumberInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val viewBinding get() = binding!!

    private lateinit var viewModel: TrainNumberSearchViewModel

    private lateinit var scrollView: ScrollView
    private lateinit var trainNumberInputView1: TrainNumberInputView
    private lateinit var trainNumberInputView2: TrainNumberInputView
    private lateinit var trainNumberInputView3: TrainNumberInputView
    private lateinit var arrivalStationSpinner: RecentlyUsedStationSpinnerView
    protected lateinit var roundTripCheckBox: CheckBox
    private lateinit var calendarSpinner: CalendarSpinnerView
    /**
     * Built in onViewCreated, attached to the trip ID field in onResume and detached in onPause.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Restored by the state library after recreation, which is why onCreate fills it only on a
     * first start; the code assumes exactly three entries, one per TrainNumberParameterSetType.
     */
    @State
    var trainNumberInputs: Array<TrainNumberInput> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or of another type, the cast throws and the fragment cannot
        // start.
        viewModel = arguments?.getSerializable(TrainNumberSearchViewModel::class.java.simpleName)
                as TrainNumberSearchViewModel

        // Skipped on recreation so the restored entries, including edits made in the dialog, are
        // not overwritten by the view model's values.
        if (savedInstanceState == null) {
            // Entry 0 takes its station from the shared search parameter, not from the view model,
            // so the departure row matches the departure already chosen. Train code and number are
            // kept.
            trainNumberInputs = listOf(
                    TrainNumberInput(
                            searchParameter.departureStationCode,
                            viewModel.getSearchParameter().trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainCode,
                            viewModel.getSearchParameter().trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainNumber
                    ),
                    viewModel.getSearchParameter().trainNumberInputs[TrainNumberParameterSetType.CONNECTION1.ordinal],
                    viewModel.getSearchParameter().trainNumberInputs[TrainNumberParameterSetType.CONNECTION2.ordinal]
            ).toTypedArray()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrainNumberInputBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Hands the included layout's views to the fields that the base class works with.
     */
    override fun initViews() {
        with(viewBinding.viewTrainNumberInputSearchField) {
            tripIDLayout = tripidLayout.tripIdContainer
            tripIDTextInputLayout = tripidLayout.searchTripIdTextInputLayout
            tripIDEditText = tripidLayout.searchTripIdEditText
            selectSeatTypesSpinner = searchSeatTypes
            searchConditionSpinner = searchDetailSpinner
            // The qualifier targets the fragment's field, because inside with() the bare name
            // resolves to the binding's own property.
            this@TrainNumberSearchFragment.searchPersonSpinner = searchPersonSpinner
        }
    }

    /**
     * Rereads the selected code from searchParameter rather than taking it as an argument, so the
     * text always matches the stored selection.
     */
    override fun onSeatTypeSelected() {
        updateSelectSeatTypesText(SelectEquipmentType.fromCode(searchParameter.searchParameter.selectedEquipmentTypeCode))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = viewBinding.trainNumberInputScroll
        trainNumberInputView1 = viewBinding.viewTrainNumberInputSearchField.trainNumberInput1
        trainNumberInputView2 = viewBinding.viewTrainNumberInputSearchField.trainNumberInput2
        trainNumberInputView3 = viewBinding.viewTrainNumberInputSearchField.trainNumberInput3
        arrivalStationSpinner = viewBinding.viewTrainNumberInputSearchField.trainNumberArrivalStationSpinner
        roundTripCheckBox = viewBinding.viewTrainNumberInputSearchField.roundTripCheckBox
        calendarSpinner = viewBinding.viewTrainNumberInputSearchField.calendarSpinner

        // A round-trip search turns off trip ID input, and with an equipment filter the field's
        // hint also changes.
        if (viewModel.isRoundTrip()) {
            disableTripIDInput()
            if (viewModel.hasEquipmentFilter()) {
                tripIDTextInputLayout.hint = getString(R.string.agt_contact_number)
            }
        }
        roundTripCheckBox.visibility = if (viewModel.getRoundTripDisplayType().isVisible) View.VISIBLE else View.GONE
        roundTripCheckBox.isEnabled = viewModel.getRoundTripDisplayType().isEnabled
        roundTripCheckBox.isChecked = searchParameter.searchParameter.isRoundTrip
        // Skips the check animation so the restored state appears at once.
        roundTripCheckBox.jumpDrawablesToCurrentState()
        // Attached after isChecked is set, so the initial assignment does not write back through
        // this listener.
        roundTripCheckBox.setOnCheckedChangeListener { _, isChecked ->
            searchParameter.searchParameter.isRoundTrip = isChecked
        }
        // Exactly one adult and one child locks the passenger choice.
        if (viewModel.getAdultCount() == 1 && viewModel.getChildCount() == 1) {
            disablePersonSpinner()
        }
        if (!viewModel.isArrivalSelectable()) {
            arrivalStationSpinner.setEnable(false)
        }

        // The departure row takes its station from searchParameter at this moment instead of the
        // stored entry, and applyTrainNumberInput then writes that same code back.
        applyTrainNumberInput(TrainNumberParameterSetType.DEPARTURE,
                TrainNumberInput(
                        searchParameter.departureStationCode,
                        trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainCode,
                        trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainNumber
                )
        )
        applyTrainNumberInput(TrainNumberParameterSetType.CONNECTION1, trainNumberInputs[TrainNumberParameterSetType.CONNECTION1.ordinal])
        applyTrainNumberInput(TrainNumberParameterSetType.CONNECTION2, trainNumberInputs[TrainNumberParameterSetType.CONNECTION2.ordinal])
        trainNumberInputView1.setOnTrainSpinnerClickListener(this)
        trainNumberInputView2.setOnTrainSpinnerClickListener(this)
        trainNumberInputView3.setOnTrainSpinnerClickListener(this)
        calendarSpinner.setOnCalendarItemSelectedListener { calendarItem ->
            searchParameter.searchParameter.dateValue = calendarItem.requestValue
        }
        arrivalStationSpinner.setOnSpinnerItemClickListener { _, selectPosition ->
            searchParameter.arrivalStationCode = viewModel.getArrivalStationCode(selectPosition)
        }
        // Only afterTextChanged acts, copying the trip ID field's text into seatGrade on every
        // edit.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                searchParameter.searchParameter.seatGrade = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                return
            }
        }
        // Returning false lets the scroll view still receive the touch, so scrolling keeps working
        // while the keyboard closes.
        scrollView.setOnTouchListener { _, _ -> dismissKeyboard() }
        calendarSpinner.setOnCalendarSpinnerViewTouchListener { hideKeyboardAndFocus() }
        arrivalStationSpinner.setOnSpinnerViewTouchListener { hideKeyboardAndFocus() }
        searchConditionSpinner.setOnConditionsSpinnerViewTouchListener {
            // Only the transfer and specified-train options depend on this search; the other two
            // options are always off here.
            showConditionDialog(viewModel.hasTransfer(), kodamaTsubame = false, noTransit = false, eExpressTicket = viewModel.isHasSpecifiedTrain())
        }
        // The condition spinner is hidden when neither of its two options applies.
        searchConditionSpinner.visibility = if (viewModel.hasTransfer() || viewModel.isHasSpecifiedTrain()) View.VISIBLE else View.GONE
        searchPersonSpinner.setOnPersonSpinnerViewTouchListener {
            // Both limits come from the same resource.
            val maxAdult = resources.getInteger(R.integer.max_available_ticket_count)
            val maxChild = resources.getInteger(R.integer.max_available_ticket_count)
            // If either count is unknown, the dialog gets the view model's train count and seat
            // count as limits instead of the resource maximums.
            if (SelectSeatCounType.isUnknownCount(viewModel.getAdultCount()) || SelectSeatCounType.isUnknownCount(viewModel.getChildCount())) {
                showPersonDialog(searchParameter.searchParameter.adultCount, searchParameter.searchParameter.childCount,
                        viewModel.getMaxTrainCount(),
                        viewModel.getSeatCount(),
                        resources.getInteger(R.integer.max_available_ticket_count))
            } else {
                showPersonDialog(searchParameter.searchParameter.adultCount, searchParameter.searchParameter.childCount,
                        maxAdult,
                        maxChild,
                        resources.getInteger(R.integer.max_available_ticket_count))
            }
        }

        // 0: seat types hidden, 1: selectable, 2: shown but disabled
        when (viewModel.getStationLimit()) {
            0 -> {
                selectSeatTypesSpinner.visibility = View.GONE
            }

            // Only this case opens the seat type dialog; any value other than 0, 1 or 2 leaves the
            // spinner as it is.
            1 -> {
                selectSeatTypesSpinner.setOnSeatTypesSpinnerViewTouchListener {
                    showSeatTypesDialog(viewModel.getEquipmentTypes())
                }
            }

            2 -> {
                selectSeatTypesSpinner.setEnable(false)
            }
        }
        // The extra description appears only in the foreign build of the app.
        viewBinding.viewTrainNumberInputSearchField.trainNumberSearchForeignDescription.visibility =
                if (Binary.isForeign()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The watcher is attached after refreshViews, so text that the refresh puts into the trip
        // ID field is not copied back by it.
        refreshViews()
        tripIDEditText.addTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        // Removing it here stops a second copy from being added at the next onResume.
        tripIDEditText.removeTextChangedListener(textWatcher)
    }

    override fun updateSummary() {
        refreshPersonSpinner()
    }

    override fun setupDateViews() {
        calendarSpinner.setDateList(viewModel.getDateItemList())
        // An empty stored date falls back to the view model's default.
        val selectedDate = searchParameter.searchParameter.dateValue.ifEmpty { viewModel.getSelectedDate() }
        // A date missing from the list falls back to the first item, and first() throws if the
        // list is empty.
        val calendarItem = viewModel.getDateItemList().findItem(selectedDate) ?: viewModel.getDateItemList().value.first()
        calendarSpinner.selectedDateItem = calendarItem
    }

    override fun setupTripIDInput() {
        // A hidden checkbox is left alone, so its state is synced only when the user can see it.
        if (roundTripCheckBox.visibility == View.VISIBLE) {
            roundTripCheckBox.isChecked = searchParameter.searchParameter.isRoundTrip
            roundTripCheckBox.jumpDrawablesToCurrentState()
        }
    }

    override fun setupConditionSpinner() {
        // For example, four recent stations give a maxCount of 3, and no recent stations give -1.
        val maxCount = viewModel.getRecentStations().count() - 1

        // Stations without a name resource get an empty string, keeping one label per station so
        // the list length matches the station list.
        val arrivalStationNames = viewModel.getArrivalStations().map { if (it.nameRes != 0) getString(it.nameRes) else "" }
        arrivalStationSpinner.setItems(arrivalStationNames, maxCount)
        arrivalStationSpinner.selectedPosition = viewModel.indexOfArrivalStation(searchParameter.arrivalStationCode)

        // The departure entry is rebuilt with the current departure station code, keeping its train
        // code and number, so the row shows any station changed since onCreate.
        trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal] =
                TrainNumberInput(
                        searchParameter.departureStationCode,
                        trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainCode,
                        trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal].trainNumber)

        // Only redraws the row; unlike applyTrainNumberInput, it does not write the station back
        // to searchParameter.
        showTrainNumberInput(TrainNumberParameterSetType.DEPARTURE, trainNumberInputs[TrainNumberParameterSetType.DEPARTURE.ordinal])
    }

    override fun setupSeatTypesSpinner() {
        // The trip ID field is shown and filled only with the connection flag, and
        // buildSearchParameter sends seatGrade only under the same flag.
        if (viewModel.hasConnectionFlag()) {
            tripIDLayout.visibility = View.VISIBLE
            tripIDEditText.setText(searchParameter.searchParameter.seatGrade)
        }
    }

    override fun setupPersonSpinner() {
        // Scrolls back to the top of the form.
        scrollView.setScrollY(0)
    }

    /**
     * Its false result tells the touch listener not to consume the event.
     */
    private fun dismissKeyboard(): Boolean {
        hideKeyboardAndFocus()
        return false
    }

    private fun showTrainNumberInput(type: TrainNumberParameterSetType, trainNumberInput: TrainNumberInput) {
        // Listed in ordinal order, so type.ordinal picks the matching row view.
        val trainNumberInputViews = listOf(trainNumberInputView1, trainNumberInputView2, trainNumberInputView3)
        // An unknown station code shows as a blank station.
        val station = StationCode.fromCode(trainNumberInput.departureStationCode)
        // A null or empty train code leaves the train name null rather than looking it up.
        val trainCode = if (!trainNumberInput.trainCode.isNullOrEmpty()) TrainCode.fromCode(trainNumberInput.trainCode) else null
        trainNumberInputViews[type.ordinal].setTrainInfo(
                if (station == StationCode.UNKNOWN) "" else getString(station.nameRes),
                if (trainCode != null) getString(trainCode.nameResId) else null,
                trainNumberInput.trainNumber)

        // When the departure cannot be changed, its station text is grayed, but only while the
        // fragment has a context.
        if (!viewModel.isDepartureSelectable() && type == TrainNumberParameterSetType.DEPARTURE) {
            val context = this@TrainNumberSearchFragment.context
            if (context != null) {
                trainNumberInputViews[type.ordinal].setStationTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        }
    }

    /**
     * Dialog result handler; hour and min are list positions, and -1 means nothing was picked.
     */
    override fun onNumberInputSearch(type: TrainNumberParameterSetType, hour: Int, min: Int, text: String) {
        val departureStationCode = when (type) {
            TrainNumberParameterSetType.DEPARTURE -> {
                // For the departure row, the position goes straight to the view model to get the
                // station code.
                viewModel.getDepartureStationCode(hour)
            }

            else -> {
                val stationIndex = viewModel.getSelectedIndex(type)
                val stationName = viewModel.getStationNames(type)
                // A connection station code is found only when a position was picked, differs from
                // the view model's selected index and the name list is not empty; otherwise it is
                // blank. For example, hour 2 with selected index 1 looks up the code for name 2.
                if (hour != -1 && (stationIndex == null || hour != stationIndex) && stationName.isNotEmpty()) {
                    val name = stationName[hour]
                    if (!name.isNullOrEmpty()) StationCode.findCodeByName(requireContext(), name) else ""
                } else ""
            }
        }
        // No train picked gives an empty train code instead of null.
        val trainCode = if (min != -1) (viewModel.getTrainCode(min, type)) else ""
        val trainNumberInput = TrainNumberInput(departureStationCode, trainCode, text)
        // Stored first so the array, which buildSearchParameter and the dialog both read, matches
        // the row that is about to be drawn.
        trainNumberInputs[type.ordinal] = trainNumberInput
        applyTrainNumberInput(type, trainNumberInput)
    }

    private fun applyTrainNumberInput(type: TrainNumberParameterSetType, trainNumberInput: TrainNumberInput) {
        showTrainNumberInput(type, trainNumberInput)
        if (type == TrainNumberParameterSetType.DEPARTURE) {
            // A null station code leaves the shared departure station unchanged.
            trainNumberInput.departureStationCode?.let {
                searchParameter.departureStationCode = it
            }
        }
    }

    /**
     * Transfer counts as active only for a ticket-type search that allows transfers, and the
     * specified-train option only when reserved-only is set and a train is specified.
     */
    override fun onConditionChanged() {
        val isTransfar = searchParameter.searchParameter.isTicketType && viewModel.hasTransfer()
        val isDpartureNumberSelected = searchParameter.searchParameter.isReservedOnly && viewModel.isHasSpecifiedTrain()
        updateConditionSpinner( isTransfar, false, false,
            isDpartureNumberSelected)
    }

    /**
     * The non-null assertions throw if no date is selected. asList wraps the array without
     * copying, so later row edits show through the returned list. The arrival code comes from the
     * spinner's current position, not from searchParameter.
     */
    fun buildSearchParameter(): TrainNumberSearchParameter = TrainNumberSearchParameter(
            dateValue = calendarSpinner.selectedDateItem!!.requestValue,
            isFixedSeat = calendarSpinner.selectedDateItem!!.getIsAvailable(),
            trainNumberInputs = trainNumberInputs.asList(),
            arrivalStationCode = viewModel.getArrivalStationCode(arrivalStationSpinner.selectedPosition),
            isRoundTrip = searchParameter.searchParameter.isRoundTrip,
            adultCount = searchParameter.searchParameter.adultCount,
            childCount = searchParameter.searchParameter.childCount,
            isTicketType = searchParameter.searchParameter.isTicketType,
            isReservedOnly = searchParameter.searchParameter.isReservedOnly,
            isDisabledSeat = searchParameter.searchParameter.isDisabledSeat,
            seatGrade = if (viewModel.hasConnectionFlag())
                searchParameter.searchParameter.seatGrade
            else null,
            selectedEquipmentTypeCode = searchParameter.searchParameter.selectedEquipmentTypeCode
    )

    /**
     * If the dialog is already showing, a second tap does nothing, so fast taps cannot stack two
     * dialogs.
     */
    override fun onTrainSpinnerClick(view: View) {
        val fragmentTag = TrainNumberInputDialogFragment::class.java.simpleName
        val f = childFragmentManager.findFragmentByTag(fragmentTag)
        if (f != null) {
            return
        }

        hideKeyboardAndFocus()

        var targetParameter = TrainNumberParameterSetType.DEPARTURE
        // Any view id other than rows 2 and 3 is treated as the departure row.
        when (view.id) {
            R.id.train_number_input_2 -> targetParameter = TrainNumberParameterSetType.CONNECTION1
            R.id.train_number_input_3 -> targetParameter = TrainNumberParameterSetType.CONNECTION2
        }

        // The dialog is given the row's current entry to start from, and its choice comes back
        // through onNumberInputSearch.
        TrainNumberInputDialogFragment.newInstance(viewModel, targetParameter, trainNumberInputs[targetParameter.ordinal])
                .show(childFragmentManager, fragmentTag)
    }
}
