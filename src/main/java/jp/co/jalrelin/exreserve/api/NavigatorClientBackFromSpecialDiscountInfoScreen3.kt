/*
 * For each emitted Screen, decides whether to chain one more navigation step; only a
 * ReserveTempHoldingScreen with skipNavigation false runs its createNextAction through the
 * navigatorManager.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

internal class NavigatorClientBackFromSpecialDiscountInfoScreen3(
    private val skipNavigation: Boolean,
    private val client: NavigatorClient
) : Function<Screen, ObservableSource<out Screen>> {
    override fun apply(it: Screen): ObservableSource<out Screen> =
        if (it is ReserveTempHoldingScreen && !skipNavigation) {
            client.navigatorManager.performAction(it, it.createNextAction())
        } else Observable.just(it)
}
