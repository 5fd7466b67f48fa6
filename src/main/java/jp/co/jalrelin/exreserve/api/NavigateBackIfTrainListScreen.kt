/*
 * Backs out of a train list screen by two local back actions in sequence.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

class NavigateBackIfTrainListScreen(val navigatorClient: NavigatorClient): Function<Screen, ObservableSource<out Screen>> {

    override fun apply(t: Screen): ObservableSource<out Screen> {
        // A train list screen goes back once and then once more through
        // NavigateBackAfterTrainList. Other screens are re-emitted untouched, with no navigation.
        return if(t is TrainListScreen) {
            navigatorClient.navigatorManager.performAction(t, LocalBackAction()).flatMap(
                    NavigateBackAfterTrainList(navigatorClient))
        } else {
            Observable.just(t)
        }
    }

}
