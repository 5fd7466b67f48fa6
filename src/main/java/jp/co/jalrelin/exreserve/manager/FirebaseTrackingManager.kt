/*
 * Keeps the user's analytics tracking choice in an Esperandro preference and pushes the same value
 * to Firebase Analytics collection whenever it is set.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.FirebaseTrackingPreference

/**
 * FirebaseAnalyticsのトラッキング切り替えを行う
 *
 */
object FirebaseTrackingManager {

    fun isTrackingEnabled(context: Context): Boolean {
        // Reads only the stored preference, not Firebase's own collection state.
        return Esperandro.getPreferences(FirebaseTrackingPreference::class.java, context).isEnable()
    }

    fun setTrackingEnabled(context: Context, isTrackingEnabled: Boolean) {
        // The preference is stored before Firebase is updated.
        Esperandro.getPreferences(FirebaseTrackingPreference::class.java, context).isEnable(isTrackingEnabled)

        // Firebase Analytics へ反映
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isTrackingEnabled)
    }
}
