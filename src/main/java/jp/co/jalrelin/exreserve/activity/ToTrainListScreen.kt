/*
 * Casts a Screen to TrainListScreen in an RxJava map; any other screen type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

internal object ToTrainListScreen : Function<Screen, TrainListScreen> {
    override fun apply(screen: Screen): TrainListScreen = screen as TrainListScreen
}
