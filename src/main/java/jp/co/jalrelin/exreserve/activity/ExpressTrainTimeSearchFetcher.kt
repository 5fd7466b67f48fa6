/*
 * Turns a push notification history screen into the activity's train time search request, ignoring
 * the screen, so the chain continues from the history step to the search. Its output type matches
 * what the train time search done handler accepts.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

private class ExpressTrainTimeSearchFetcher(private val activity: EditUserActivity) :
    Function<PushNotificationHistoryListScreen, ObservableSource<out TrainTimeSearchScreen>> {
    override fun apply(it: PushNotificationHistoryListScreen): ObservableSource<out TrainTimeSearchScreen> {
        return activity.navigatorClient.openTrainTimeSearch()
    }
}
