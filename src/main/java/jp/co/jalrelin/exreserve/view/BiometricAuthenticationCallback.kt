/*
 * Receives BiometricAuth outcomes; the hosting activity implements it, otherwise no outcome is
 * delivered.
 */
package jp.co.jalrelin.exreserve.view

import javax.crypto.Cipher

interface BiometricAuthenticationCallback {
    fun onPermissionNotGranted()
    fun onNoLockScreen()
    fun onNotEnrolled()
    fun onUnavailable()
    fun onInvalidKey()
    fun onAuthSucceeded(cipher: Cipher?)
}
