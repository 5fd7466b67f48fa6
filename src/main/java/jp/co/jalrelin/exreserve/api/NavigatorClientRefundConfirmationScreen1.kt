/*
 * Casts the incoming Screen to RefundFeeConfirmScreen with a runtime cast, so a screen of any
 * other type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RefundFeeConfirmScreen

internal object NavigatorClientRefundConfirmationScreen1 : Function<Screen, RefundFeeConfirmScreen> {
    override fun apply(it: Screen): RefundFeeConfirmScreen = it as RefundFeeConfirmScreen
}
