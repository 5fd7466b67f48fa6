/*
 * Turns a ReserveTempHoldingScreen into an RxJava source of screens, either re-emitting it or
 * requesting its next screen from the client's navigatorManager.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

internal class NavigatorClientBackFromSeatNoVacant4(
    private val skipNavigation: Boolean,
    private val client: NavigatorClient
) : Function<ReserveTempHoldingScreen, ObservableSource<out Screen>> {
    override fun apply(it: ReserveTempHoldingScreen): ObservableSource<out Screen> =
        if (skipNavigation) {
            // With skipNavigation true no request is made, and the screen is emitted once as a
            // Screen before completing.
            Observable.just<Screen>(it)
        } else {
            client.navigatorManager.performAction(it, it.createNextAction())
        }
}
