/*
 * Casts the incoming Screen to RideICSpecifiedConfirmScreen with a runtime cast, so a screen of
 * any other type throws ClassCastException here.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

internal object NavigatorClientRegisterRideICSpecified1 : Function<Screen, RideICSpecifiedConfirmScreen> {
    override fun apply(it: Screen): RideICSpecifiedConfirmScreen = it as RideICSpecifiedConfirmScreen
}
