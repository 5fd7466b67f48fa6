/*
 * Casts the incoming Screen to ProductSelectScreen with a runtime cast; a screen of any other type
 * throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object NavigatorClientReSelectSeatAndItemAction3 : Function<Screen, ProductSelectScreen> {
    override fun apply(it: Screen): ProductSelectScreen = it as ProductSelectScreen
}
