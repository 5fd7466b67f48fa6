/*
 * Listens for a MenuScreen from a stream and stores a new AdControlViewModel built from it on the
 * EditUserActivity.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel

private class AdControlViewModelSetter(private val activity: EditUserActivity): Consumer<MenuScreen> {
    override fun accept(it: MenuScreen) {
        activity.adViewModel = AdControlViewModel(it)
    }

}
