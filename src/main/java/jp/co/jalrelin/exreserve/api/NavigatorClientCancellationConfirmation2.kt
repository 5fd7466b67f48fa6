/*
 * Narrows the navigation result to UnsubscribeConfirmScreen; if a different screen arrives, the
 * cast throws ClassCastException and RxJava reports an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.UnsubscribeConfirmScreen

internal object NavigatorClientCancellationConfirmation2 : Function<Screen, UnsubscribeConfirmScreen> {
    override fun apply(newScreen: Screen): UnsubscribeConfirmScreen = newScreen as UnsubscribeConfirmScreen
}
