/*
 * Performs a single local back action from whatever screen it receives.
 * NavigateBackIfTrainListScreen uses it as the second of its two back steps.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

class NavigateBackAfterTrainList(val navigatorClient: NavigatorClient) : Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        return navigatorClient.navigatorManager.performAction(t, LocalBackAction())
    }

}
