/*
 * Narrows a navigator screen to ReserveConfirmScreen for an Rx map step. Any other screen type
 * throws and ends the stream with an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen

internal object RoundTripToConfirmScreen : Function<Screen, ReserveConfirmScreen> {
    override fun apply(t: Screen): ReserveConfirmScreen = toReserveConfirmScreen(t)

    fun toReserveConfirmScreen(screen: Screen) : ReserveConfirmScreen = screen as ReserveConfirmScreen
}
