/*
 * Narrows a navigation result from Screen to SeatNoVacantScreen so later steps can use its
 * members.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

internal object NavigatorClientReserveNonReservedSeat1 : Function<Screen, SeatNoVacantScreen> {

    /**
     * Throws ClassCastException for any other screen kind.
     */
    override fun apply(screen: Screen): SeatNoVacantScreen =
        screen as SeatNoVacantScreen
}
