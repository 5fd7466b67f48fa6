/*
 * Tests whether a navigation result is a SeatNoVacantScreen and gives a Boolean for branching.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

internal object NavigatorClientSelectTrain1 : Function<Screen, Boolean> {

    /**
     * Returns false for any other Screen and never throws.
     */
    override fun apply(screen: Screen): Boolean =
        screen is SeatNoVacantScreen

}
