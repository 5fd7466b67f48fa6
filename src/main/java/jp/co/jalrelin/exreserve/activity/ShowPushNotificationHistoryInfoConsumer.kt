/*
 * Consumer that builds a PushNotificationHistoryInfoViewModel from each emitted
 * PushNotificationHistoryListScreen and assigns it to the activity. The newest history screen
 * replaces the earlier view model.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX]内で使われる [Consumer]
 */
private class ShowPushNotificationHistoryInfoConsumer(
    private val activity: EditUserActivity
) : Consumer<PushNotificationHistoryListScreen> {
    override fun accept(screen: PushNotificationHistoryListScreen) {
        // A fresh view model is built for every emission, and nothing from the previous one is
        // carried over.
        val pushNotificationHistoryInfoViewModel =
            PushNotificationHistoryInfoViewModel(screen)
        //プッシュ通知履歴の更新
        activity.pushNotificationHistoryInfoViewModel =
            pushNotificationHistoryInfoViewModel
    }
}
