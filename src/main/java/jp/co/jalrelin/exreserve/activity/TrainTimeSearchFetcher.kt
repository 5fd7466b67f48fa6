/*
 * Ignores the incoming push notification history screen and returns the activity's train time
 * search request, so the history step is followed by the search. Its output type matches
 * TrainTimeSearchDoneHandler's input.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

private class TrainTimeSearchFetcher(private val activity: EditUserActivity) :
    Function<PushNotificationHistoryListScreen, ObservableSource<out TrainTimeSearchScreen>> {
    override fun apply(it: PushNotificationHistoryListScreen): ObservableSource<out TrainTimeSearchScreen> {
        return activity.navigatorClient.openTrainTimeSearch()
    }
}
