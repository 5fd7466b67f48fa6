/*
 * Declares the setter and getter pair for one boolean enable flag.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface FirebaseTrackingPreference : SharedPreferenceActions {

    fun isEnable(isEnable: Boolean)

    fun isEnable(): Boolean
}
