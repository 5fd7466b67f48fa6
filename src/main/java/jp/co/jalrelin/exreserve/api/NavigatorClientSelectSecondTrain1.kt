/*
 * Narrows a navigation result from Screen to TrainListSecondScreen so later steps can use its
 * members.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen

internal object NavigatorClientSelectSecondTrain1 : Function<Screen, TrainListSecondScreen> {

    /**
     * Throws ClassCastException when a different screen arrives.
     */
    override fun apply(screen: Screen): TrainListSecondScreen =
        screen as TrainListSecondScreen

}
