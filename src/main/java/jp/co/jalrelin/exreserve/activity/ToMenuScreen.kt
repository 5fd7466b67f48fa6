/*
 * Casts a Screen to MenuScreen. A screen of any other type throws ClassCastException, so
 * MenuScreenFilter must run first.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

private object ToMenuScreen: Function<Screen, MenuScreen> {
    override fun apply(it: Screen): MenuScreen {
        return it as MenuScreen
    }
}
