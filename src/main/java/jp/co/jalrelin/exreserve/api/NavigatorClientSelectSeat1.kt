/*
 * Narrows a navigation result from Screen to SeatSelectScreen for the next step.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen

internal object NavigatorClientSelectSeat1 : Function<Screen, SeatSelectScreen> {

    /**
     * Throws ClassCastException when the screen is any other kind.
     */
    override fun apply(screen: Screen): SeatSelectScreen =
        screen as SeatSelectScreen
}
