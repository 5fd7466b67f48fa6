/*
 * Screen consumer for agreeing in the back-confirmation dialog: it pops the registration activity
 * back to its root, and the emitted Screen is not used.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * 戻る確認ダイアログで同意した時の処理
 */
internal class BackAgreeDialogScreenConsumer(private val activity: RegisterUserActivity) : Consumer<Screen> {

    override fun accept(createdScreen: Screen) {
        onBackAgreeDialogScreen(createdScreen)
    }

    private fun onBackAgreeDialogScreen(createdScreen: Screen) {
        activity.popToRoot()
    }
}
