/*
 * Decides whether a reservation flow stops at the temporary holding screen or moves past it.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

class BackToTempHolding(val flag: Boolean, val navigatorClient: NavigatorClient) : Function<ReserveTempHoldingScreen, ObservableSource<out Screen>> {

    override fun apply(t: ReserveTempHoldingScreen): ObservableSource<out Screen> {
        // If flag is true, the holding screen is emitted as is. If it is false, the screen's
        // createNextAction is performed and the resulting screen is emitted instead.
        return if (flag) {
            Observable.just(t)
        } else {
            navigatorClient.navigatorManager.performAction(t, t.createNextAction())
        }
    }

}
