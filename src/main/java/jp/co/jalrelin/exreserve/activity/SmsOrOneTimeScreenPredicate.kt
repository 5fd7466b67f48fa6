/*
 * Returns true for SmsAuthenticationScreen or RideICInputOneTimeScreen instances. Its Boolean
 * result matches the key type the grouped screen filters branch on.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen
import jp.co.jalrelin.exreserve.screen.rideic.RideICInputOneTimeScreen

object SmsOrOneTimeScreenPredicate : Function<NormalScreen, Boolean> {
    override fun apply(it: NormalScreen): Boolean =
        it is SmsAuthenticationScreen || it is RideICInputOneTimeScreen
}
