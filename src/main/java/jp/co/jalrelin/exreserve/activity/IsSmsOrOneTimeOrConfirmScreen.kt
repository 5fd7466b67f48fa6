/*
 * Classifier returning true when a NormalScreen is an SMS authentication, one-time password input
 * or specified confirm screen, and false otherwise.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICSpecifiedConfirmScreen

/**
 * SMS認証画面・ワンタイムパスワード入力画面・確認画面のいずれかの場合に返値がtrueになる関数
 *
 */
internal object IsSmsOrOneTimeOrConfirmScreen : io.reactivex.rxjava3.functions.Function<NormalScreen, Boolean> {
    /**
     * These three types are exactly the ones RouteIcCardScreen handles with its own request; every
     * other screen yields false.
     */
    override fun apply(it: NormalScreen): Boolean = when (it) {
        is SmsAuthenticationScreen,
        is RideICInputOneTimeScreen,
        is RideICSpecifiedConfirmScreen -> true
        else -> false
    }
}
