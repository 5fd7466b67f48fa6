/*
 * Performs an error screen's menuAction through the navigator and returns the resulting screens
 * for use in flatMap.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal class ErrorScreenNavigation(private val client: NavigatorClient)
    : Function<ErrorScreen, ObservableSource<out Screen>> {
    override fun apply(t: ErrorScreen) : ObservableSource<out Screen> = navigateFromErrorScreen(t)

    /**
     * This uses menuAction, whereas ErrorScreenButtonNavigation performs buttonAction.
     */
    fun navigateFromErrorScreen(it: ErrorScreen): ObservableSource<out Screen> = client.navigatorManager.performAction(it, it.menuAction)
}
