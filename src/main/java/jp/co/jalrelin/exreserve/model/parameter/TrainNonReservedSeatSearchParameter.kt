/*
 * Adds departure and arrival stations and two unreserved-seat flags to the shared search fields.
 * The constructor pins station code and remark to null, the round-trip, fixed-seat, ticket-type
 * and unreserved flags to false, and the equipment code to an empty string.
 */
package jp.co.jalrelin.exreserve.model.parameter

class TrainNonReservedSeatSearchParameter : BaseSearchParameter {
    private val includeUnreserved: Boolean
    private val reservedSeatsOnly: Boolean
    var departureStationCode: String
        private set
    var arrivalStationCode: String
        private set

    val isIncludeUnreserved: Boolean
        get() = includeUnreserved

    val isReservedSeatsOnly: Boolean
        get() = reservedSeatsOnly

    constructor(
        dateValue: String,
        isIncludeUnreserved: Boolean,
        isReservedSeatsOnly: Boolean,
        adultCount: Int,
        childCount: Int,
        seatGrade: String?,
        isReservedOnly: Boolean,
        isSleeperSeat: Boolean,
        isGreenCar: Boolean,
        isDisabledSeat: Boolean,
        departureStationCode: String,
        arrivalStationCode: String
    ) : super(
        dateValue,
        null,
        null,
        false,
        false,
        adultCount,
        childCount,
        false,
        seatGrade,
        isReservedOnly,
        false,
        isSleeperSeat,
        isGreenCar,
        isDisabledSeat,
        ""
    ) {
        includeUnreserved = isIncludeUnreserved
        reservedSeatsOnly = isReservedSeatsOnly
        this.departureStationCode = departureStationCode
        this.arrivalStationCode = arrivalStationCode
    }

    override fun reverse() {
        isDisabledSeat = true
        // Swap departure and arrival station codes
        val departureStationCode = arrivalStationCode
        arrivalStationCode = this.departureStationCode
        this.departureStationCode = departureStationCode
    }
}
