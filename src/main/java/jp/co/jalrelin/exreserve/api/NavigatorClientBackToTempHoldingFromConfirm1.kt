/*
 * Narrows an emitted Screen to ReserveConfirmScreen; a mismatched type throws ClassCastException,
 * which an RxJava operator calling apply turns into an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConfirmScreen

internal object NavigatorClientBackToTempHoldingFromConfirm1 : Function<Screen, ReserveConfirmScreen> {
    override fun apply(t: Screen): ReserveConfirmScreen {
        return t as ReserveConfirmScreen
    }
}
