/*
 * Declares setter and getter overloads for two boolean flags, one for a first guidance display and
 * one for a next-login notice.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface BiometricAlertPreference : SharedPreferenceActions {

    fun displayedFirstGuidance(displayedFirstGuidance: Boolean)

    fun displayedFirstGuidance(): Boolean

    fun shouldDisplayCanUseWhenNextLogin(shouldDisplayCanUseWhenNextLogin: Boolean)

    fun shouldDisplayCanUseWhenNextLogin(): Boolean

}
