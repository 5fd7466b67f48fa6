/*
 * Routes each Boolean-keyed group of screens: the group keyed true is flat-mapped through
 * NavigateBackFromScreen, and every other group passes through.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.GroupedObservable
import jp.co.jalrelin.exreserve.screen.Screen

internal class SelectScreenGroup(private val navigatorClient: NavigatorClient) :
    Function<GroupedObservable<Boolean, Screen>, ObservableSource<out Screen>> {

    /**
     * hide() re-emits the group's screens unchanged while concealing its GroupedObservable type;
     * it handles every key other than true.
     */
    override fun apply(t: GroupedObservable<Boolean, Screen>): ObservableSource<out Screen> {
        // Screens grouped under the key true get a local back navigation
        return when (t.key) {
            true -> t.flatMap(NavigateBackFromScreen(navigatorClient))
            else -> t.hide()
        }
    }
}
