/*
 * Moves from a ReserveTempHoldingScreen to its next screen unless skipNavigation is set, yielding
 * a NormalScreen either way.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

internal class NavigatorClientBackFromTrainNumberInputScreen22(
    private val skipNavigation: Boolean,
    private val client: NavigatorClient
) : Function<ReserveTempHoldingScreen, ObservableSource<out NormalScreen>> {
    override fun apply(it: ReserveTempHoldingScreen): ObservableSource<out NormalScreen> =
        if (!skipNavigation) {
            // The navigator's result is cast to ReserveDetailScreen, so any other screen ends the
            // stream with ClassCastException.
            client.navigatorManager.performAction(it, it.createNextAction())
                .map(NavigatorClientBackFromTrainNumberInputScreen221)
        } else Observable.just(it)
}
