/*
 * Narrows a generic screen to ReserveListScreen with a plain cast; a screen of any other type
 * makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen

internal object OneTimePasswordToReserveList : Function<Screen, ReserveListScreen> {

    override fun apply(s: Screen): ReserveListScreen {
        return s as ReserveListScreen
    }

}
