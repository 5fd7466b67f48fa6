/*
 * Narrows a generic screen to TrainNumberSearchScreen with a plain cast; a screen of any other
 * type makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen

internal object TrainNumberInputToTrainNumberSearch : Function<Screen, TrainNumberSearchScreen> {

    override fun apply(newScreen: Screen): TrainNumberSearchScreen {
        return newScreen as TrainNumberSearchScreen
    }
}
