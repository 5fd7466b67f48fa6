/*
 * Replaces the activity's train-time and non-reserved-seat view models with new ones, both built
 * on the same incoming screen and language.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNonReservedSeatSearchViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

internal class ReserveActivityBackToHome5_2_1(private val activity: ReserveActivity,private val language: LocalizeLanguage) : Consumer<TrainTimeSearchScreen> {

    override fun accept(t: TrainTimeSearchScreen) {
        t.run {
            // These constructors get no flow state. The ChangeReservation and TempHolding
            // consumers pass activity.currentFlow instead.
            activity.trainTimeSearchViewModel = TrainTimeSearchViewModel(activity, t, language)
            activity.trainNonReservedSeatSearchViewModel = TrainNonReservedSeatSearchViewModel(activity, t, language)
        }
    }
}
