/*
 * Classifier returning true only for SMS authentication and one-time password input screens;
 * unlike IsSmsOrOneTimeOrConfirmScreen, a confirm screen yields false.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen

/**
 * SMS認証画面またはワンタイムパスワード入力画面の場合に返値がtrueになる関数
 *
 */
internal object IsSmsOrOneTimeScreen : io.reactivex.rxjava3.functions.Function<NormalScreen, Boolean> {
    override fun apply(it: NormalScreen): Boolean = when (it) {
        is SmsAuthenticationScreen,
        is RideICInputOneTimeScreen -> true
        else -> false
    }
}
