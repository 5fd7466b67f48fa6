/*
 * Passes only screens that are MenuScreen instances, so ToMenuScreen's cast succeeds on whatever
 * gets through.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

private object MenuScreenFilter: Function<Screen, Boolean> {
    override fun apply(it: Screen): Boolean {
        return it is MenuScreen
    }
}
