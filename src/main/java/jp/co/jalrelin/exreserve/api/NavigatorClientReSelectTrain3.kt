/*
 * Casts the incoming Screen to TrainListScreen with a runtime cast; any other screen type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

internal object NavigatorClientReSelectTrain3 : Function<Screen, TrainListScreen> {
    override fun apply(it: Screen): TrainListScreen = it as TrainListScreen
}
