/*
 * Behaves the same as NavigateBackFromScreen: it performs one local back action from the received
 * screen and emits the result.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

class NavigateBackFromScreenAlt(val navigatorClient: NavigatorClient) : Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        return navigatorClient.navigatorManager.performAction(t, LocalBackAction())
    }

}
