/*
 * Consumer that receives a menu screen from an RxJava chain, wraps it in a MenuViewModel and
 * stores it on the given RideICActivity.
 */
package jp.co.jalrelin.exreserve.activity

import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel

/**
 * この処理の直前に取得されたメニュー画面をView Modelとして操作対象のアプリ画面に設定する関数
 *
 * @property activity 操作対象のアプリ画面
 */
internal class BindMenuViewModel(private val activity: RideICActivity) :
    io.reactivex.rxjava3.functions.Consumer<MenuScreen> {
    override fun accept(it: MenuScreen) {
        // Each call replaces whatever menu view model the activity held before.
        activity.menuViewModel = MenuViewModel(it)
    }
}
