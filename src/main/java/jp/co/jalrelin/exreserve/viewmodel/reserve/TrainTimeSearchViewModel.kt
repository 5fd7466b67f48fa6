/*
 * Copies the values of a TrainTimeSearchScreen into fields once, in init, and serves them through
 * getters. The one query that does work is isDateTimeValid, which passes a value to the date item
 * list. The departure and arrival station pickers list the recent stations before the screen's
 * "After" station lists, and codes map to positions the same way as in the train-number search.
 * The flow state is kept and exposed, as is a flag derived from it.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import android.content.Context
import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.RecentlyUsedStationManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.RoundTripDisplayType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.DateItemList
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

/**
 * context is used only in init to read the recent stations and is not stored.
 */
class TrainTimeSearchViewModel(
    context: Context, screen: TrainTimeSearchScreen, language: LocalizeLanguage, flowState: ReserveFlowState = ReserveFlowState()
) : Serializable {

    /**
     * Taken from screen.systemDateTime and nullable, so callers of getDate must handle null.
     */
    private val date: Date?
    fun getDate() = date
    private val caption: Caption
    fun getCaption() = caption
    private var departureAvailable: Boolean = true
    private var arrivalAvailable: Boolean = true

    fun isDepartureAvailable() = departureAvailable
    fun isArrivalAvailable() = arrivalAvailable

    private val isOneWay: Boolean
    fun isOneWay() = isOneWay
    /**
     * Several getters read fields whose names differ from their own: isHasTransfer returns
     * hasSpecifiedTrain, hasTransferFlag returns hasConnectionFlag, and hasChildFlag2 returns
     * hasEquipmentFilter.
     */
    fun isHasTransfer() = hasSpecifiedTrain
    private val hasTransfer: Boolean
    fun hasTransfer() = hasTransfer
    fun hasTransferFlag() = hasConnectionFlag
    fun hasChildFlag2() = hasEquipmentFilter
    private val hasSpecifiedTrain: Boolean
    private val hasEquipmentFilter: Boolean
    private val hasConnectionFlag: Boolean

//    region 駅
    private val stationLimit: Int
    fun getStationLimit() = stationLimit
    fun getRecentStations() = recentStations
    fun getDepartureStationList() = departureStationsFiltered
    fun getArrivalStationList() = arrivalStationsFiltered

    private val arrivalStationsFiltered: List<StationCode>
    private val recentStations: List<StationCode>
    /**
     * These hold strings, not StationCodes. Init fills them with copies of screen.depTimeList and
     * screen.depMinuteList, so they are separate from the screen's lists, while the getters hand
     * out these mutable ArrayLists directly.
     */
    private val departureStations: ArrayList<String>
    private val arrivalStations: ArrayList<String>

    private val departureStationsFiltered: List<StationCode>

    /**
     * An empty code gives 0 and an unknown code gives -1. Positions count the recent stations
     * first, then depStationsAfter.
     */
    fun indexOfDepartureStation(stationCode: String): Int =
        if (stationCode.isEmpty()) {
            0
        } else departureStationsFiltered.map(StationCode::code).indexOf(stationCode)

    fun indexOfArrivalStation(stationCode: String): Int =
        if (stationCode.isEmpty()) {
            0
        } else arrivalStationsFiltered.map(StationCode::code).indexOf(stationCode)

    /**
     * position must be inside departureStationsFiltered, or indexing throws.
     */
    @Suppress("unused")
    fun getDepartureStationCode(position: Int): String {
        return departureStationsFiltered[position].code
    }

    @Suppress("unused")
    fun getArrivalStationCode(position: Int): String {
        return arrivalStationsFiltered[position].code
    }

    fun getDepartureStations() = departureStations

    fun getArrivalStations() = arrivalStations
//    endregion

//    region 時間
    private var selectedTime: String
    fun getDateItemList() = dateItemList
    private val dateItemList: DateItemList

    /**
     * The dateTime value, null included, is passed as is to dateItemList.isItemSelectable, which
     * decides the result.
     */
    fun isDateTimeValid(dateTime: String?) = dateItemList.isItemSelectable(dateTime)

    fun getSelectedTime() = selectedTime
//    endregion

    private val maxTrainCount: Int
    private val seatCount: Int
    fun getMaxTrainCount() = maxTrainCount
    fun getSeatCount() = seatCount

    private val equipmentTypes: List<SelectEquipmentType>
    fun getEquipmentTypes() = equipmentTypes
    private val roundTripDisplayType: RoundTripDisplayType

    /*大人*/
    private val adultCount: Int
    fun getAdultCount() = adultCount

    /*子供*/
    private val childCount: Int
    fun getChildCount() = childCount

    private var hasRoundTrip: Boolean
    fun getRoundTripDisplayType() = roundTripDisplayType

    private val hasDepartureFlag: Boolean
    fun hasDepartureFlag() = hasDepartureFlag

    private var hasConnectionFlag2: Boolean
    fun hasConnectionFlag2() = hasConnectionFlag2

    private var searchParameter: TrainTimeSearchParameter
    fun getSearchParameter() = searchParameter

    private val flowState: ReserveFlowState
    fun getFlowState() = flowState

    private val isFlowStart: Boolean
    fun isFlowStart() = isFlowStart

    private val language: LocalizeLanguage

    /**
     * Every property without an initializer is assigned once here. selectedTime is set to "" first
     * and replaced by screen.defaultDepDate at the end.
     */
    init {
        this.language = language

        this.flowState = flowState
        this.date = screen.systemDateTime
        this.isOneWay = screen.isRswp240Page()
        this.isFlowStart = flowState.isRoundTripBackward()
        this.caption = screen.caption

        this.maxTrainCount = screen.adultCountValue
        this.seatCount = screen.childCountValue

        this.adultCount = screen.adultCountNumValue
        this.childCount = screen.childCountNumValue

        this.hasSpecifiedTrain = screen.isEtokuDisplayed
        this.hasTransfer = screen.isSmokingClassDisplayed
        this.hasEquipmentFilter = screen.isNoTransitDisplayed
        this.hasConnectionFlag = screen.isKodamaTsubameFreeDisplayed
        this.stationLimit = screen.equipmentDisplayFlagValue

        this.selectedTime = ""

        this.dateItemList = screen.depDateItems

        this.departureStations = ArrayList(screen.depTimeList)
        this.arrivalStations = ArrayList(screen.depMinuteList)

        // The Before and After lists are combined only to count choices; exactly one choice marks
        // that side unavailable.
        val departureStationChoices = listOf(screen.depStationsBefore, screen.depStationsAfter).flatten()
        val arrivalStationChoices = listOf(screen.arvStationsBefore, screen.arvStationsAfter).flatten()

        if (departureStationChoices.size == 1) {
            departureAvailable = false
        }

        if (arrivalStationChoices.size == 1) {
            arrivalAvailable = false
        }

        // Read once at construction. The filtered lists use only the "After" station lists behind
        // the recent stations, so the "Before" lists affect availability only.
        this.recentStations = RecentlyUsedStationManager.getRecentlyUsedStations(context)
        this.departureStationsFiltered = listOf(recentStations, screen.depStationsAfter).flatten()
        this.arrivalStationsFiltered = listOf(recentStations, screen.arvStationsAfter).flatten()
        this.searchParameter = screen.searchParameter
        this.roundTripDisplayType = screen.roundTripDisplayType

        this.hasRoundTrip = screen.isRoundTripChecked
        this.hasDepartureFlag = screen.isBusinessTripNoDisplayed
        this.hasConnectionFlag2 = screen.isTravel

        this.selectedTime = screen.defaultDepDate

        this.equipmentTypes = screen.equipmentTypes
    }

}
