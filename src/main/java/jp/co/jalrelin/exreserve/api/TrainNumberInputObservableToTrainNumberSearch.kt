/*
 * Narrows a generic screen to TrainNumberSearchScreen with a plain cast; a screen of any other
 * type makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen

internal object TrainNumberInputObservableToTrainNumberSearch : Function<Screen, TrainNumberSearchScreen> {

    override fun apply(it: Screen): TrainNumberSearchScreen {
        return it as TrainNumberSearchScreen
    }
}
