/*
 * Kinds of ticket in a booking flow; UNKNOWN is the default in ReserveFlowState.
 */
package jp.co.jalrelin.exreserve.model.reservation

enum class ReserveTicketType {
    ONEWAY, ROUND_TRIP_FORWARD, ROUND_TRIP_BACKWARD, UNKNOWN
}
