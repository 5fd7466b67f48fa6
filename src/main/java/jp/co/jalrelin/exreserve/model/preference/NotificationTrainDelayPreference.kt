/*
 * Declares a boolean setter and getter pair controlling reservation list display on push
 * notification.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface NotificationTrainDelayPreference : SharedPreferenceActions {

    /**　プッシュ通知時、予約一覧を表示可否　*/
    fun isReservationListDisplayAtPushEnabled(isEnabled: Boolean)

    fun isReservationListDisplayAtPushEnabled(): Boolean
}
