/*
 * Maps a train-list screen to a fresh train-list request from the navigator.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private class OnClickSearch6RequestNavigator(
    private val activity: ReserveActivity
) : Function<TrainListScreen, ObservableSource<out Screen>> {
    /**
     * The input screen is ignored, and isTrainSearchLaterTime is always false.
     */
    override fun apply(trainListScreen: TrainListScreen) =
        activity.navigatorClient.requestTrainList(isTrainSearchLaterTime = false)
}
