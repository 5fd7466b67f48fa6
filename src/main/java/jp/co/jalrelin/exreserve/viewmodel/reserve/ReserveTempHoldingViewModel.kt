/*
 * Holds the display state for a provisional seat hold on a one-way or round-trip booking. The
 * constructor copies the forward and backward hold info from the screen and derives the
 * availability flags. isTicketAvailable then reports, per ticket type, whether that leg's hold
 * succeeded.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.reservation.ReserveTempHoldingInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

/**
 * 予約 仮保留OK ModelViewModel
 */
class ReserveTempHoldingViewModel : Serializable {

    val isForwardAvailable: Boolean
    val caption: Caption
    val forwardInfo: ReserveTempHoldingInfo?
    val backwardInfo: ReserveTempHoldingInfo?
    val isBackwardAvailable: Boolean
    val isRoundTripOnly: Boolean

    /**
     * For the two round-trip legs, the result is that leg's holding flag, and missing hold info
     * counts as not held; every other ticket type is always available.
     */
    fun isTicketAvailable(ticketType: ReserveTicketType): Boolean {
        when (ticketType) {
            ReserveTicketType.ROUND_TRIP_FORWARD -> {
                return this.forwardInfo?.holding ?: false
            }
            ReserveTicketType.ROUND_TRIP_BACKWARD -> {
                return this.backwardInfo?.holding ?: false
            }
            else -> {
            }
        }
        return true
    }

    constructor(screen: ReserveTempHoldingScreen) {
        isForwardAvailable = screen.isOneWay
        caption = screen.caption
        forwardInfo = screen.forwardHoldingInfo
        backwardInfo = screen.backwardHoldingInfo
        // Mirrors the forward flag, so both flags follow the screen's one-way flag.
        isBackwardAvailable = isForwardAvailable
        // Set only for a trip that is not one-way and whose next button is shown.
        isRoundTripOnly = !isForwardAvailable && screen.nextBtnDisplayed
    }
}
