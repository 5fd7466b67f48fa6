/*
 * Handles one Boolean-keyed group from an RxJava groupBy. Groups keyed true send each screen
 * through SmsAuthNavigationMapper. Other groups, including a null key, pass through unchanged.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen

class GroupedScreenFilter(
    private val navigatorClient: NavigatorClient
) : Function<GroupedObservable<Boolean, NormalScreen>, ObservableSource<NormalScreen>> {
    override fun apply(
        it: GroupedObservable<Boolean, NormalScreen>
    ): ObservableSource<NormalScreen> =
        if (it.key == true) {
            it.flatMap(SmsAuthNavigationMapper(navigatorClient))
        } else {
            // hide() hands on a plain Observable, so downstream code cannot cast it back to the
            // GroupedObservable.
            it.hide()
        }
}
