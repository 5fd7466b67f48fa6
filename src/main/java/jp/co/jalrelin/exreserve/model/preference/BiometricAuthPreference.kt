/*
 * Declares getter and setter overloads for a nullable encrypted credential string and a boolean
 * activation state.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface BiometricAuthPreference : SharedPreferenceActions {

    /**　暗号化された生体認証名　*/
    fun encryptedCredential(): String?

    fun encryptedCredential(encryptedCredential: String?)

    /**　生体認証有効化状態　*/
    fun activate(activate: Boolean)

    fun activate(): Boolean
}
