/*
 * Declares the typed contract for a group of stored flags plus one integer version number. Each
 * flag is an overload pair that shares a name: the no-argument form reads the flag and the Boolean
 * form writes it. SharedPreferenceActions adds the generic operations: removal, clearing, change
 * listeners and reads or writes by resource id.
 */
package jp.co.jalrelin.exreserve.model.preference

import de.devland.esperandro.SharedPreferenceActions

interface UpdatePreference : SharedPreferenceActions {
    fun isToolbarTutorialDisplayed(): Boolean
    fun isToolbarTutorialDisplayed(value: Boolean)

    fun isTransitChangeTutorialDisplayed(): Boolean
    fun isTransitChangeTutorialDisplayed(value: Boolean)

    fun isDashBoardTutorialDisplayed(): Boolean
    fun isDashBoardTutorialDisplayed(value: Boolean)

    fun isDashBoardTutorialTravelDisplayed(): Boolean
    fun isDashBoardTutorialTravelDisplayed(value: Boolean)

    fun isUpdateContentsDisplayed(): Boolean
    fun isUpdateContentsDisplayed(value: Boolean)

    fun isIndividualCancelTutorialDisplayed(): Boolean
    fun isIndividualCancelTutorialDisplayed(value: Boolean)

    fun isICCardTutorialDisplayed(): Boolean
    fun isICCardTutorialDisplayed(value: Boolean)

    fun isQRTicketTutorialDisplayed(): Boolean
    fun isQRTicketTutorialDisplayed(value: Boolean)

    /**
     * The implementing class keeps this flag under the key "isUpdateCheckBoxChecked" rather than
     * under its own name, so key-based calls must use that string.
     */
    fun isShowUpdateContentsFirstTime(): Boolean
    fun isShowUpdateContentsFirstTime(value: Boolean)

    fun isWalkThroughDisplayed(): Boolean
    fun isWalkThroughDisplayed(value: Boolean)

    /**
     * The version uses explicit save/get names instead of an overload pair, and it reads as 0 when
     * nothing has been stored.
     */
    fun saveLastUpdateContentsVersion(value: Int)
    fun getLastUpdateContentsVersion(): Int
}
