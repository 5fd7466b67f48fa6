/*
 * Narrows a NormalScreen to RideICSpecifiedConfirmScreen for use in an RxJava map step.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

internal object CastToSpecifiedConfirmScreen :
    io.reactivex.rxjava3.functions.Function<NormalScreen, RideICSpecifiedConfirmScreen> {
    /**
     * Any other screen type makes the cast throw ClassCastException.
     */
    override fun apply(t: NormalScreen) = t as RideICSpecifiedConfirmScreen
}
