/*
 * Casts the incoming Screen to RideIcCardInfoScreen with a runtime cast, so a screen of any other
 * type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ic_card_list.RideIcCardInfoScreen

internal object NavigatorClientRegistRideIcCardInfo1 : Function<Screen, RideIcCardInfoScreen> {
    override fun apply(it: Screen): RideIcCardInfoScreen = it as RideIcCardInfoScreen
}
