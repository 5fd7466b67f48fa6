/*
 * Classifier returning true only for a RideICSpecifiedConfirmScreen.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

/**
 * 確認画面に遷移していることを確認する為の関数
 *
 */
internal object IsSpecifiedConfirmScreen :
    io.reactivex.rxjava3.functions.Function<NormalScreen, Boolean> {
    /**
     * Every other NormalScreen subtype, including the SMS and one-time screens, gives false.
     */
    override fun apply(it: NormalScreen): Boolean = when (it) {
        is RideICSpecifiedConfirmScreen -> true
        else -> false
    }
}
