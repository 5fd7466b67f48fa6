/*
 * Runs a biometric prompt for a FragmentActivity and reports the outcome through
 * BiometricAuthenticationCallback, which the activity itself must implement or every report is
 * dropped. authenticate builds the prompt with a crypto object taken from the Android keystore,
 * and MainThreadExecutor posts the prompt's callbacks to the main thread. When building fails,
 * checkBiometricStatus first explains the failure by device state. Only if the device passes is an
 * InvalidKeyException reported as a key problem.
 */
package jp.co.jalrelin.exreserve.view

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import java.security.InvalidKeyException
import java.security.KeyStore
import java.util.concurrent.Executor
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.getCryptoObject

class BiometricAuth(private val activity: FragmentActivity): BiometricPrompt.AuthenticationCallback() {

    companion object {

        /**
         * True only when the device has a secure lock screen and weak-class biometrics can
         * authenticate right now.
         */
        fun isReadyToUse(context: Context): Boolean {
            // セキュリティ・ロック画面が利用可能か
            val secureLockScreen = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure

            return secureLockScreen && BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        }

        /**
         * Only missing or unavailable hardware counts as false; a device that has hardware but no
         * enrolled biometrics still returns true.
         */
        fun isHardwareAvailable(context: Context): Boolean {
            return when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> false
                else -> true
            }
        }

        /**
         * Any status other than these three errors counts as enrolled, including statuses that
         * still block authentication.
         */
        fun hasEnrolledBiometrics(context: Context): Boolean {
            return when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> false
                else -> true
            }
        }
    }

    private var prompt: BiometricPrompt? = null
    private val executor = MainThreadExecutor()
    /**
     * Null when the activity does not implement the interface, in which case every outcome is
     * silently skipped.
     */
    private val callback = activity as? BiometricAuthenticationCallback

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(runnable: Runnable) {
            handler.post(runnable)
        }
    }

    /**
     * Checks run in a fixed order: permission, then biometric status, then lock screen. The first
     * failure fires exactly one callback and returns false, and true means no callback was sent.
     */
    private fun checkBiometricStatus(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (context.checkSelfPermission(Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED) {
            callback?.onPermissionNotGranted()
            return false
        }
        val biometricManager = BiometricManager.from(context)

        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                callback?.onNotEnrolled()
                return false
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                callback?.onUnavailable()
                return false
            }
            else -> {
                if (!keyguardManager.isKeyguardSecure) {
                    callback?.onNoLockScreen()
                    return false
                }
                return true
            }
        }
    }

    /**
     * Only hardware-unavailable and no-biometrics errors are forwarded; any other error code, such
     * as a user cancel, produces no callback.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                callback?.onUnavailable()
            }
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                callback?.onNotEnrolled()
            }
            else -> {

            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // The result's cryptoObject is nullable, so onAuthSucceeded may receive a null cipher.
        val cipher = result.cryptoObject?.cipher
        callback?.onAuthSucceeded(cipher)
    }

    fun authenticate() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")

            val cryptoObject = keyStore.getCryptoObject()

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_auth_dialog_title))
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .build()

            // The prompt is kept in a field and uses this instance as its callback, so its results
            // arrive in the overrides above.
            prompt = BiometricPrompt(activity, executor, this)

            prompt?.authenticate(promptInfo, cryptoObject)

        } catch (e: Exception) {
            // Any other exception, or any exception on a device that fails the status check, ends
            // here with no callback beyond what checkBiometricStatus sent.
            if (checkBiometricStatus(activity)) {
                when (e) {
                    is InvalidKeyException -> {
                        callback?.onInvalidKey()
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
