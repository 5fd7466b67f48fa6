/*
 * Casts each Screen reaching this step of an RxJava chain to MenuScreen, so a different screen
 * type fails the chain with ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

object AdControlInfoMenuCast : Function<Screen, MenuScreen> {
    override fun apply(t: Screen): MenuScreen {
        return t as MenuScreen
    }
}
