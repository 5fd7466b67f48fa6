/*
 * Once the train time search screen arrives, dismisses loading and then relaunches the dashboard
 * with the activity's view models.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

private class ExpressTrainTimeSearchDoneHandler(private val activity: EditUserActivity) : Consumer<TrainTimeSearchScreen> {
    override fun accept(it: TrainTimeSearchScreen) {
        activity.dismissLoading()
        EditUserActivity.relaunchDashBoardWithViewModels(activity)
    }
}
