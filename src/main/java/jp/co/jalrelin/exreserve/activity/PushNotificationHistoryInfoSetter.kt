/*
 * Builds a PushNotificationHistoryInfoViewModel from each emitted history list screen and assigns
 * it to the activity, overwriting the previous value. The state saver then writes it under
 * "PushNotificationHistoryInfoViewModel".
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel

private class PushNotificationHistoryInfoSetter(private val activity: EditUserActivity) :
    Consumer<PushNotificationHistoryListScreen> {
    override fun accept(it: PushNotificationHistoryListScreen) {
        activity.pushNotificationHistoryInfoViewModel =
            PushNotificationHistoryInfoViewModel(it)
    }
}
