/*
 * Holds the criteria of one train search, built either field by field or from one of three
 * search-parameter objects, each of which fixes type and maps its own fields onto the shared set.
 * Time and direction are the only mutable state: setTime rewrites both, hour and minute parse time
 * back apart, isArrival tests direction against one literal, and localize replaces direction with
 * the converter's text. Because localize changes direction, isArrival is true afterwards only if
 * the converter returns that literal unchanged.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.parameter.TrainNonReservedSeatSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainNumberSearchParameter
import jp.co.jalrelin.exreserve.model.parameter.TrainTimeSearchParameter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.DateUtil

class SearchParams : Localizable, Serializable {
    /**
     * Null when a TrainTimeSearchParameter has an empty dateValue, or when null is passed to the
     * primary constructor.
     */
    private val date: Date?
    private var time: String?
    private var direction: String?
    val departureStation: StationCode
    val arrivalStation: StationCode
    private val adultCount: Int
    private val childCount: Int
    private val trainNumber: String?
    private val hasUnreservedSeats: Boolean
    private val hasCommuterPass: Boolean
    private val isSleeper: Boolean
    private val isReservedOnly: Boolean
    private val isWheelChair: Boolean
    private val isSmoking: Boolean
    private val selectedEquipmentTypeCode: String
    /**
     * The primary constructor keeps the list instance it is given, so later changes to that list
     * show up here.
     */
    val hours: ArrayList<String>
    val minutes: ArrayList<String>
    /**
     * Null only when the primary constructor is called without a type; each other constructor sets
     * its own SearchType.
     */
    val type: SearchType?

    enum class SearchType {
        TRAIN_TIME, TRAIN_NUMBER, TRAIN_NON_RESERVED_SEAT
    }

    /**
     * Splits time on colons and takes the first piece, so "9:05" gives "9". Null while time is
     * null, which the non-reserved-seat and train-number constructors leave it.
     */
    val hour: String?
        get() = time?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)

    /**
     * For "9:05" this gives "05". If time has no second piece, e.g. "9:" whose trailing empty
     * piece is dropped, get(1) throws ArrayIndexOutOfBoundsException.
     */
    val minute: String?
        get() = time?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(1)

    /**
     * True only when direction equals the literal that setTime picks for calendarField 1; a null
     * direction gives false.
     */
    val isArrival: Boolean
        get() = direction != null && direction == "\u5230\u7740"

    /**
     * Stores every argument as given without validation; the other constructors all delegate here.
     */
    constructor(
        date: Date?,
        time: String?,
        direction: String?,
        departureStation: StationCode,
        arrivalStation: StationCode,
        adultCount: Int,
        childCount: Int,
        trainNumber: String?,
        hasUnreservedSeats: Boolean,
        hasCommuterPass: Boolean,
        isSleeper: Boolean,
        isReservedOnly: Boolean,
        isWheelChair: Boolean = false,
        isSmoking: Boolean = false,
        selectedEquipmentTypeCode: String = "00",
        hours: ArrayList<String> = ArrayList(),
        minutes: ArrayList<String> = ArrayList(),
        type: SearchType? = null
    ) {
        this.date = date
        this.time = time
        this.direction = direction
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
        this.adultCount = adultCount
        this.childCount = childCount
        this.trainNumber = trainNumber
        this.hasUnreservedSeats = hasUnreservedSeats
        this.hasCommuterPass = hasCommuterPass
        this.isSleeper = isSleeper
        this.isReservedOnly = isReservedOnly
        this.isWheelChair = isWheelChair
        this.isSmoking = isSmoking
        this.selectedEquipmentTypeCode = selectedEquipmentTypeCode
        this.hours = hours
        this.minutes = minutes
        this.type = type
    }

    /**
     * Leaves time and direction null, so hour and minute return null and isArrival is false;
     * commuter pass, sleeper and wheelchair are fixed to false.
     */
    constructor(
        searchParameter: TrainNonReservedSeatSearchParameter
    ) : this(
        date = DateUtil.toDate(searchParameter.dateValue),
        time = null,
        direction = null,
        departureStation = StationCode.fromCode(searchParameter.departureStationCode),
        arrivalStation = StationCode.fromCode(searchParameter.arrivalStationCode),
        adultCount = searchParameter.adultCount,
        childCount = searchParameter.childCount,
        trainNumber = searchParameter.seatGrade,
        hasUnreservedSeats = searchParameter.seatGrade != null,
        hasCommuterPass = false,
        isSleeper = false,
        isReservedOnly = searchParameter.isReservedOnly,
        isWheelChair = false,
        isSmoking = searchParameter.isGreenCar,
        selectedEquipmentTypeCode = "00",
        hours = ArrayList<String>(),
        minutes = ArrayList<String>(),
        type = SearchType.TRAIN_NON_RESERVED_SEAT
    )

    /**
     * The departure station is resolved from the first train number input's departure station
     * code. An empty trainNumberInputs throws.
     */
    constructor(searchParameter: TrainNumberSearchParameter) : this(
        date = DateUtil.toDate(searchParameter.dateValue),
        time = null,
        direction = null,
        departureStation = StationCode.fromCode(searchParameter.trainNumberInputs[0].departureStationCode),
        arrivalStation = StationCode.fromCode(searchParameter.arrivalStationCode),
        adultCount = searchParameter.adultCount,
        childCount = searchParameter.childCount,
        trainNumber = searchParameter.seatGrade,
        hasUnreservedSeats = searchParameter.seatGrade != null,
        hasCommuterPass = searchParameter.isTicketType,
        isSleeper = false,
        isReservedOnly = searchParameter.isReservedOnly,
        isWheelChair = false,
        isSmoking = searchParameter.isGreenCar,
        selectedEquipmentTypeCode = searchParameter.selectedEquipmentTypeCode,
        hours = ArrayList<String>(),
        minutes = ArrayList<String>(),
        type = SearchType.TRAIN_NUMBER
    )

    /**
     * An empty dateValue gives a null date instead of being parsed. Time joins hour and minute
     * with a colon, so "10" and "30" give "10:30"; isRoundTrip selects the literal that isArrival
     * tests.
     */
    constructor(
        searchParameter: TrainTimeSearchParameter
    ) : this(
        date = if (!searchParameter.dateValue.isEmpty()) DateUtil.toDate(
            searchParameter.dateValue
        ) else null,
        time = searchParameter.hour + ":" + searchParameter.minute,
        direction =
        if (searchParameter.isRoundTrip) "\u5230\u7740" else "\u51fa\u767a",
        departureStation = StationCode.fromCode(searchParameter.departureStationCode),
        arrivalStation = StationCode.fromCode(searchParameter.arrivalStationCode),
        adultCount = searchParameter.adultCount,
        childCount = searchParameter.childCount,
        trainNumber = searchParameter.seatGrade,
        hasUnreservedSeats = searchParameter.seatGrade != null,
        hasCommuterPass = searchParameter.isTicketType,
        isSleeper = searchParameter.isUnreserved,
        isReservedOnly = searchParameter.isReservedOnly,
        isWheelChair = searchParameter.isSleeperSeat,
        isSmoking = searchParameter.isGreenCar,
        selectedEquipmentTypeCode = searchParameter.selectedEquipmentTypeCode,
        hours = searchParameter.hours,
        minutes = searchParameter.minutes,
        type = SearchType.TRAIN_TIME
    )

    /**
     * Replaces both time and any earlier localized direction. calendarField 1 selects the literal
     * isArrival tests, any other value the other one; e.g. setTime("08", "30", 1) leaves hour
     * "08", minute "30" and isArrival true.
     */
    fun setTime(hour: String, minutes: String, calendarField: Int) {
        time = hour + ":" + minutes
        direction =
            if (calendarField == 1) "\u5230\u7740" else "\u51fa\u767a"
    }

    override fun localize(converter: LocalizeConverter) {
        // Copied to a local because the mutable property cannot be smart-cast to non-null; a null
        // direction is left untouched.
        val current = direction
        if (current != null) {
            direction = converter.convert(current)
        }
    }
}
