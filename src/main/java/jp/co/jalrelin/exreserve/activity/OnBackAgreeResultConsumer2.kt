/*
 * Consumer with the same branch as OnBackAgreeResultConsumer: it ignores the emitted NormalScreen,
 * and the flag fixed at construction picks the action.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * [EditUserActivity.showBackAgreeDialog]内で使われる [Consumer]
 */
private class OnBackAgreeResultConsumer2(
    private val shouldFinish: Boolean,
    private val activity: EditUserActivity
) : Consumer<NormalScreen> {
    override fun accept(t: NormalScreen) {
        // With shouldFinish true the activity is finished; with false it only navigates back.
        if (shouldFinish) {
            EditUserActivity.finishActivity(activity)
        } else {
            EditUserActivity.navigateBackWithoutCallbackFor(activity)
        }
    }
}
