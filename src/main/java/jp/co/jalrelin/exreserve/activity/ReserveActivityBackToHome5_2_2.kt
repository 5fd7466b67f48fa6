/*
 * Turns a train-time screen into the activity navigator's train-number input screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal class ReserveActivityBackToHome5_2_2(private val activity: ReserveActivity) : Function<TrainTimeSearchScreen,ObservableSource<out TrainNumberSearchScreen>> {
    override fun apply(t: TrainTimeSearchScreen): ObservableSource<out TrainNumberSearchScreen> {
        // The incoming screen t is ignored. Each call fetches a fresh source from navigatorClient,
        // so the activity's navigator must be ready by the time a screen arrives.
        return activity.navigatorClient.trainNumberInputScreen()
    }
}
