/*
 * Narrows a navigation result from Screen to TrainListScreen for the next step.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

internal object NavigatorClientSelectTrain23 : Function<Screen, TrainListScreen> {

    /**
     * Throws ClassCastException when the screen is any other kind.
     */
    override fun apply(screen: Screen): TrainListScreen =
        screen as TrainListScreen

}
