/*
 * Narrows the navigation result to ProductSelectScreen; any other screen type throws
 * ClassCastException and ends the stream with an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object NavigatorClientBackToProductSelectFromConfirm4 : Function<Screen, ProductSelectScreen> {
    override fun apply(newScreen: Screen): ProductSelectScreen = newScreen as ProductSelectScreen
}
