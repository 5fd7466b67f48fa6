/*
 * Rebuilds the activity's train-time and train-number view models in the temporary-holding
 * reservation path, in the same way as ReserveActivityChangeReservation1_1.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

internal class ReserveActivityOnClickReservationForTempHolding2_1(private val activity: ReserveActivity,val screen:NormalScreen,private val language: LocalizeLanguage) : Consumer<TrainNumberSearchScreen> {
    override fun accept(t: TrainNumberSearchScreen) {
        // Casting the captured screen to TrainTimeSearchScreen throws for any other NormalScreen
        // type. Both view models get activity.currentFlow as read during this accept call.
        activity.trainTimeSearchViewModel = TrainTimeSearchViewModel(activity, screen as TrainTimeSearchScreen, language, activity.currentFlow)
        activity.trainNumberSearchViewModel = TrainNumberSearchViewModel(activity, t, language, activity.currentFlow)
    }
}
