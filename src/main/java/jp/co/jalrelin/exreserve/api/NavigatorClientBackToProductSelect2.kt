/*
 * Returns true for a ProductSelectScreen or any subtype and false for every other screen; unlike
 * the cast mappers, it never throws.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object NavigatorClientBackToProductSelect2 : Function<Screen, Boolean> {
    override fun apply(t: Screen): Boolean = t is ProductSelectScreen
}
