/*
 * Receives a MenuScreen and replaces the activity's adViewModel with a new AdControlViewModel
 * built from that screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel

private class ExpressAdControlViewModelSetter(private val activity: EditUserActivity) :
    Consumer<MenuScreen> {
    override fun accept(it: MenuScreen) {
        activity.adViewModel = AdControlViewModel(it)
    }
}
