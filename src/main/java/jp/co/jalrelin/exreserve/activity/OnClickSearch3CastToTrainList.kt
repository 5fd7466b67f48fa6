/*
 * Casts each Screen to TrainListScreen so later steps can read train-list fields.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListScreen

private object OnClickSearch3CastToTrainList :
    io.reactivex.rxjava3.functions.Function<Screen, TrainListScreen> {
    /**
     * Any other type throws ClassCastException inside the chain.
     */
    override fun apply(s: Screen): TrainListScreen = s as TrainListScreen
}
