/*
 * Casts each NormalScreen in an RxJava map to ProductSelectScreen; a screen of any other type
 * makes the cast throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

internal object ToProductSelectScreen : Function<NormalScreen, ProductSelectScreen> {
    override fun apply(screen: NormalScreen): ProductSelectScreen = screen as ProductSelectScreen
}
