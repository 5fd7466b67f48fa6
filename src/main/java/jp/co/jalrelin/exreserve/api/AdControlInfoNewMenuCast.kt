/*
 * Casts the incoming Screen to MenuScreen in the same way as AdControlInfoMenuCast, so a non-menu
 * screen fails the chain.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

object AdControlInfoNewMenuCast : Function<Screen, MenuScreen> {
    override fun apply(t: Screen): MenuScreen {
        return t as MenuScreen
    }
}
