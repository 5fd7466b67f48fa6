/*
 * Returns true only for RideICSpecifiedConfirmScreen, the same test as IsSpecifiedConfirmScreen.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

/**
 * 不着救済のワンタイムパスワード入力後に確認画面に遷移していることを確認する為の関数
 *
 */
internal object NonDeliveryIsSpecifiedConfirmScreen :
    io.reactivex.rxjava3.functions.Function<NormalScreen, Boolean> {
    /**
     * Only screens for which this returns true pass the cast in
     * NonDeliveryCastToSpecifiedConfirmScreen.
     */
    override fun apply(it: NormalScreen): Boolean = when (it) {
        is RideICSpecifiedConfirmScreen -> true
        else -> false
    }
}
