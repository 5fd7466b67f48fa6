/*
 * Narrows a Screen to SpecialDiscountInfoScreen; any other type throws ClassCastException, which
 * RxJava delivers downstream as an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen

internal object NavigatorClientBackFromSpecialDiscountInfoScreen1 : Function<Screen, SpecialDiscountInfoScreen> {
    override fun apply(t: Screen): SpecialDiscountInfoScreen {
        return t as SpecialDiscountInfoScreen
    }
}
