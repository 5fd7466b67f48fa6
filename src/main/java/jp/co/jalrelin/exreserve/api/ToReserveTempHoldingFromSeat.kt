/*
 * Casts the screen that follows seat handling to ReserveTempHoldingScreen. Any other type fails
 * the chain with ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

object ToReserveTempHoldingFromSeat : Function<Screen, ReserveTempHoldingScreen> {

    override fun apply(t: Screen): ReserveTempHoldingScreen {
        return t as ReserveTempHoldingScreen
    }

}
