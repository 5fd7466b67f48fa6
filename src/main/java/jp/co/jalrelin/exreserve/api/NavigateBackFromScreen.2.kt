/*
 * Maps each Screen to the stream the navigator manager returns when it performs a back action on
 * that screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

internal class NavigateBackFromScreen2(private val navigatorClient: NavigatorClient) :
    Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        // A fresh LocalBackAction is created on every call, so no action instance is shared
        // between screens.
        return navigatorClient.navigatorManager.performAction(t, LocalBackAction())
    }
}
