/*
 * Replaces each incoming screen with the screen stream from requestOnetimeNumberByEmail, flattened
 * by the caller. isResend is true only when the incoming screen is an SmsAuthenticationScreen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.api.NavigatorClient
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.SmsAuthenticationScreen

class EditSmsAuthNavigationMapper(
    private val navigatorClient: NavigatorClient
) : Function<NormalScreen, ObservableSource<NormalScreen>> {
    override fun apply(it: NormalScreen): ObservableSource<NormalScreen> =
        navigatorClient.requestOnetimeNumberByEmail(
            isResend = it is SmsAuthenticationScreen
        )
}
