/*
 * Declares setter and getter overloads for a single boolean isDisplayed flag.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface FirstLoginPreference : SharedPreferenceActions {

    fun isDisplayed(isDisplayed: Boolean)

    fun isDisplayed(): Boolean

}
