package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Ticket
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState

/**
 * Nullable Booleans such as isNonReservedSeat and isAgtContactNumber keep "unknown" apart from
 * false. note and ticketState are var so they can be set after construction; the remaining
 * defaults cover callers that omit them.
 */
class ReserveDetail(
    val ticketNumber: Int,
    val departureDate: Date,
    val ticket: Ticket?,
    val departureStation: StationCode,
    val arrivalStation: StationCode,
    val productName: String?,
    val isNonReservedSeat: Boolean?,
    val departureTime: Time?,
    val arrivalTime: Time?,
    val passenger: Passenger,
    val businessNumber: BusinessNumber,
    val hasSeatAssignment: Boolean,
    val isTravel: Boolean = false,
    val isSpecialDiscountTransferChange: Boolean = false,
    val isSaleDelay: Boolean = false,
    var note: String? = null,
    val rideIcGuideMessage: String? = null,
    val reservationGuideMessage: String? = null,
    val informationMessage: String? = null,
    var ticketState: TicketState? = null,
    val seatDecisionDate: String? = null,
    val isAgtContactNumber: Boolean? = null
) : Serializable {
}
