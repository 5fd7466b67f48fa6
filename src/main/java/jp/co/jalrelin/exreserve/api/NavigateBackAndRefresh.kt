/*
 * Ignores the incoming screen and returns the back-with-refresh navigation of navigatorClient,
 * with flag passed through.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

class NavigateBackAndRefresh(val navigatorClient: NavigatorClient, val flag: Boolean) : Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        return navigatorClient.backWithRefresh(flag)
    }

}
