/*
 * Reads and writes two biometric-notice flags in BiometricAlertPreference through Esperandro,
 * fetching the preferences object on each call. The first-guidance check is inverted: it returns
 * true until setDisplayedFirstGuidance(true) has been stored. The next-login notice flag is
 * returned as stored.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.BiometricAlertPreference

/**
 * 生体認証に関係するお知らせ設定を管理します。
 */
internal object BiometricAlertManager {

    // Public *********************************************************************************

    /**
     * 初回案内を表示するかを判定します。
     * @param context コンテキスト
     * @return 判定結果
     */
     fun shouldShowFirstGuidance(context: Context): Boolean {

        // Example: a stored false, meaning the guidance has not been shown, yields true, so the
        // guidance is shown.
        return Esperandro.getPreferences(BiometricAlertPreference::class.java, context).displayedFirstGuidance().not()
    }

    /**
     * 初回案内を表示済みの状態を更新します。
     * @param value 状態
     * @param context コンテキスト
     */
     fun setDisplayedFirstGuidance(value: Boolean, context: Context) {

        Esperandro.getPreferences(BiometricAlertPreference::class.java, context).displayedFirstGuidance(value)
    }

    /**
     * お知らせ（次回ログイン時に生体認証を利用可）を表示するかを判定します。
     * @param context コンテキスト
     * @return 判定結果
     */
     fun shouldDisplayCanUseWhenNextLogin(context: Context): Boolean {

        return Esperandro.getPreferences(BiometricAlertPreference::class.java, context).shouldDisplayCanUseWhenNextLogin()
    }

    /**
     * お知らせ（次回ログイン時に生体認証を利用可）を表示するかを記録します。
     * @param value 状態
     * @param context コンテキスト
     */
     fun setShouldDisplayCanUseWhenNextLogin(value: Boolean, context: Context) {

        Esperandro.getPreferences(BiometricAlertPreference::class.java, context).shouldDisplayCanUseWhenNextLogin(value)
    }
}
