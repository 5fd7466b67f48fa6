package jp.co.jalrelin.exreserve.extension

import android.os.Build
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import java.security.KeyStore
import javax.crypto.Cipher

/**
 * Shared by key generation, encryption and decryption; changing it orphans any key already stored.
 */
fun getKeyAlias(): String = "EX_KEY_ALIAS"

fun getRsaAlgorithm(): String = KeyProperties.KEY_ALGORITHM_RSA

fun getTransformation(): String =
    "${KeyProperties.KEY_ALGORITHM_RSA}/${KeyProperties.BLOCK_MODE_ECB}/${KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1}"

/**
 * Load and return a [BiometricPrompt.CryptoObject],
 * which is used as an argument to show and consume authentication
 * function to/from KeyStore.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun KeyStore.getCryptoObject(): BiometricPrompt.CryptoObject {
    // Loading with null opens the Android keystore without a password; the private key itself is
    // never exported.
    load(null)
    val privateKey = getKey(getKeyAlias(), null)
    val cipher = Cipher.getInstance(getTransformation()).apply {
        // Decryption uses the private key, so with authentication required the cipher works only
        // after the prompt succeeds.
        init(Cipher.DECRYPT_MODE, privateKey)
    }

    return BiometricPrompt.CryptoObject(cipher)
}
