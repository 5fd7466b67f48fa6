/*
 * Copies the values of a TrainNumberSearchScreen into fields once, in init, and then serves them
 * read-only through getters; nothing outside init changes any field. The departure and arrival
 * pickers list the recently used stations first and the screen's stations after them, and the
 * index lookups turn a station code into a position in that combined list. Each of the two
 * connection pickers is a TransitStation built by createTransitStation, and every query about it
 * takes a TrainNumberParameterSetType. For DEPARTURE those queries return false, null or an empty
 * list. Train codes are picked per type from three lists in the same way.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import android.content.Context
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.reserve.TrainNumberSearchFragment.TrainNumberParameterSetType
import jp.co.jalrelin.exreserve.fragment.reserve.TrainNumberSearchFragment.TrainNumberParameterSetType.CONNECTION1
import jp.co.jalrelin.exreserve.fragment.reserve.TrainNumberSearchFragment.TrainNumberParameterSetType.CONNECTION2
import jp.co.jalrelin.exreserve.fragment.reserve.TrainNumberSearchFragment.TrainNumberParameterSetType.DEPARTURE
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.RecentlyUsedStationManager
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.enums.RoundTripDisplayType
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.DateItemList
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.reservation.ReserveFlowState
import jp.co.jalrelin.exreserve.model.reservation.TransitStation
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen

/**
 * context and screen are constructor parameters only, not properties, so they are read during init
 * and not kept; flowState is read once there too.
 */
class TrainNumberSearchViewModel(
    context: Context,
    screen: TrainNumberSearchScreen,
    language: LocalizeLanguage,
    flowState: ReserveFlowState = ReserveFlowState()
) : Serializable {
    private val language: LocalizeLanguage

    fun getCaption(): Caption = caption
    @Suppress("PropertyName")
    private val caption: Caption
    /**
     * Both flags start true, and init sets one false only when that side's combined choice list
     * has exactly one entry.
     */
    private var departureSelectable: Boolean = true
    private var arrivalSelectable: Boolean = true

    fun isDepartureSelectable() = departureSelectable
    fun isArrivalSelectable() = arrivalSelectable

//    region 駅
    private val stationLimit: Int
    fun getStationLimit() = stationLimit
    fun getRecentStations() = recentStations
    fun getDepartureStations() = departureStationsFiltered
    fun getArrivalStations() = arrivalStationsFiltered

    /**
     * Each list is the recent stations followed by the screen's stations, and flatten does not
     * remove duplicates, so picker positions count the recent entries first.
     */
    private var departureStationsFiltered: List<StationCode>
    private var arrivalStationsFiltered: List<StationCode>
    private var recentStations: List<StationCode>

    /// 予め出発駅、到着駅で設定されている駅リスト
    private var departureStations: List<StationCode>
    private var arrivalStations: List<StationCode>

    /**
     * An empty code maps to row 0, and a code that is not in the list gives -1 from indexOf.
     * Example: recent [A, B] and screen stations [C, D] give [A, B, C, D], so "C" maps to 2.
     */
    fun indexOfDepartureStation(stationCode: String): Int = if (stationCode.isEmpty()) {
        0
    } else departureStationsFiltered.map(StationCode::code).indexOf(stationCode)

    fun indexOfArrivalStation(stationCode: String): Int = if (stationCode.isEmpty()) {
        0
    } else arrivalStationsFiltered.map(StationCode::code).indexOf(stationCode)

    /**
     * position must be inside departureStationsFiltered, or list indexing throws
     * IndexOutOfBoundsException.
     */
    @Suppress("unused")
    fun getDepartureStationCode(position: Int): String {
        return departureStationsFiltered[position].code
    }

    @Suppress("unused")
    fun getArrivalStationCode(position: Int): String {
        return arrivalStationsFiltered[position].code
    }

    private val connection1Station: TransitStation
    private val connection2Station: TransitStation

    /**
     * DEPARTURE has no TransitStation and returns false; the two connection types return that
     * station's isTransferPoint.
     */
    fun isConnectionEnabled(type: TrainNumberParameterSetType): Boolean {
        val station = when (type) {
            CONNECTION1 -> connection1Station
            CONNECTION2 -> connection2Station
            else -> return false
        }
        return station.isTransferPoint
    }

    /**
     * isDestination holds the screen's isJointSt1Multiple or isJointSt2Multiple, which init passes
     * into createTransitStation.
     */
    fun hasTransferStation(type: TrainNumberParameterSetType): Boolean {
        val station = when (type) {
            CONNECTION1 -> connection1Station
            CONNECTION2 -> connection2Station
            else -> return false
        }
        return station.isDestination
    }

    /**
     * An empty name falls back to getSelectedIndex, and to 0 when that is null. A non-empty name
     * is looked up in getStationNames and gives -1 when absent, which is always the case for
     * DEPARTURE because its name list is empty.
     */
    fun indexOfStation(
        stationName: String, type: TrainNumberParameterSetType,
    ) = if (stationName.isEmpty()) getSelectedIndex(type) ?: 0
    else getStationNames(type).indexOf(stationName)

    fun getSelectedIndex(type: TrainNumberParameterSetType): Int? {
        val station = when (type) {
            CONNECTION1 -> connection1Station
            CONNECTION2 -> connection2Station
            else -> return null
        }
        return station.lineIndex
    }

    fun getStationNames(type: TrainNumberParameterSetType): List<String> {
        val station = when (type) {
            CONNECTION1 -> connection1Station
            CONNECTION2 -> connection2Station
            else -> return emptyList()
        }
        return station.stationListForDisplay
    }

    /**
     * Names go in this order: recent station names, then the unspecified entry when hasNone is
     * true, then the names of stationList. Example: two recent names with hasNone true give [r1,
     * r2, unspecified, …] and noneIndex 2; with hasNone false, noneIndex is null.
     */
    private fun createTransitStation(
        context: Context,
        recentStationNames: List<String>,
        stationList: List<StationCode>,
        hasNone: Boolean,
        isDestination: Boolean,
    ): TransitStation {

        val stationNames: MutableList<String> = mutableListOf()

        // 最近使った駅
        if (recentStationNames.isNotEmpty()) {
            stationNames.addAll(recentStationNames)
        }

        // ない
        val noneIndex = if (hasNone) {
            stationNames.add(context.getString(R.string.unspecified))
            stationNames.size - 1
        } else null

        stationNames.addAll(stationList.map { StationCode.getName(context, it) })

        return TransitStation(stationNames, noneIndex, hasNone, isDestination)
    }
//    endregion

    //    region 列車番号
    fun getTrainCode(position: Int, type: TrainNumberParameterSetType) = when (type) {
        DEPARTURE -> departureTrainCodes
        CONNECTION1 -> connection1TrainCodes
        CONNECTION2 -> connection2TrainCodes
    }[position].code

    /**
     * As with stations, an empty code gives 0 and an unknown code gives -1.
     */
    fun indexOfTrainCode(
        trainCode: String, type: TrainNumberParameterSetType,
    ) = if (trainCode.isEmpty()) {
        0
    } else {
        val trainCodes = when (type) {
            DEPARTURE -> departureTrainCodes
            CONNECTION1 -> connection1TrainCodes
            CONNECTION2 -> connection2TrainCodes
        }
        trainCodes.map { it.code }.indexOf(trainCode)
    }

    fun getDepartureTrainCodes() = departureTrainCodes

    fun getConnection1TrainCodes() = connection1TrainCodes

    fun getConnection2TrainCodes() = connection2TrainCodes
//    endregion

    // 往復フラグ
    private var hasRoundTrip: Boolean
    fun isRoundTrip() = hasRoundTrip

    // 指定列車フラグ
    private var hasSpecifiedTrain: Boolean
    fun isHasSpecifiedTrain() = hasSpecifiedTrain

    // 接続フラグ
    private var hasConnectionFlag: Boolean
    fun hasConnectionFlag() = hasConnectionFlag

    private var hasTransfer: Boolean
    fun hasTransfer() = hasTransfer

    // 装備指定
    private var hasEquipmentFilter: Boolean
    fun hasEquipmentFilter() = hasEquipmentFilter

    private var isFlowStart: Boolean

    // 日付
    private val dateItemList: DateItemList
    fun getDateItemList() = dateItemList
    private var selectedDate: String

    private var adultCount: Int
    private var childCount: Int
    fun getAdultCount() = adultCount

    fun getChildCount() = childCount

    private var maxTrainCount: Int
    private var seatCount: Int
    fun getSeatCount() = seatCount
    fun getMaxTrainCount() = maxTrainCount

    private val equipmentTypes: List<SelectEquipmentType>
    fun getEquipmentTypes() = equipmentTypes

    /*往復種別*/
    fun getRoundTripDisplayType() = roundTripDisplayType
    private val roundTripDisplayType: RoundTripDisplayType
    private val departureTrainCodes: List<TrainCode>
    private val connection1TrainCodes: List<TrainCode>
    private val connection2TrainCodes: List<TrainCode>

    private var hasDepartureFlag: Boolean

    private var searchParameter: TrainNumberSearchParameter

    fun getSearchParameter() = searchParameter

    private var selectedTime: String
    fun getSelectedTime() = selectedTime

    fun getSelectedDate() = selectedDate

    /**
     * Every property without an initializer has to be assigned here. selectedDate and selectedTime
     * first get "" and are overwritten with screen values near the end.
     */
    init {
        this.language = language
        this.caption = screen.caption
        this.stationLimit = screen.equipmentDisplayFlag

        this.selectedDate = ""
        this.selectedTime = ""

        this.hasRoundTrip = screen.isRswp240Page()
        this.isFlowStart = flowState.isRoundTripBackward()

        this.dateItemList = screen.dateItemList

        this.departureStations = screen.depStationChoices
        this.arrivalStations = screen.depStationChoices
        // These combined lists only decide selectability. A total of exactly one choice turns the
        // matching flag off.
        val departureStationChoices = listOf(screen.depStationChoices, screen.depStations)
            .flatten()
        val arrivalStationChoices = listOf(screen.arrStationChoices, screen.arrStations)
            .flatten()

        if (departureStationChoices.size == 1) {
            this.departureSelectable = false
        }

        if (arrivalStationChoices.size == 1) {
            this.arrivalSelectable = false
        }

        // Recent stations are read once, at construction, so changes made later are not seen by
        // this instance.
        this.recentStations = RecentlyUsedStationManager.getRecentlyUsedStations(context)
        this.departureStationsFiltered = listOf(recentStations, screen.depStations).flatten()
        this.arrivalStationsFiltered = listOf(recentStations, screen.arrStations).flatten()
        // The recent station names are built once and shared by both connection pickers, so both
        // start with the same names.
        val stationCodes = ArrayList<String>().apply {
            recentStations.forEach { stationCode ->
                add(StationCode.getName(context, stationCode))
            }
        }

        // The screen's hasJointSt1 becomes hasNone and isJointSt1Multiple becomes isDestination;
        // connection 2 uses its own pair the same way.
        this.connection1Station = createTransitStation(
            context, stationCodes, screen.jointSt1Stations,
            screen.hasJointSt1, screen.isJointSt1Multiple
        )

        this.connection2Station = createTransitStation(
            context, stationCodes, screen.jointSt2Stations,
            screen.isJointSt2, screen.isJointSt2Multiple
        )

        // trainCodes1, trainCodes2 and trainCodes3 feed DEPARTURE, CONNECTION1 and CONNECTION2 in
        // that order, matching the whens in getTrainCode and indexOfTrainCode.
        this.departureTrainCodes = screen.trainCodes1
        this.connection1TrainCodes = screen.trainCodes2
        this.connection2TrainCodes = screen.trainCodes3

        this.searchParameter = screen.searchParameter
        this.roundTripDisplayType = screen.roundTripDisplayType

        this.hasDepartureFlag = screen.isRoundTrip
        this.hasConnectionFlag = screen.isBusinessTrip

        this.maxTrainCount = screen.adultCountValue
        this.seatCount = screen.childCountValue

        this.adultCount = screen.adultCountNumValue
        this.childCount = screen.childCountNumValue

        this.hasSpecifiedTrain = screen.isEtokuCheckDisplayed
        this.hasTransfer = screen.isSmokingClassDisplay
        this.hasEquipmentFilter = screen.isTravel

        // Replaces the "" placeholders set at the start of init.
        this.selectedDate = screen.defaultDepDate
        this.selectedTime = screen.suspensionUrl

        this.equipmentTypes = screen.equipmentTypes
    }
}
