/*
 * Replaces the activity's menuViewModel with a new MenuViewModel built from each MenuScreen it
 * receives, so the last emission wins.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel

private class MenuViewModelUpdater(private val activity: EditUserActivity): Consumer<MenuScreen> {
    override fun accept(it: MenuScreen) {
        activity.menuViewModel = MenuViewModel(it)
    }
}
