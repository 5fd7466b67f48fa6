/*
 * Saves each new push token through DeviceTokenManager and turns each incoming message into a
 * posted notification; the two callbacks share no state.
 */
package jp.co.jalrelin.exreserve.service

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.co.jalrelin.exreserve.activity.PushNotificationActivity
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.manager.DeviceTokenManager

/**
 * Receives the push token and the push messages (train-delay notices). A message becomes a
 * notification on the app's channel whose tap opens [PushNotificationActivity] with the message's
 * title, text and the "show view" flag.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        DeviceTokenManager.setDeviceToken(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The notification payload wins, and the data keys "title" and "message" fill in when it
        // lacks them, so either value may end up null.
        val title = message.notification?.title ?: message.data["title"]
        val text = message.notification?.body ?: message.data["message"]
        val intent = PushNotificationActivity.createIntent(this, title, text, message.data["showView"])
        // A request code from the clock keeps each message's PendingIntent apart, so
        // FLAG_UPDATE_CURRENT replaces extras only when two codes collide after the Int
        // truncation.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // A repeated messageId replaces its earlier notification, and a null messageId hashes to
        // 0.
        NotificationManagerCompat.from(this).notify(message.messageId.hashCode(), notification)
    }
}
