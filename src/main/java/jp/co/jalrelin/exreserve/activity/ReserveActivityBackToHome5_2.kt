/*
 * Branches a Boolean-keyed group of train-time search screens.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal class ReserveActivityBackToHome5_2(private val activity: ReserveActivity,private val language: LocalizeLanguage) : Function<GroupedObservable<Boolean, TrainTimeSearchScreen>, ObservableSource<out NormalScreen>> {
    override fun apply(t: GroupedObservable<Boolean, TrainTimeSearchScreen>): ObservableSource<out NormalScreen> {
        // A true key starts a chain for each screen. 5_2_1 first builds the time and non-reserved
        // view models, then 5_2_2 switches to the train-number input screen, and 5_2_3 builds its
        // view model. A false or null key passes the screens through unchanged, and hide() exposes
        // them only as a plain ObservableSource.
        return if (t.key == true) {
            t.doOnNext( ReserveActivityBackToHome5_2_1(activity,language)).flatMap(ReserveActivityBackToHome5_2_2(activity)).doOnNext(ReserveActivityBackToHome5_2_3(activity,language))
        } else {
            t.hide()
        }
    }
}
