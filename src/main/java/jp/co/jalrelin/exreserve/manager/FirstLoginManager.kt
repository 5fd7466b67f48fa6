/*
 * Tracks two shown-once flags: whether the first-login display was shown, kept in an Esperandro
 * FirstLoginPreference, and whether the notification-setting dialog was shown, kept directly in
 * the private SharedPreferences file "firstLogin". Each getter must stay paired with its own
 * setter, because the two flags use different storage paths.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import androidx.core.content.edit
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.FirstLoginPreference

/**
 * 初回ログイン管理クラス
 *
 */
object FirstLoginManager {

    /**
     * 初回ログイン表示済みのフラグを設定します
     *
     * @param context [Context]
     * @param isDisplayed フラグ
     */
    fun setFirstLoginDisplayed(context: Context, isDisplayed: Boolean) {
        Esperandro.getPreferences(
            FirstLoginPreference::class.java,
            context
        ).isDisplayed(isDisplayed)
    }

    /**
     * 初回ログイン表示済みか
     *
     * @param context [Context]
     * @return 表示済みならtrue
     */
    fun isFirstLoginDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(
            FirstLoginPreference::class.java,
            context
        ).isDisplayed()
    }

    /**
     * 通知設定についてのダイアログを表示済みか
     *
     * @param context [Context]
     */
    fun isNotificationDescriptionDisplayed(context: Context): Boolean {
        // Must use the same file name and key as setNotificationDescriptionDisplayed, or the flag
        // will never be found.
        val sharedPref = context.getSharedPreferences("firstLogin", Context.MODE_PRIVATE)
        // Returns false until the setter has stored a value, so a fresh install reports the dialog
        // as not yet shown.
        return sharedPref.getBoolean("displayNotificationDescription", false)
    }

    /**
     * 通知設定についてのダイアログを表示済みのフラグを設定する
     *
     * @param context [Context]
     * @param isDisplayed フラグ
     */
    fun setNotificationDescriptionDisplayed(context: Context, isDisplayed: Boolean) {
        val sharedPref = context.getSharedPreferences("firstLogin", Context.MODE_PRIVATE)
        // The core-ktx edit block applies the change asynchronously, so this returns before the
        // value reaches disk.
        sharedPref.edit { putBoolean("displayNotificationDescription", isDisplayed) }
    }
}
