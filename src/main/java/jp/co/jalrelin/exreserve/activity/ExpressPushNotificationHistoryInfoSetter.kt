/*
 * Stores a new PushNotificationHistoryInfoViewModel built from each emitted history list screen on
 * the activity, replacing any earlier one. The state saver persists that field.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel

private class ExpressPushNotificationHistoryInfoSetter(private val activity: EditUserActivity) :
    Consumer<PushNotificationHistoryListScreen> {
    override fun accept(it: PushNotificationHistoryListScreen) {
        activity.pushNotificationHistoryInfoViewModel =
            PushNotificationHistoryInfoViewModel(it)
    }
}
