/*
 * RxJava Function that maps a MenuScreen to an ObservableSource, the shape that flatMap-style
 * operators take. It ignores the incoming menu screen and switches to the push notification
 * history request from the activity's navigatorClient.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen
import jp.co.jalrelin.exreserve.screen.push_notification.PushNotificationHistoryListScreen

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX]内で使われる [Function]
 */
private class FetchPushNotificationHistoryFunction(
    private val activity: EditUserActivity
) : Function<MenuScreen, ObservableSource<out PushNotificationHistoryListScreen>> {
    override fun apply(menuScreen: MenuScreen): ObservableSource<out PushNotificationHistoryListScreen> {
        // A new history request is obtained for every MenuScreen that reaches apply.
        return activity.navigatorClient.getPushNotificationHistoryInfo()
    }

}
