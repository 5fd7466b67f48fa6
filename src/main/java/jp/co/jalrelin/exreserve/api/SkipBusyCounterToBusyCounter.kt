/*
 * Narrows a generic screen to BusyCounterScreen with a plain cast; a screen of any other type
 * makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.busycounter.BusyCounterScreen

internal object SkipBusyCounterToBusyCounter : Function<Screen, BusyCounterScreen> {

    override fun apply(t: Screen): BusyCounterScreen {
        return t as BusyCounterScreen
    }

}
