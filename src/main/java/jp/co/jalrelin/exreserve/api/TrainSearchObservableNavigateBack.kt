/*
 * Performs a local back action on whatever screen arrives, through the client's navigator manager,
 * and returns the resulting screen stream.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

internal class TrainSearchObservableNavigateBack(private val client: NavigatorClient) :
    Function<Screen, ObservableSource<out Screen>> {
    /**
     * A new LocalBackAction is built on every call rather than shared between calls.
     */
    override fun apply(it: Screen): ObservableSource<out Screen> {
        return client.navigatorManager.performAction(it, LocalBackAction())
    }
}
