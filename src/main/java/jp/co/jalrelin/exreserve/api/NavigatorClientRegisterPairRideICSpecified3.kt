/*
 * Casts the incoming Screen to RideICSpecifiedScreen with a runtime cast, so a screen of any other
 * type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedScreen

internal object NavigatorClientRegisterPairRideICSpecified3 : Function<Screen, RideICSpecifiedScreen> {
    override fun apply(it: Screen): RideICSpecifiedScreen = it as RideICSpecifiedScreen
}
