/*
 * Builds a modify action from the stored token on the given ReserveCompleteScreen and returns the
 * client's navigator-manager stream for performing it.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen

internal class NavigatorClientRegisterToken31(
    private val client: NavigatorClient,
    private val token: String
) : Function<ReserveCompleteScreen, ObservableSource<out Screen>> {
    /**
     * The same screen both creates the action and receives it, so the action always targets the
     * instance it came from.
     */
    override fun apply(it: ReserveCompleteScreen): ObservableSource<out Screen> {
        // 画面遷移
        return client.navigatorManager.performAction(screen = it, action = it.createModifyAction(token = token))
    }
}
