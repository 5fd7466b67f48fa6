/*
 * Performs one local back action from the given screen via the navigator manager, and emits the
 * resulting screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

class NavigateBackFromScreen(val navigatorClient: NavigatorClient) : Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        return navigatorClient.navigatorManager.performAction(t, LocalBackAction())
    }

}
