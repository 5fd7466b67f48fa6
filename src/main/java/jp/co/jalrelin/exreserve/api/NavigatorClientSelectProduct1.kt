/*
 * Narrows a navigation result from Screen to ProductSelectScreen so later steps can use its
 * members.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object NavigatorClientSelectProduct1 : Function<Screen, ProductSelectScreen> {

    /**
     * Throws ClassCastException when a different screen arrives.
     */
    override fun apply(screen: Screen): ProductSelectScreen =
        screen as ProductSelectScreen
}
