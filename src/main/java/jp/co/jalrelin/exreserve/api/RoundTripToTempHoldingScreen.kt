/*
 * Casts a navigator screen to ReserveTempHoldingScreen inside an Rx map. When the screen is of
 * another type, the cast throws ClassCastException and the stream fails.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

internal object RoundTripToTempHoldingScreen : Function<Screen, ReserveTempHoldingScreen> {
    override fun apply(t: Screen): ReserveTempHoldingScreen = toReserveTempHoldingScreen(t)

    fun toReserveTempHoldingScreen(screen: Screen) : ReserveTempHoldingScreen = screen as ReserveTempHoldingScreen
}
