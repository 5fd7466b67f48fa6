/*
 * Performs one extra local back action only while the navigator still shows a product selection
 * screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

class BackIfProductSelect(val navigatorClient: NavigatorClient) : Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        // If the screen is a product selection screen, it steps back once. Any other screen is
        // re-emitted unchanged, so the following HandleBackResult sees the first screen that is
        // not a product selection screen.
        return if(t is ProductSelectScreen) {
            navigatorClient.navigatorManager.performAction(t, LocalBackAction())
        } else {
            Observable.just(t)
        }
    }

}
