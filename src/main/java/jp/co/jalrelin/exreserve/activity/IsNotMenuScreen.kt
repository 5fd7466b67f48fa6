/*
 * Predicate-style function returning false for a MenuScreen and true for every other Screen
 * subtype.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

/**
 * 画面がメニュー画面ではないことを確認する関数
 *
 */
internal object IsNotMenuScreen : io.reactivex.rxjava3.functions.Function<Screen, Boolean> {
    override fun apply(it: Screen): Boolean = when (it) {
        is MenuScreen -> false
        else -> true
    }
}
