package jp.co.jalrelin.exreserve.extension

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import java.security.KeyPairGenerator
import jp.co.jalrelin.exreserve.view.BiometricAuth

/**
 * Initialize and generate a key pair
 *
 * @param context the context which is used to initialize
 *
 * @see Context
 */
fun KeyPairGenerator.initializeKeyPair(context: Context) {
    // The spec depends on whether biometrics are enabled now; a generated pair replaces any
    // earlier key under the same alias.
    initialize(buildKeyGenSpec(BiometricAuth.isReadyToUse(context)))
    genKeyPair()
}

/**
 * Get an instance of [KeyGenParameterSpec] which is used to initialize [KeyPairGenerator]
 *
 * @param isBiometricEnabled is biometric enabled on the device and registered information
 */
@RequiresApi(Build.VERSION_CODES.M)
private fun buildKeyGenSpec(isBiometricEnabled: Boolean): KeyGenParameterSpec {
    // Block mode and padding here must match getTransformation, or the cipher used for encrypt and
    // decrypt fails to initialize.
    return KeyGenParameterSpec.Builder(
        getKeyAlias(),
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .apply {
            setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            setUserAuthenticationRequired(isBiometricEnabled)
            // A validity of -1 requires user authentication for every use of the key, not for a
            // time window.
            setUserAuthenticationValidityDurationSeconds(-1)
            // Invalidation on new biometric enrollment exists only from API 24 and is only set
            // when authentication is required.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isBiometricEnabled) {
                setInvalidatedByBiometricEnrollment(true)
            }
        }
        .build()
}
