/*
 * Casts a Screen to ReserveTempHoldingScreen. BackFromProductSelectWithSpecialDiscount uses it
 * after its modify action, before BackToTempHolding.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

object ToReserveTempHoldingScreen : Function<Screen, ReserveTempHoldingScreen> {

    override fun apply(t: Screen): ReserveTempHoldingScreen {
        return t as ReserveTempHoldingScreen
    }

}
