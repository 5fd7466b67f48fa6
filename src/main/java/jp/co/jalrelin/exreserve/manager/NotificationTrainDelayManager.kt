/*
 * Reads and writes one boolean setting, whether the reservation list is shown on a push, through
 * the Esperandro-generated NotificationTrainDelayPreference; each call fetches the preference
 * instance again.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.NotificationTrainDelayPreference

object NotificationTrainDelayManager {

    fun setReservationListDisplayAtPushEnabled(context: Context, enabled: Boolean) {
        Esperandro.getPreferences(NotificationTrainDelayPreference::class.java, context)
            .isReservationListDisplayAtPushEnabled(enabled)
    }

    fun isReservationListDisplayAtPushEnabled(context: Context): Boolean {
        return Esperandro.getPreferences(NotificationTrainDelayPreference::class.java, context)
            .isReservationListDisplayAtPushEnabled()
    }
}
