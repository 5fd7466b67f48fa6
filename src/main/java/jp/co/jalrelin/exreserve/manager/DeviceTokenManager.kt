/*
 * Stores the remote-notification device token in DeviceTokenPreference through Esperandro and
 * checks whether the app can show notifications. On API 26 and later, notifications count as
 * permitted only when three conditions hold: the app's channel exists, app-level notifications are
 * on, and that channel's importance is not IMPORTANCE_NONE. Earlier versions check only the
 * app-level switch.
 */
package jp.co.jalrelin.exreserve.manager

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.preference.DeviceTokenPreference

/**
 * リモート通知デバイストークンの管理を行います。
 */
internal object DeviceTokenManager {

    /**
     * リモート通知デバイストークンに値があるかを判定します。
     * @param context コンテキスト
     * @return 判定結果
     */
    fun hasDeviceToken(context: Context): Boolean {

        // An empty stored token counts as no token.
        return Esperandro.getPreferences(DeviceTokenPreference::class.java, context).deviceToken().isEmpty().not()
    }

    /**
     * リモート通知デバイストークンを保持します。
     * @param deviceToken リモート通知デバイストークン
     * @param context コンテキスト
     */
    fun setDeviceToken(context: Context, deviceToken: String) {

        Esperandro.getPreferences(DeviceTokenPreference::class.java, context).deviceToken(deviceToken)
    }

    /**
     * デバイストークンを読み込みます。
     * @param context コンテキスト
     * @return デバイストークン
     */
    fun getDeviceToken(context: Context): String {

        return Esperandro.getPreferences(DeviceTokenPreference::class.java, context).deviceToken()
    }

    /**
     * アプリのプッシュ通知が有効かを判定します。
     * @param context コンテキスト
     * @return 判定結果
     */
    fun isPermitNotification(context: Context): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // 通信端末の通知設定を取得する
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // 通知チャンネルを取得する
            val channels = notificationManager.notificationChannels

            // アプリの通知チャンネルが存在しない場合はfalse
            if (channels.asSequence().map { it.id }
                    .contains(context.getString(R.string.notification_channel_id)).not()) {
                // The existence check runs first because getNotificationChannel returns null for
                // an unknown ID, and reading importance on that null below would fail.
                return false
            }

            // アプリの通知チャンネルの中で未設定、OFFの場合はfalse
            if (notificationManager.areNotificationsEnabled().not() ||
                notificationManager.getNotificationChannel(context.getString(R.string.notification_channel_id)).importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }

            return true
        } else {

            val notificationManager = NotificationManagerCompat.from(context)
            // Before API 26 there is no per-channel setting, so the app-wide switch is the only
            // signal.
            return notificationManager.areNotificationsEnabled()
        }
    }
}
