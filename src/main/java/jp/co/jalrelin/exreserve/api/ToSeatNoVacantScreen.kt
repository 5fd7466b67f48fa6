/*
 * Casts the emitted Screen to SeatNoVacantScreen. Any other screen type ends the chain with
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

object ToSeatNoVacantScreen : Function<Screen, SeatNoVacantScreen> {
    override fun apply(t: Screen): SeatNoVacantScreen {
        return t as SeatNoVacantScreen
    }
}
