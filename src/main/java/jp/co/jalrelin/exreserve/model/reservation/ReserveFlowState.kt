/*
 * Tracks which ticket of a booking flow is in progress; ticketType can change during the flow.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable

class ReserveFlowState(var ticketType: ReserveTicketType = ReserveTicketType.UNKNOWN) : Serializable {

    fun isRoundTripBackward(): Boolean {
        return ticketType == ReserveTicketType.ROUND_TRIP_BACKWARD
    }

    /**
     * Forward and backward both count; ONEWAY and UNKNOWN give false.
     */
    fun isRoundTrip(): Boolean {
        return ticketType == ReserveTicketType.ROUND_TRIP_FORWARD || ticketType == ReserveTicketType.ROUND_TRIP_BACKWARD
    }
}
