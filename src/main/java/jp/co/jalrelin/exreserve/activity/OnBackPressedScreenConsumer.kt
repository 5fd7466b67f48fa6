/*
 * On a back-key press, pops the registration activity back to its root once the Screen is emitted;
 * the Screen is ignored.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * バックキー押下時の処理
 */
internal class OnBackPressedScreenConsumer(private val activity: RegisterUserActivity) : Consumer<Screen> {

    override fun accept(createdScreen: Screen) {
        onBackScreenShown(createdScreen)
    }

    private fun onBackScreenShown(createdScreen: Screen) {
        activity.popToRoot()
    }
}
