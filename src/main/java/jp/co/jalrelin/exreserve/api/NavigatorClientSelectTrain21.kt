/*
 * Narrows a navigation result from Screen to SeatNoVacantScreen so its secondary action can be
 * created.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

internal object NavigatorClientSelectTrain21 : Function<Screen, SeatNoVacantScreen> {
    /**
     * Throws ClassCastException when the screen is any other kind.
     */
    override fun apply(screen: Screen): SeatNoVacantScreen =
        screen as SeatNoVacantScreen
}
