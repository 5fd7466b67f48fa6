/*
 * Turns a reached screen into the next navigation step by performing the action that
 * RideQrInfoScreen.createAction025 builds.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen

internal class NavigatorClientRiskBaseAuthenticationFromRideQr12(
    private val client: NavigatorClient
) : Function<Screen, ObservableSource<out Screen>> {

    /**
     * The action comes from a static factory rather than from the incoming screen, so any Screen
     * type is accepted here.
     */
    override fun apply(it: Screen): ObservableSource<out Screen> =
        client.navigatorManager.performAction(it, RideQrInfoScreen.createAction025())
}
