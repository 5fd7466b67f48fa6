/*
 * Casts the incoming Screen to SeatNoVacantScreen with a runtime cast; a screen of any other type
 * throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

internal object NavigatorClientReSelectTrain1 : Function<Screen, SeatNoVacantScreen> {
    override fun apply(it: Screen): SeatNoVacantScreen = it as SeatNoVacantScreen
}
