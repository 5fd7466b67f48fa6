/*
 * Maps a MenuScreen to the push notification history request from the activity's navigatorClient,
 * so a chain can switch from the menu result to a new request. The incoming screen is not used.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen

private class ExpressPushNotificationHistoryFetcher(private val activity: EditUserActivity) : Function<MenuScreen, ObservableSource<out PushNotificationHistoryListScreen>> {
    override fun apply(it: MenuScreen): ObservableSource<out PushNotificationHistoryListScreen> {
        return activity.navigatorClient.getPushNotificationHistoryInfo()
    }
}
