/*
 * Consumer that hides the progress dialog and then relaunches the dashboard through
 * EditUserActivity.relaunchDashBoardWithViewModels. The emitted TrainTimeSearchScreen itself is
 * unused.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX]内で使われる [Consumer]
 */
private class FinishTrainTimeSearchConsumer(
    private val activity: EditUserActivity
) : Consumer<TrainTimeSearchScreen> {
    override fun accept(screen: TrainTimeSearchScreen) {
        activity.hideProgressDialog()
        EditUserActivity.relaunchDashBoardWithViewModels(activity)
    }

}
