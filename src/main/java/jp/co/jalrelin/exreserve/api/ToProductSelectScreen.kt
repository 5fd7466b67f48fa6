/*
 * Casts the emitted Screen to ProductSelectScreen. Any other screen type makes the chain error
 * with ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

object ToProductSelectScreen : Function<Screen, ProductSelectScreen> {
    override fun apply(t: Screen): ProductSelectScreen {
        return t as ProductSelectScreen
    }
}
