/*
 * Turns a received train-list screen into a new train-list request from the navigator.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private class OnClickSearch10RequestNextScreen(
    private val activity: ReserveActivity
) : Function<TrainListScreen, ObservableSource<out Screen>> {
    override fun apply(screen: TrainListScreen): ObservableSource<out Screen> {
        // Ignores the incoming screen and always asks for the list with isTrainSearchLaterTime set
        // to false.
        return activity.navigatorClient.requestTrainList(isTrainSearchLaterTime = false)
    }
}
