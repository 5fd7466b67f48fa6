/*
 * Used inside an Rx map step. A screen that is not a MenuScreen throws ClassCastException, and the
 * stream errors.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

/**
 * 変換ファンクション 会員情報編集確認画面->メニュー画面
 */
internal object EditUserConfirmToMenuScreen : Function<Screen, MenuScreen> {
    override fun apply(t: Screen): MenuScreen = toMenuScreen(t)

    fun toMenuScreen(newScreen: Screen): MenuScreen = newScreen as MenuScreen
}
