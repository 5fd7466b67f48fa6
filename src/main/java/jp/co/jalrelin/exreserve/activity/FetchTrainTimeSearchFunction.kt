/*
 * RxJava Function that ignores the incoming PushNotificationHistoryListScreen and returns the
 * trainTimeSearchScreen source from the activity's navigatorClient. Each history result therefore
 * leads on to a train time search stage.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX]内で使われる [Function]
 */
private class FetchTrainTimeSearchFunction(
    private val activity: EditUserActivity
) : Function<PushNotificationHistoryListScreen, ObservableSource<out TrainTimeSearchScreen>> {
    override fun apply(screen: PushNotificationHistoryListScreen): ObservableSource<out TrainTimeSearchScreen> {
        // The property is read on every apply call and is not cached in this class.
        return activity.navigatorClient.trainTimeSearchScreen
    }
}
