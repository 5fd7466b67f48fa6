/*
 * Builds the app's user-agent string from protocol version, app version, device type, OS release
 * and model, where the last two default to the running device's android.os.Build values.
 */
package jp.co.jalrelin.exreserve.model

import android.os.Build
import jp.co.jalrelin.exreserve.model.config.Binary

data class UserAgent(
        private val protocolVersion: String = "1.0",
        private val appVersion: String = "8.1.16",
        private val deviceType: String = "Android",
        private val deviceName: String = Build.MODEL,
        private val deviceVersion: String = Build.VERSION.RELEASE
) {
    fun buildUserAgent(): String {
        var _appVersion = appVersion
        // On the FOREIGN_ANDROID binary the sent version gets an "OR" suffix (8.1.16 becomes
        // 8.1.16OR), while the stored appVersion is left unchanged.
        if (Binary.currentBinary() == Binary.FOREIGN_ANDROID) {
            _appVersion += "OR"
        }

        return "EXReservation/$protocolVersion ($deviceType; $deviceVersion; $deviceName; EXReservationApp/$_appVersion)"
    }

    companion object {
    }
}
