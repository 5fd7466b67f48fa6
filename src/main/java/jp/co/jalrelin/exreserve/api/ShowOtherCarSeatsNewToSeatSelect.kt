/*
 * Narrows a generic screen to SeatSelectScreen with a plain cast; a screen of any other type makes
 * apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatSelectScreen

internal object ShowOtherCarSeatsNewToSeatSelect : Function<Screen, SeatSelectScreen> {
    override fun apply(newScreen: Screen): SeatSelectScreen {
        return newScreen as SeatSelectScreen
    }

}
