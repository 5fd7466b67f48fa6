/*
 * Narrows an emitted Screen to TrainTimeSearchScreen; if navigation produced a different screen,
 * the cast throws ClassCastException and RxJava reports it as an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal object NavigatorClientBackFromTrainSearchScreen1 : Function<Screen, TrainTimeSearchScreen> {
    override fun apply(t: Screen): TrainTimeSearchScreen {
        return t as TrainTimeSearchScreen
    }
}
