/*
 * Turns a train list screen into the stream of screens returned when the client's navigator
 * manager performs a stored action on that screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

/**
 * The action is fixed when this is built, so every list screen passed to one instance gets the
 * same action.
 */
internal class NavigateFromTrainListFunction(private val client: NavigatorClient, private val action: Action) :
    Function<TrainListScreen, ObservableSource<out Screen>> {

    override fun apply(s: TrainListScreen): ObservableSource<out Screen> {

        return client
            .navigatorManager
            .performAction(s, action)

    }

}
