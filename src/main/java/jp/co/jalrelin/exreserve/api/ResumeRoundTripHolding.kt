/*
 * Handles the temporary holding screen in a round-trip flow in the same way as BackToTempHolding.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

class ResumeRoundTripHolding(val flag: Boolean, val navigatorClient: NavigatorClient) : Function<ReserveTempHoldingScreen, ObservableSource<out Screen>> {

    override fun apply(t: ReserveTempHoldingScreen): ObservableSource<out Screen> {
        // If flag is true, the flow stays on the holding screen. If it is false, the screen's
        // createNextAction is performed, and whatever screen that produces is emitted.
        return if (flag) {
            Observable.just(t)
        } else {
            navigatorClient.navigatorManager.performAction(t, t.createNextAction())
        }
    }

}
