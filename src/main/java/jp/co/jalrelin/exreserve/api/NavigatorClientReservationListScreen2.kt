/*
 * Narrows a navigation result from Screen to ReserveListScreen so later steps get the list screen
 * type.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reservationlist.ReserveListScreen

internal object NavigatorClientReservationListScreen2 : Function<Screen, ReserveListScreen> {

    /**
     * Throws ClassCastException when a different screen arrives.
     */
    override fun apply(newScreen: Screen): ReserveListScreen =
        newScreen as ReserveListScreen
}
