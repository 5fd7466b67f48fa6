/*
 * Performs the action attached to an error screen's button through the navigator. The screens that
 * result come back as an Rx source for flatMap.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal class ErrorScreenButtonNavigation(private val client: NavigatorClient)
    : Function<ErrorScreen, ObservableSource<out Screen>> {

    override fun apply(it: ErrorScreen): ObservableSource<out Screen> = navigateToErrorHandling(it)

    /**
     * This uses buttonAction, whereas ErrorScreenNavigation performs menuAction on the same kind
     * of screen.
     */
    fun navigateToErrorHandling(it: ErrorScreen): ObservableSource<out Screen> = client.navigatorManager.performAction(it, it.buttonAction)
}
