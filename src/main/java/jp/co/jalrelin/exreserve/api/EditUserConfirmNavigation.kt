/*
 * After a user edit completes, this registers a device token through the navigator when there is
 * one, and emits the screen that follows.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserCompleteScreen

internal class EditUserConfirmNavigation(private val deviceToken: String, private val client: NavigatorClient) :
    Function<EditUserCompleteScreen, ObservableSource<out Screen>> {

    override fun apply(t: EditUserCompleteScreen) = navigateAfterEdit(t)

    /**
     * An empty token skips the call and re-emits the complete screen itself.
     */
    fun navigateAfterEdit(it: EditUserCompleteScreen): ObservableSource<out Screen> = if (deviceToken.isEmpty()) {
        Observable.just(it)
    } else {
        // If the token action fails, the error is replaced by the client's current screen, so the
        // stream emits that screen and completes instead of erroring.
        client.navigatorManager.performAction(it, it.createDeviceTokenAction(deviceToken))
            .onErrorReturn(EditUserConfirmRecoverScreen(client))
    }
}
