/*
 * Casts the incoming Screen to RefundConfirmScreen with a runtime cast; a screen of any other type
 * throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RefundConfirmScreen

internal object NavigatorClientRefundConfirmationScreen3 : Function<Screen, RefundConfirmScreen> {
    override fun apply(it: Screen): RefundConfirmScreen = it as RefundConfirmScreen
}
