/*
 * Casts each screen of a true group in ErrorScreenGroupRouter to MenuScreen before
 * MenuScreenNavigation runs. Other types throw.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

internal object ErrorScreenMenuCast : Function<Screen, MenuScreen> {
    override fun apply(t: Screen): MenuScreen = toMenuScreen(t)

    fun toMenuScreen(it: Screen): MenuScreen = it as MenuScreen
}
