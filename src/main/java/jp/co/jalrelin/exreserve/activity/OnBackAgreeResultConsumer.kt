/*
 * Consumer that either finishes the activity or navigates back without a callback each time a
 * NormalScreen arrives. The shouldFinish flag fixed at construction picks the branch.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class OnBackAgreeResultConsumer(
    private val shouldFinish: Boolean,
    private val activity: EditUserActivity
) : Consumer<NormalScreen> {
    override fun accept(t: NormalScreen) {
        if (shouldFinish) {
            EditUserActivity.finishActivity(activity)
        } else {
            EditUserActivity.navigateBackWithoutCallbackFor(activity)
        }
    }
}
