/*
 * Routes each group of a Boolean-keyed groupBy. A true group is cast to MenuScreen and navigated
 * onward, while any other group passes its screens through unchanged.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.screen.Screen

internal class ErrorScreenGroupRouter(private val client: NavigatorClient)
    : Function<GroupedObservable<Boolean, Screen>, ObservableSource<out Screen>> {

    override fun apply(t: GroupedObservable<Boolean, Screen>): ObservableSource<out Screen> = routeGroupedScreens(t)

    // Menu screens navigate onward; every other screen is passed through
    fun routeGroupedScreens(it: GroupedObservable<Boolean, Screen>): ObservableSource<out Screen> {
        return if(it.key == true) {
            // Every item in this group must be a MenuScreen, or the cast fails the group's stream.
            it.map(ErrorScreenMenuCast).flatMap(MenuScreenNavigation(client))
        } else {
            // hide() wraps the group so that downstream sees a plain Observable rather than the
            // GroupedObservable.
            it.hide()
        }
    }
}
