/*
 * Consumer that wraps each emitted MenuScreen in a new AdControlViewModel and stores it in the
 * activity's adViewModel, replacing any earlier value.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX] 内で使われる [Consumer]
 */
private class ShowAdControlConsumer(private val activity: EditUserActivity) :
    Consumer<MenuScreen> {
    override fun accept(menuScreen: MenuScreen) {
        activity.adViewModel = AdControlViewModel(menuScreen)
    }
}
