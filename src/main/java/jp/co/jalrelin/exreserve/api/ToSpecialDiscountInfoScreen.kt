/*
 * Casts a Screen to SpecialDiscountInfoScreen. HandleBackResult applies it after the extra back
 * from the advance-information screen.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen

object ToSpecialDiscountInfoScreen : Function<Screen, SpecialDiscountInfoScreen> {

    override fun apply(t: Screen): SpecialDiscountInfoScreen {
        return t as SpecialDiscountInfoScreen
    }

}
