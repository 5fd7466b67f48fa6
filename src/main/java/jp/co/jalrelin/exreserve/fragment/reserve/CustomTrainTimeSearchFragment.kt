/*
 * Drives a train time search screen whose starting values come from a saved custom search entry,
 * keeping its own copy of the search state in customTrainSearchParameter alongside the base
 * class's searchParameter. On first creation loadCustomSearch reads the entry picked by the index
 * argument and fills that copy. onViewCreated and setupConditionSpinner then push its values into
 * the spinners, and the condition and person dialogs write the user's choices back into it.
 * buildSearchParameter gathers the final request from the spinners, the view model and both
 * parameter objects. The copy is written to and read from saved state through the matching state
 * saver, so recreation restores it instead of reloading it.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.evernote.android.state.State
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchConditionDialogFragment
import jp.co.jalrelin.exreserve.fragment.dialog.TrainSearchPersonDialogFragment
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.model.parameter.BaseSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.realm.legacy.DatabaseManager
import jp.co.jalrelin.exreserve.realm.model.CustomSearch
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

/**
 * カスタム検索（時刻検索）画面UIを制御します。
 */
@Suppress("RemoveRedundantQualifierName")
class CustomTrainTimeSearchFragment : TrainTimeSearchFragment() {

    companion object {
        /**
         * Puts the view model under its class's simple name and the index under
         * arg_custom_search_index; a null index is stored as a null value, which loadCustomSearch
         * later reads as 0.
         */
        fun newInstance(trainTimeSearchViewModel: TrainTimeSearchViewModel, searchIndex: Int?): CustomTrainTimeSearchFragment {
            return CustomTrainTimeSearchFragment().apply {
                this.arguments = bundleOf(
                    TrainTimeSearchViewModel::class.java.simpleName to trainTimeSearchViewModel,
                    "arg_custom_search_index" to searchIndex
                )
            }
        }
    }

    /**
     * Marked for the state saver, which stores it as a Serializable; loadCustomSearch and the
     * dialogs change its contents rather than replacing the instance.
     */
    @State
    var customTrainSearchParameter = TrainSearchFragment.TrainSearchCommonParameter()

    private var customSearchLoaded = false

    /**
     * The first and last flags count only when the view model reports a transfer, checked through
     * hasTransfer and isHasTransfer respectively.
     */
    override fun onConditionChanged() {
        updateConditionSpinner(
            customTrainSearchParameter.searchParameter.isTicketType && viewModel.hasTransfer(),
            customTrainSearchParameter.searchParameter.isGreenCar,
            customTrainSearchParameter.searchParameter.isSleeperSeat,
            customTrainSearchParameter.searchParameter.isReservedOnly && viewModel.isHasTransfer()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Loading runs before super.onCreateView, so the loaded values are already in place while
        // the base class builds the view.
        if (savedInstanceState == null && !customSearchLoaded) {
            loadCustomSearch()
        }
        customSearchLoaded = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The time spinner takes hour from stationCode, minute from remark, and position 1 for a
        // round trip or 0 otherwise; buildSearchParameter reads them back the same way, so
        // position 1 becomes roundTrip = true.
        timeSpinner.hour = customTrainSearchParameter.searchParameter.stationCode
        timeSpinner.minute = customTrainSearchParameter.searchParameter.remark
        timeSpinner.arrivalPosition = (if (customTrainSearchParameter.searchParameter.isRoundTrip) 1 else 0)

        // A pick on the departure spinner sets the arrival code, and a pick on the arrival spinner
        // sets the departure code. Each looks the position up in the list its spinner shows.
        departureStationSpinner.setOnSpinnerItemClickListener { _, position ->
            customTrainSearchParameter.arrivalStationCode = viewModel.getDepartureStationCode(position)
        }
        arrivalStationSpinner.setOnSpinnerItemClickListener { _, position ->
            customTrainSearchParameter.departureStationCode = viewModel.getArrivalStationCode(position)
        }
        stationExchangeImageView.setOnClickListener { onSwapClicked(it) }
    }

    override fun buildSearchParameter(): TrainTimeSearchParameter {
        // seatGrade is sent only when hasConnectionFlag2 is true; otherwise the request carries
        // null.
        val seatGrade: String? = if (viewModel.hasConnectionFlag2()) {
            searchParameter.searchParameter.seatGrade
        } else null

        // The !! throws if the calendar has no selected date, so this must only run once a date is
        // selected.
        val selectedDateItem: DateItem = calendarSpinner.selectedDateItem!!
        // Sources are mixed: date, time and person counts come from the spinners, the station
        // lists from the view model, the unqualified departureStationCode and arrivalStationCode
        // from inherited properties, several flags from the base searchParameter, and the rest
        // from customTrainSearchParameter.
        return TrainTimeSearchParameter(
            dateValue = selectedDateItem.requestValue,
            stationCode = timeSpinner.hour,
            stationName = timeSpinner.minute,
            roundTrip = (timeSpinner.arrivalPosition == 1),
            departureStationCode = departureStationCode,
            arrivalStationCode = arrivalStationCode,
            reservedOnly = searchParameter.searchParameter.isFixedSeat,
            adultCount = searchPersonSpinner.adultsCount,
            childCount = searchPersonSpinner.childrenCount,
            greenCar = customTrainSearchParameter.searchParameter.isTicketType,
            fixedSeat = customTrainSearchParameter.searchParameter.isUnreserved,
            ticketType = customTrainSearchParameter.searchParameter.isReservedOnly,
            rideOnDay = customTrainSearchParameter.searchParameter.isSleeperSeat,
            sleeperSeat = customTrainSearchParameter.searchParameter.isGreenCar,
            disabledSeat = searchParameter.searchParameter.isDisabledSeat,
            seatGrade = seatGrade,
            hours = viewModel.getDepartureStations(),
            minutes = viewModel.getArrivalStations(),
            selectedEquipmentTypeCode = searchParameter.searchParameter.selectedEquipmentTypeCode
        )
    }

    override fun updateSummary() {
        // Runs after super, so any person counts the base summary puts on the spinner are replaced
        // by the stored adult and child counts.
        super.updateSummary()
        searchPersonSpinner.adultsCount = customTrainSearchParameter.searchParameter.adultCount
        searchPersonSpinner.childrenCount = customTrainSearchParameter.searchParameter.childCount
    }

    override fun showConditionDialog(
        eexDisplay: Boolean,
        etszDisplay: Boolean,
        kodamaTsubameDisplay: Boolean,
        noTransitDisplay: Boolean
    ) {

        // Opens nothing when a dialog with this tag is already in the fragment manager.
        if (parentFragmentManager.findFragmentByTag(TrainSearchConditionDialogFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()
            // The four display flags come from the caller, but the four current selections come
            // from customTrainSearchParameter, not from the base parameter.
            TrainSearchConditionDialogFragment.newInstance(
                TrainSearchConditionDialogFragment.TrainSearchConditionDialogInfo(
                    eexDisplay, etszDisplay, kodamaTsubameDisplay, noTransitDisplay,
                    customTrainSearchParameter.searchParameter.isTicketType, customTrainSearchParameter.searchParameter.isGreenCar,
                    customTrainSearchParameter.searchParameter.isSleeperSeat,
                    customTrainSearchParameter.searchParameter.isReservedOnly
                )

            ).apply {
                // Only the last four callback values are kept. They are stored before
                // onConditionChanged runs, so the spinner is rebuilt from the new selections.
                setOnConditionSelectedListener { _, _, _, _, ticketType, greenCar, sleeperSeat, reservedOnly ->
                    customTrainSearchParameter.searchParameter.isTicketType = ticketType
                    customTrainSearchParameter.searchParameter.isGreenCar = greenCar
                    customTrainSearchParameter.searchParameter.isSleeperSeat = sleeperSeat
                    customTrainSearchParameter.searchParameter.isReservedOnly = reservedOnly

                    onConditionChanged()
                }
            }.show(parentFragmentManager, TrainSearchConditionDialogFragment::class.java.simpleName)
        }
    }

    /**
     * The dialog's starting counts come from customTrainSearchParameter and its last limit from
     * the max_available_ticket_count resource, alongside fixedMax and maxTotalCount from the
     * caller.
     */
    override fun showPersonDialog(adultCount: Int, childCount: Int, fixedMax: Int, maxTotalCount: Int, maxCount: Int) {
        if (parentFragmentManager.findFragmentByTag(TrainSearchPersonDialogFragment::class.java.simpleName) == null) {
            hideKeyboardAndFocus()
            TrainSearchPersonDialogFragment.newInstance(
                TrainSearchPersonDialogFragment.TrainSearchPersonDialogInfo(
                    customTrainSearchParameter.searchParameter.adultCount, customTrainSearchParameter.searchParameter.childCount, fixedMax,
                    maxTotalCount, resources.getInteger(R.integer.max_available_ticket_count)
                )
            ).apply {
                // Stores the chosen counts before updateSummary, because updateSummary copies the
                // stored counts onto the spinner again after the base summary update.
                setOnCountSelectedListener { adults, children ->
                    customTrainSearchParameter.searchParameter.adultCount = adults
                    customTrainSearchParameter.searchParameter.childCount = children
                    searchPersonSpinner.setPersonCount(adults.toString(), children.toString())
                    updateSummary()
                }
            }.show(parentFragmentManager, TrainSearchPersonDialogFragment::class.java.simpleName)
        }
    }

    override fun setupConditionSpinner() {
        super.setupConditionSpinner()
        // Runs after super so these positions replace the defaults set by the base class.
        // Each spinner is matched against the indices of the list it shows.
        departureStationSpinner.selectedPosition = viewModel.indexOfDepartureStation(customTrainSearchParameter.arrivalStationCode)
        arrivalStationSpinner.selectedPosition = viewModel.indexOfArrivalStation(customTrainSearchParameter.departureStationCode)
    }

    private fun loadCustomSearch() {
        // getInt returns 0 when the key is missing or holds null, and the Elvis fallback covers
        // null arguments, so every such case uses index 0.
        val customSearchIndex: Int = arguments?.getInt("arg_custom_search_index") ?: 0
        // When the entry at that index is null, nothing is changed and the default parameter stays
        // in place.
        val customSearch: CustomSearch = DatabaseManager.loadSearches()[customSearchIndex] ?: return

        // route and conditions each go through StationCode.fromCode and back to a code; a null
        // value falls back to the base class's matching station code.
        customTrainSearchParameter.arrivalStationCode =
            customSearch.route?.let {
                StationCode.fromCode(it).code
            } ?: searchParameter.arrivalStationCode
        customTrainSearchParameter.departureStationCode =
            customSearch.conditions?.let {
                StationCode.fromCode(it).code
            } ?: searchParameter.departureStationCode

        // isRoundTrip, isUnreserved, isReservedOnly and isGreenCar always come from the saved
        // entry, and isTicketType does so only when hasTransfer is true. The counts and the time
        // fields prefer the entry and fall back to the base. Date, fixed seat, seat grade,
        // disabled seat and equipment type always come from the base, and isSleeperSeat always
        // starts false.
        customTrainSearchParameter.searchParameter = BaseSearchParameter(
            dateValue = searchParameter.searchParameter.dateValue,
            stationCode = customSearch.summary ?: searchParameter.searchParameter.stationCode,
            remark = customSearch.detail ?: searchParameter.searchParameter.remark,
            isRoundTrip = customSearch.isActive,
            isFixedSeat = searchParameter.searchParameter.isFixedSeat,
            adultCount = customSearch.adultCount ?: searchParameter.searchParameter.adultCount,
            childCount = customSearch.childCount ?: searchParameter.searchParameter.childCount,
            isTicketType = (if (viewModel.hasTransfer()) customSearch.isNotified else searchParameter.searchParameter.isTicketType),
            seatGrade = searchParameter.searchParameter.seatGrade,
            isUnreserved = customSearch.isFavorite,
            isReservedOnly = customSearch.isReserved,
            isGreenCar = customSearch.isShared,
            isSleeperSeat = false,
            isDisabledSeat = searchParameter.searchParameter.isDisabledSeat,
            selectedEquipmentTypeCode = searchParameter.searchParameter.selectedEquipmentTypeCode
        )
    }

    private fun onSwapClicked(view: View) {
        swapStations()
    }

    private fun swapStations() {
        // Leaves both spinners and both codes unchanged whenever isArrivalAvailable is true.
        if (viewModel.isArrivalAvailable()) {
            return
        }
        // Both positions are read before either spinner changes, so the second assignment still
        // uses the original value: departure 2 and arrival 5 become departure 5 and arrival 2.
        val departurePosition: Int = departureStationSpinner.selectedPosition
        val arrivalPosition: Int = arrivalStationSpinner.selectedPosition
        departureStationSpinner.selectedPosition = arrivalPosition
        arrivalStationSpinner.selectedPosition = departurePosition

        // Codes are looked up from the swapped positions with the same pairing the spinner
        // listeners use, so the stored codes match what picking those items by hand would give.
        customTrainSearchParameter.arrivalStationCode = viewModel.getDepartureStationCode(arrivalPosition)
        customTrainSearchParameter.departureStationCode = viewModel.getArrivalStationCode(departurePosition)
    }
}
