/*
 * Tests whether a screen is a MenuScreen without casting it. The type check never throws, so any
 * Screen yields true or false.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

internal object MenuScreenCheck : Function<Screen, Boolean> {
    override fun apply(t: Screen): Boolean = isMenuScreen(t)

    fun isMenuScreen(it: Screen): Boolean = it is MenuScreen
}
