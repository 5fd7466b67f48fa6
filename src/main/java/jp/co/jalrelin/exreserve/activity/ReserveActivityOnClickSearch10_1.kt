/*
 * Narrows a Screen to TrainListScreen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

internal class ReserveActivityOnClickSearch10_1 : Function<Screen,TrainListScreen> {
    companion object {
        val instance = ReserveActivityOnClickSearch10_1()
    }
    override fun apply(t: Screen): TrainListScreen {
        // This is an unchecked cast: any other screen type makes apply throw ClassCastException.
        return t as TrainListScreen
    }
}
