/*
 * Narrows a navigator screen to NonReservedSeatConfirmScreen inside an Rx map. A screen of a
 * different type throws ClassCastException and terminates the stream with an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen

internal object NonReservedSeatToConfirmScreen : Function<Screen, NonReservedSeatConfirmScreen> {
    override fun apply(t: Screen): NonReservedSeatConfirmScreen = toNonReservedSeatConfirmScreen(t)

    fun toNonReservedSeatConfirmScreen(screen : Screen) : NonReservedSeatConfirmScreen = screen as NonReservedSeatConfirmScreen
}
