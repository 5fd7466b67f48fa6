/*
 * Narrows a generic screen to TrainTimeSearchScreen with a plain cast; a screen of any other type
 * makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal object TrainSearchToTrainTimeSearch : Function<Screen, TrainTimeSearchScreen> {

    override fun apply(newScreen: Screen): TrainTimeSearchScreen {
        return newScreen as TrainTimeSearchScreen
    }

}
