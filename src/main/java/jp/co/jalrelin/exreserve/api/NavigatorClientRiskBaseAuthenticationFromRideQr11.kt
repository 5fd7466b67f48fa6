/*
 * Turns a reached screen into the next navigation step by performing a local back action on it.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen

internal class NavigatorClientRiskBaseAuthenticationFromRideQr11(
    private val client: NavigatorClient
) : Function<Screen, ObservableSource<out Screen>> {

    /**
     * A new LocalBackAction is built on each call, and the client's navigatorManager supplies the
     * stream of resulting screens.
     */
    override fun apply(it: Screen): ObservableSource<out Screen> =
        client.navigatorManager.performAction(it, LocalBackAction())

}
