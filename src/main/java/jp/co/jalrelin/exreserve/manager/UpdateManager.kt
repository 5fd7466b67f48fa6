/*
 * Persists a set of one-time display flags and an integer contents version through an
 * Esperandro-backed UpdatePreference, exposing each value as a stateless writer and reader pair on
 * a singleton. Every method obtains the preference object from Esperandro with the caller's
 * Context and then calls one accessor, so the object caches nothing and callers may read or write
 * in any order. Flags follow Esperandro's convention of one method name overloaded as a setter
 * when given an argument and a getter without one, so each pair here shares a single stored entry.
 */
package jp.co.jalrelin.exreserve.manager

import android.content.Context

import de.devland.esperandro.Esperandro

import jp.co.jalrelin.exreserve.model.preference.UpdatePreference

/**
 * Holds no fields, so values outlive the process only because they live in the preferences store.
 */
object UpdateManager {

    fun setDashBoardTutorialDisplayed(context: Context, dashBoardTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isDashBoardTutorialDisplayed(dashBoardTutorialDisplayed)
    }

    /**
     * Before any write, the result is whatever default UpdatePreference declares; this object
     * supplies none of its own.
     */
    fun isDashBoardTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isDashBoardTutorialDisplayed()
    }

    fun setDashBoardTutorialTravelDisplayed(context: Context, dashBoardTutorialTravelDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isDashBoardTutorialTravelDisplayed(dashBoardTutorialTravelDisplayed)
    }

    fun isDashBoardTutorialTravelDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isDashBoardTutorialTravelDisplayed()
    }

    fun setICCardTutorialDisplayed(context: Context, ICCardTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isICCardTutorialDisplayed(ICCardTutorialDisplayed)
    }

    fun isICCardTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isICCardTutorialDisplayed()
    }

    fun setIndividualCancelTutorialDisplayed(context: Context, individualCancelTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isIndividualCancelTutorialDisplayed(individualCancelTutorialDisplayed)
    }

    fun isIndividualCancelTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isIndividualCancelTutorialDisplayed()
    }

    fun setQRTicketTutorialDisplayed(context: Context, QRTicketTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isQRTicketTutorialDisplayed(QRTicketTutorialDisplayed)
    }

    fun isQRTicketTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isQRTicketTutorialDisplayed()
    }

    /**
     * This flag and the one written by setUpdateContentsDisplayed are separate entries, so setting
     * one leaves the other unchanged.
     */
    fun setShowUpdateContentsFirstTime(context: Context, showUpdateContentsFirstTime: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isShowUpdateContentsFirstTime(showUpdateContentsFirstTime)
    }

    fun isShowUpdateContentsFirstTime(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isShowUpdateContentsFirstTime()
    }

    fun setToolbarTutorialDisplayed(context: Context, toolbarTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isToolbarTutorialDisplayed(toolbarTutorialDisplayed)
    }

    fun isToolbarTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isToolbarTutorialDisplayed()
    }

    fun setTransitChangeTutorialDisplayed(context: Context, transitChangeTutorialDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isTransitChangeTutorialDisplayed(transitChangeTutorialDisplayed)
    }

    fun isTransitChangeTutorialDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isTransitChangeTutorialDisplayed()
    }

    fun setUpdateContentsDisplayed(context: Context, updateContentsDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isUpdateContentsDisplayed(updateContentsDisplayed)
    }

    fun isUpdateContentsDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isUpdateContentsDisplayed()
    }

    fun setWalkThroughDisplayed(context: Context, walkThroughDisplayed: Boolean) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).isWalkThroughDisplayed(walkThroughDisplayed)
    }

    fun isWalkThroughDisplayed(context: Context): Boolean {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).isWalkThroughDisplayed()
    }

    /**
     * Unlike the flag pairs, the writer here is saveLastUpdateContentsVersion and the reader is
     * getLastUpdateContentsVersion, so the pairing depends on how UpdatePreference declares those
     * two names rather than on a shared overloaded name.
     */
    fun setLastUpdateContentsVersion(context: Context, lastUpdateContentsVersion: Int) {
        Esperandro.getPreferences(UpdatePreference::class.java, context).saveLastUpdateContentsVersion(lastUpdateContentsVersion)
    }

    /**
     * Returns the stored Int as is; comparing it with any current version is left to the caller.
     */
    fun getLastUpdateContentsVersion(context: Context): Int {
        return Esperandro.getPreferences(UpdatePreference::class.java, context).getLastUpdateContentsVersion()
    }
}
