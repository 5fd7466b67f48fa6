/*
 * Advances from a SeatNoVacantScreen by performing the secondary action that screen creates, and
 * returns the stream of resulting screens.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen

internal class NavigatorClientSelectTrain22(
    private val client: NavigatorClient
) : Function<SeatNoVacantScreen, ObservableSource<out Screen>> {

    /**
     * The screen and its action come from the same object, so the action always matches the state
     * it is performed on.
     */
    override fun apply(s: SeatNoVacantScreen): ObservableSource<out Screen> =
        client.navigatorManager.performAction(s, s.createSecondaryAction())
}
