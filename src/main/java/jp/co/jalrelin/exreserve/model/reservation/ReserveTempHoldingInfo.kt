package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.Passenger

/**
 * seatsCount reuses Passenger to hold the seat counts; holding tells whether the seats are held
 * now.
 */
class ReserveTempHoldingInfo(val departureDate: Date, val seatsCount: Passenger, val trains: List<ReserveTransitDetail>, val holding: Boolean) : Serializable
