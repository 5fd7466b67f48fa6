/*
 * Tests each Screen for being a train-list screen, for use as a filter or group key.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private object OnClickSearch9IsTrainListScreen :
    Function<Screen, Boolean> {
    /**
     * true for TrainListScreen and its subtypes, and false otherwise.
     */
    override fun apply(screen: Screen) = screen is TrainListScreen
}
