/*
 * Casts the incoming Screen to RefundCompleteScreen with a runtime cast; a screen of any other
 * type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RefundCompleteScreen

internal object NavigatorClientRefundCompleteScreen3 : Function<Screen, RefundCompleteScreen> {
    override fun apply(it: Screen): RefundCompleteScreen = it as RefundCompleteScreen
}
