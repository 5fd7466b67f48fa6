/*
 * Declares a getter and setter pair for a single non-null device token string.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface DeviceTokenPreference : SharedPreferenceActions {

    fun deviceToken(): String

    fun deviceToken(deviceToken: String)
}
