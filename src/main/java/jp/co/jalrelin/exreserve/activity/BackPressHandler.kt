/*
 * Reacts to any NormalScreen by navigating the EditUserActivity back without a callback, ignoring
 * the screen's contents.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class BackPressHandler(private val activity: EditUserActivity) : Consumer<NormalScreen> {
    override fun accept(screen: NormalScreen) {
        EditUserActivity.navigateBackWithoutCallbackFor(activity)
    }
}
