/*
 * Narrows a generic screen to SeatSelectScreen with a plain cast; any other screen type makes
 * apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen

internal object ShowOtherCarSeatsToSeatSelect : Function<Screen, SeatSelectScreen> {

    override fun apply(t: Screen): SeatSelectScreen {
        return t as SeatSelectScreen
    }

}
