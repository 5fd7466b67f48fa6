/*
 * Narrows a navigation result from Screen to RideIcCardInfoScreen so later steps can read that
 * screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen

internal object NavigatorClientRideIcCardInfoScreen2 : Function<Screen, RideIcCardInfoScreen> {

    /**
     * Throws ClassCastException when a different screen arrives.
     */
    override fun apply(newScreen: Screen): RideIcCardInfoScreen =
        newScreen as RideIcCardInfoScreen
}
