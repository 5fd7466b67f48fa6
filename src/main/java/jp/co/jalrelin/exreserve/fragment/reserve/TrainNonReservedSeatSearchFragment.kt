/*
 * Holds the input screen for a non-reserved seat train search. It takes its view model from the
 * arguments bundle written by newInstance, inflates a view binding, and wires the calendar, the
 * departure and arrival spinners, the swap button and the trip ID field. Each user choice writes
 * into the inherited searchParameter. The setup hooks overridden from the base fragment rebuild
 * the widgets from that parameter and the view model. buildSearchParameter then turns the current
 * widget state into a TrainNonReservedSeatSearchParameter.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import jp.co.jalrelin.exreserve.databinding.FragmentTrainNonreserveSearchInputBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.openUrl
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.view.calendar.CalendarSpinnerView
import jp.co.jalrelin.exreserve.view.search.RecentlyUsedStationSpinnerView
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel

class TrainNonReservedSeatSearchFragment : TrainSearchPageBaseFragment() {

    /**
     * Read from the arguments in onCreate, so it is available before any view callback runs.
     */
    private lateinit var viewModel: TrainNonReservedSeatSearchViewModel
    private lateinit var scrollView: ScrollView
    private lateinit var calendarSpinner: CalendarSpinnerView
    private lateinit var departureSpinner: RecentlyUsedStationSpinnerView
    private lateinit var arrivalSpinner: RecentlyUsedStationSpinnerView
    private lateinit var stationToggleButton: ImageButton
    private lateinit var forDetailsLinkView: TextView
    /**
     * Copies the trip ID text into seatGrade; it is attached only between onResume and onPause.
     */
    private lateinit var textWatcher: TextWatcher

    private var binding: FragmentTrainNonreserveSearchInputBinding? = null
    /**
     * Throws if read after onDestroyView has cleared the binding and before the next onCreateView.
     */
    private val _binding: FragmentTrainNonreserveSearchInputBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast fails when the fragment was not created through newInstance and the
        // arguments or the entry are missing.
        viewModel =
            arguments?.getSerializable(
                TrainNonReservedSeatSearchViewModel::class.java.simpleName
            ) as TrainNonReservedSeatSearchViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrainNonreserveSearchInputBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scrollView =
            _binding.trainNonScroll
        calendarSpinner =
            _binding.trainNonReservedSeatSearchSeat.calendarSpinner
        departureSpinner =
            _binding.trainNonReservedSeatSearchSeat.trainNonDepartureStationSpinner
        arrivalSpinner =
            _binding.trainNonReservedSeatSearchSeat.trainNonArrivalStationSpinner
        stationToggleButton =
            _binding.trainNonReservedSeatSearchSeat.trainNonSearchStationToggleButton

        // Each picker listener stores the user's choice in the shared searchParameter, so the
        // setup hooks can restore it later.
        calendarSpinner.setOnCalendarItemSelectedListener { calendar ->
            searchParameter.searchParameter.dateValue = calendar.requestValue
        }

        // The position indexes viewModel.stations directly, because the spinner items are built
        // from that list in the same order.
        departureSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.departureStationCode = viewModel.stationCodeAt(position)
        }

        arrivalSpinner.setOnSpinnerItemClickListener { _, position ->
            searchParameter.arrivalStationCode = viewModel.stationCodeAt(position)
        }

        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                searchParameter.searchParameter.seatGrade = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }

        // Touching any picker hides the keyboard, so the trip ID field stops editing while a
        // selection is made.
        calendarSpinner.setOnCalendarSpinnerViewTouchListener { hideKeyboardAndFocus() }
        departureSpinner.setOnSpinnerViewTouchListener { hideKeyboardAndFocus() }
        arrivalSpinner.setOnSpinnerViewTouchListener { hideKeyboardAndFocus() }
        // Returns false, as dismissSpinnersOnTouch does, so the scroll view still scrolls after
        // the keyboard is hidden.
        scrollView.setOnTouchListener { _, _ -> dismissSpinnersOnTouch() }
        // searchConditionSpinner and searchPersonSpinner must already be assigned by initViews
        // when this line runs.
        searchConditionSpinner.setOnConditionsSpinnerViewTouchListener {
            showConditionDialog(
                useSmoking = false,
                kodamaTsubame = false,
                noTransit = false,
                eExpressTicket = viewModel.isEtokuDisplayed
            )
        }
        searchPersonSpinner.setOnPersonSpinnerViewTouchListener {
            // The adult maximum, the child maximum and the total are all read from the same
            // integer resource.
            showPersonDialog(
                adultUserCount = searchParameter.searchParameter.adultCount,
                childUserCount = searchParameter.searchParameter.childCount,
                maxAdultUserCount = resources.getInteger(R.integer.max_available_ticket_count),
                maxChildUserCount = resources.getInteger(R.integer.max_available_ticket_count),
                totalUserCount = resources.getInteger(R.integer.max_available_ticket_count)
            )
        }

        // The condition spinner appears only when isEtokuDisplayed is true, the same flag passed
        // to the condition dialog as eExpressTicket.
        searchConditionSpinner.visibility = if (viewModel.isEtokuDisplayed) {
            View.VISIBLE
        } else {
            View.GONE
        }

        stationToggleButton.setOnClickListener { swapStations() }

        _binding.forDetailsLinkView.apply {
            val wording = SpannableStringBuilder().apply {
                val span = UnderlineSpan()
                // The builder is new, so start is 0 and the underline covers the whole text.
                val start = length

                // Here, text resolves to the TextView's current text, because the builder has no
                // text property of its own.
                append(text.toString())
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            text = wording
            setOnClickListener { openUrl("https://railway.example/nozomi/") }
        }.also { forDetailsLinkView = it }
    }

    override fun initViews() {

        // Points the base class's trip ID and spinner fields at views inside the included search
        // layout.
        tripIDLayout = _binding.trainNonReservedSeatSearchSeat.searchTripIdInclude.tripIdContainer
        tripIDTextInputLayout = _binding.trainNonReservedSeatSearchSeat.searchTripIdInclude.searchTripIdTextInputLayout
        tripIDEditText = _binding.trainNonReservedSeatSearchSeat.searchTripIdInclude.searchTripIdEditText
        searchConditionSpinner = _binding.trainNonReservedSeatSearchSeat.searchDetailSpinner
        searchPersonSpinner = _binding.trainNonReservedSeatSearchSeat.searchPersonSpinner
    }

    override fun setupDateViews() {
        calendarSpinner.setDateList(viewModel.dateItems)
        // With no date chosen yet, the screen's default departure date is used as the lookup key
        // instead.
        val date = searchParameter.searchParameter.dateValue.ifEmpty { viewModel.defaultDepDate }
        // If the wanted date is not in dateItems, the last item is selected. For example, with
        // three items and no match, the third is shown.
        calendarSpinner.selectedDateItem = viewModel.dateItems.findItem(date) ?: viewModel.dateItems.value.last()
    }

    override fun setupConditionSpinner() {
        val initSelectPosition = viewModel.recentStations.lastIndex

        // A zero nameRes becomes an empty label instead of being dropped, so each spinner position
        // stays aligned with its station for stationCodeAt.
        departureSpinner.setItems(
            viewModel.stations.map { if (it.nameRes != 0) getString(it.nameRes) else "" },
            initSelectPosition
        )
        arrivalSpinner.setItems(
            viewModel.stations.map { if (it.nameRes != 0) getString(it.nameRes) else "" },
            initSelectPosition
        )

        // Restores each spinner from the station code saved in searchParameter, so earlier choices
        // come back after a refresh.
        departureSpinner.selectedPosition = viewModel.indexOfStation(searchParameter.departureStationCode)
        arrivalSpinner.selectedPosition = viewModel.indexOfStation(searchParameter.arrivalStationCode)
    }

    override fun onSeatTypeSelected() {}

    override fun setupSeatTypesSpinner() {
        // When the flag is false, the trip ID layout's visibility is left as it is and its text is
        // not set.
        if (viewModel.isBusinessTripNoDisplayed) {
            tripIDLayout.visibility = View.VISIBLE
            tripIDEditText.setText(searchParameter.searchParameter.seatGrade)
        }
    }

    override fun setupPersonSpinner() {
        // The only person-spinner setup done here is returning the form to its top.
        scrollView.scrollY = 0
    }

    /**
     * The first three condition flags are fixed to false, matching the false flags passed to
     * showConditionDialog.
     */
    override fun onConditionChanged() = updateConditionSpinner(
        false,
        false,
        false,
        searchParameter.searchParameter.isReservedOnly
    )

    override fun onResume() {
        super.onResume()
        refreshViews()
        // Registering after refreshViews means any text set during the refresh is not passed back
        // through the watcher. Removing it in onPause keeps it from being added twice.
        tripIDEditText.addTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        tripIDEditText.removeTextChangedListener(textWatcher)
    }

    override fun updateSummary() {
        refreshPersonSpinner()
    }

    /**
     * The trip ID field is handled by setupSeatTypesSpinner and the watcher, so this hook does
     * nothing.
     */
    override fun setupTripIDInput() {}

    // Hides the keyboard and lets the scroll view handle the touch itself.
    private fun dismissSpinnersOnTouch() = false.also { hideKeyboardAndFocus() }

    private fun swapStations() {
        // Both positions are read before either is written; otherwise the first assignment would
        // overwrite the value needed by the second.
        val departurePosition = departureSpinner.selectedPosition
        val arrivalPosition = arrivalSpinner.selectedPosition

        departureSpinner.selectedPosition = arrivalPosition
        arrivalSpinner.selectedPosition = departurePosition

        searchParameter.apply {
            // Codes follow the swapped positions. For example, departure 1 and arrival 4 become
            // departure stationCodeAt(4) and arrival stationCodeAt(1).
            departureStationCode = viewModel.stationCodeAt(arrivalPosition)
            arrivalStationCode = viewModel.stationCodeAt(departurePosition)
        }
    }

    /**
     * This throws if no date item is selected. The seat grade is sent only when the business trip
     * number is displayed, otherwise null. Station codes are read from the spinners' current positions, not from
     * the stored parameter.
     */
    fun buildSearchParameter() = TrainNonReservedSeatSearchParameter(
        dateValue = calendarSpinner.selectedDateItem!!.requestValue,
        isIncludeUnreserved = calendarSpinner.selectedDateItem!!.getIsWithToday(),
        isReservedSeatsOnly = calendarSpinner.selectedDateItem!!.getIsAvailable(),
        adultCount = searchParameter.searchParameter.adultCount,
        childCount = searchParameter.searchParameter.childCount,
        seatGrade = if (viewModel.isBusinessTripNoDisplayed) {
            // seatGrade holds the trip ID text that the watcher copied from tripIDEditText.
            searchParameter.searchParameter.seatGrade
        } else {
            null
        },
        isReservedOnly = searchParameter.searchParameter.isReservedOnly,
        isSleeperSeat = searchParameter.searchParameter.isSleeperSeat,
        isGreenCar = searchParameter.searchParameter.isGreenCar,
        isDisabledSeat = searchParameter.searchParameter.isDisabledSeat,
        departureStationCode = viewModel.stationCodeAt(departureSpinner.selectedPosition),
        arrivalStationCode = viewModel.stationCodeAt(arrivalSpinner.selectedPosition)
    )

    companion object {
        // Stores the view model under the same class-name key that onCreate reads back with
        // getSerializable.
        fun newInstance(viewModel: TrainNonReservedSeatSearchViewModel): TrainNonReservedSeatSearchFragment = TrainNonReservedSeatSearchFragment().apply {
            arguments = bundleOf(
                TrainNonReservedSeatSearchViewModel::class.java.simpleName to viewModel
            )
        }
    }
}
