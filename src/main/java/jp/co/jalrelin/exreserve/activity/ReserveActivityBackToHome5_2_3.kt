/*
 * Sets the activity's train-number search view model to a new one built on each train-number
 * screen that passes through, along with the captured language.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.reserve.TrainNumberSearchScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainNumberSearchViewModel

internal class ReserveActivityBackToHome5_2_3(private val activity: ReserveActivity,private val language: LocalizeLanguage) : Consumer<TrainNumberSearchScreen> {

    override fun accept(t: TrainNumberSearchScreen) {
        activity.trainNumberSearchViewModel = TrainNumberSearchViewModel(activity, t, language)
    }
}
