/*
 * Narrows a generic screen to ProductSelectScreen with a plain cast; a screen of any other type
 * makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object ShowSeatTableToProductSelect : Function<Screen, ProductSelectScreen> {

    override fun apply(t: Screen): ProductSelectScreen {
        return t as ProductSelectScreen
    }

}
