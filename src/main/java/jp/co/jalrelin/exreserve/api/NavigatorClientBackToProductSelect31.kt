/*
 * Ignores the incoming Screen and starts a new client.backToProductSelect() request for it, so
 * each emitted screen triggers its own call whatever its value.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal class NavigatorClientBackToProductSelect31(private val client: NavigatorClient) :
    Function<Screen, ObservableSource<out ProductSelectScreen>> {
    override fun apply(t: Screen): ObservableSource<out ProductSelectScreen> = client.backToProductSelect()
}
