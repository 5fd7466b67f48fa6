/*
 * Casts the incoming Screen to RideICSpecifiedCompleteScreen with a runtime cast, so a screen of
 * any other type throws ClassCastException here.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedCompleteScreen

internal object NavigatorClientRegisterPairRideICSpecified1 : Function<Screen, RideICSpecifiedCompleteScreen> {
    override fun apply(it: Screen): RideICSpecifiedCompleteScreen = it as RideICSpecifiedCompleteScreen
}
