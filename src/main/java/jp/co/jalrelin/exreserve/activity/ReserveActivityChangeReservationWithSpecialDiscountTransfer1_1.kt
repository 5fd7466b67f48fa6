/*
 * Does the same as ReserveActivityChangeReservation1_1, written with named arguments. It rebuilds
 * the activity's train-time and train-number view models from the captured screen and the incoming
 * one, and passes both the flow state current at call time.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

internal class ReserveActivityChangeReservationWithSpecialDiscountTransfer1_1(private val activity: ReserveActivity, val screen:NormalScreen, private val language: LocalizeLanguage) : Consumer<TrainNumberSearchScreen> {

    override fun accept(t: TrainNumberSearchScreen) {
        // The time view model is assigned before the number view model. Casting the captured
        // screen to TrainTimeSearchScreen throws if it is any other NormalScreen.
        activity.trainTimeSearchViewModel = TrainTimeSearchViewModel(
            context = activity,
            screen = screen as TrainTimeSearchScreen,
            language = language,
            flowState = activity.currentFlow)
        activity.trainNumberSearchViewModel = TrainNumberSearchViewModel(
            context = activity,
            screen = t,
            language = language,
            flowState = activity.currentFlow)
    }
}
