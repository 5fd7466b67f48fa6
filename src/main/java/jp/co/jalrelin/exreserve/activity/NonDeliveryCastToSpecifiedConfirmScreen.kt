/*
 * Narrowing cast from NormalScreen to RideICSpecifiedConfirmScreen, used by
 * NonDeliverySelectPasswordScreens on its true-keyed group.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

internal object NonDeliveryCastToSpecifiedConfirmScreen :
    io.reactivex.rxjava3.functions.Function<NormalScreen, RideICSpecifiedConfirmScreen> {
    /**
     * Any other screen type throws ClassCastException.
     */
    override fun apply(t: NormalScreen) = t as RideICSpecifiedConfirmScreen
}
