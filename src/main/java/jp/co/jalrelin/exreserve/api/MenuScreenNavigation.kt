/*
 * Performs a menu screen's auth action through the navigator and hands back the resulting screens
 * as an Rx source for flatMap.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

internal class MenuScreenNavigation(private val client: NavigatorClient)
    : Function<MenuScreen, ObservableSource<out Screen>> {
    override fun apply(t: MenuScreen): ObservableSource<out Screen> = navigateFromMenuScreen(t)

    /**
     * Each call creates a fresh action from createAuthActionA902 and performs it with this menu
     * screen as the origin.
     */
    fun navigateFromMenuScreen(it: MenuScreen): ObservableSource<out Screen> = client.navigatorManager.performAction(it, it.createAuthActionA902())
}
