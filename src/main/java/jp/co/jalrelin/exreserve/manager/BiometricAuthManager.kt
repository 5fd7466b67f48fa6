package jp.co.jalrelin.exreserve.manager

import android.content.Context
import de.devland.esperandro.Esperandro
import jp.co.jalrelin.exreserve.model.preference.BiometricAuthPreference

/**
 * 生体認証の管理を行います。
 */
internal object BiometricAuthManager {

    // Public *********************************************************************************

    /**
     * 生体認証が有効かを判定します。
     * @param context コンテキスト
     * @return 判定結果
     */
     fun isActivated(context: Context): Boolean {

        // This returns the stored flag only and does not check whether the device can currently
        // authenticate.
        return Esperandro.getPreferences(BiometricAuthPreference::class.java, context).activate()
    }

    /**
     * 生体認証の有効状態を記録します。
     * @param value 状態
     * @param context コンテキスト
     */
     fun setActivated(value: Boolean, context: Context) {

        Esperandro.getPreferences(BiometricAuthPreference::class.java, context).activate(value)
    }

    /**
     * 暗号化クレデンシャルを保持します。
     * @param encryptedCredential 暗号化クレデンシャル
     * @param context コンテキスト
     */
     fun setEncryptedCredential(encryptedCredential: String?, context: Context) {

        // Passing null is allowed and is how a stored credential is written as absent.
        Esperandro.getPreferences(BiometricAuthPreference::class.java, context).encryptedCredential(encryptedCredential)
    }

    /**
     * 暗号化クレデンシャルを取得します。
     * @param context コンテキスト
     * @return 暗号化クレデンシャル
     */
     fun getEncryptedCredential(context: Context): String? {

        // This returns null when no credential has been stored.
        return Esperandro.getPreferences(BiometricAuthPreference::class.java, context).encryptedCredential()
    }
}
