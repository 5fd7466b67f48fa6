/*
 * Rebuilds the activity's train-time and train-number view models for a change-reservation flow.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

internal class ReserveActivityChangeReservation1_1(private val activity: ReserveActivity,val screen:NormalScreen,private val language: LocalizeLanguage) : Consumer<TrainNumberSearchScreen> {

    override fun accept(t: TrainNumberSearchScreen) {
        // The captured screen is cast to TrainTimeSearchScreen, which throws if it is any other
        // NormalScreen. Both view models receive activity.currentFlow as it stands when accept
        // runs, so they start from the same flow state.
        activity.trainTimeSearchViewModel = TrainTimeSearchViewModel(activity, screen as TrainTimeSearchScreen, language, activity.currentFlow)
        activity.trainNumberSearchViewModel = TrainNumberSearchViewModel(activity, t, language, activity.currentFlow)
    }
}
