/*
 * A temporarily held booking with its boarding date, passenger, legs and a
 * trainChangeCheckDisplayed flag, exposed under different property names.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.Passenger

class ReserveTempHoldingInfo(boardingDate: Date, passenger: Passenger, val trainList: List<ReserveTransitDetail>, trainChangeCheckDisplayed: Boolean) : Serializable {
    val departureDate: Date = boardingDate
    val seatsCount: Passenger = passenger
    /**
     * Same list object as trainList, so both properties always agree.
     */
    val trains: List<ReserveTransitDetail> = trainList
    val holding: Boolean = trainChangeCheckDisplayed
}
