/*
 * Behaves like the dialog variant: on agreement to go back it pops the activity to its root and
 * ignores the received Screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * 戻る確認ダイアログで同意した時の処理
 */
internal class BackAgreeScreenConsumer(private val activity: RegisterUserActivity) : Consumer<Screen> {

    override fun accept(createdScreen: Screen) {
        onBackAgreeScreen(createdScreen)
    }

    private fun onBackAgreeScreen(createdScreen: Screen) {
        activity.popToRoot()
    }
}
