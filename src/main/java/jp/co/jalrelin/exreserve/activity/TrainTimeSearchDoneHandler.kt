/*
 * On the train time search result, hides loading and then relaunches the dashboard with the
 * activity's view models, in that order.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

private class TrainTimeSearchDoneHandler(private val activity: EditUserActivity) :
    Consumer<TrainTimeSearchScreen> {
    override fun accept(it: TrainTimeSearchScreen) {
        activity.dismissLoading()
        EditUserActivity.relaunchDashBoardWithViewModels(activity)
    }
}
