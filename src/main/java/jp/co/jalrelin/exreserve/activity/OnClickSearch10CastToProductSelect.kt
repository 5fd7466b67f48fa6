/*
 * Casts each Screen in a reactive chain to ProductSelectScreen, so later steps can read its
 * product-selection data.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

private object OnClickSearch10CastToProductSelect :
    Function<Screen, ProductSelectScreen> {
    /**
     * If the screen is any other type, the cast throws ClassCastException, and RxJava sends it to
     * the chain's error path.
     */
    override fun apply(screen: Screen): ProductSelectScreen = screen as ProductSelectScreen
}
