/*
 * Declares the typed contract for user-level stored values: strings, one Int and one Boolean,
 * mostly as getter/setter overload pairs sharing a name. The three ID JSON values declare only
 * getters here, so writing them requires the implementing class's own setters.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface UserPreference : SharedPreferenceActions {
    fun productVersion(): String
    fun productVersion(value: String)

    fun saveIdJson(): String
    fun saveIdJson(value: String)

    fun lastLoginCredentialType(): Int
    fun lastLoginCredentialType(value: Int)

    fun expressIDJson(): String

    fun jwestIDJson(): String

    fun smartEXIDJson(): String

    fun localizeTicketMessageVersion(): String
    fun localizeTicketMessageVersion(value: String)

    fun isSavedID(): Boolean
    fun isSavedID(value: Boolean)

    fun messageVersion(): String
    fun messageVersion(value: String)

    fun localizeMessageVersion(): String
    fun localizeMessageVersion(value: String)
}
