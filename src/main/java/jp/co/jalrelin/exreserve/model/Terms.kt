/*
 * Keeps, in private shared preferences, whether the user has accepted the main terms and the
 * foreign terms, and whether the foreign about screen was shown. Each agreement is stored as an
 * integer and checked against a constant. Raising a constant makes every stored value below it
 * count as not agreed until the matching save call stores the new value.
 */
package jp.co.jalrelin.exreserve.model

import android.content.Context
import androidx.core.content.edit

object Terms {

    private const val SHARED_PREFERENCE_KEY = "terms"
    private const val CURRENT_VERSION_KEY = "agreeVersion"
    private const val CURRENT_VERSION_VALUE = 4
    private const val CURRENT_FOREIGN_VERSION_KEY = "agreeForeignVersion"
    private const val CURRENT_FOREIGN_VERSION_VALUE = 3
    private const val FOREIGN_ABOUT_KEY = "isShowedForeignAboutThisApplication"

    /**
     * A missing key reads as 0, so a fresh install is not agreed; a stored 3 checked against the
     * constant 4 also returns false.
     */
    fun isAgreed(context: Context): Boolean =
        context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE).getInt(
            CURRENT_VERSION_KEY,
            0
        ) >= CURRENT_VERSION_VALUE

    fun saveAgreement(context: Context) = context.getSharedPreferences(
        SHARED_PREFERENCE_KEY,
        Context.MODE_PRIVATE
    ).edit {
        putInt(CURRENT_VERSION_KEY, CURRENT_VERSION_VALUE)
    }

    fun isForeignAgreed(context: Context): Boolean =
        context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE).getInt(
            CURRENT_FOREIGN_VERSION_KEY,
            0
        ) >= CURRENT_FOREIGN_VERSION_VALUE

    /**
     * This read has a side effect. A user who ever stored a main agreement value above 0 counts as
     * having seen the about screen, and the flag is written so later calls take the first branch.
     */
    fun isForeignAboutShown(context: Context): Boolean {
        val shared = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
        return when (shared.getBoolean(FOREIGN_ABOUT_KEY, false)) {
            true -> true
            else -> when {
                shared.getInt(CURRENT_VERSION_KEY, 0) > 0 -> {
                    markForeignAboutShown(context)
                    true
                }
                else -> false
            }
        }
    }

    fun markForeignAboutShown(context: Context) = context.getSharedPreferences(
        SHARED_PREFERENCE_KEY,
        Context.MODE_PRIVATE
    ).edit {
        putBoolean(FOREIGN_ABOUT_KEY, true)
    }

    fun saveForeignAgreement(context: Context) = context.getSharedPreferences(
        SHARED_PREFERENCE_KEY,
        Context.MODE_PRIVATE
    ).edit {
        putInt(CURRENT_FOREIGN_VERSION_KEY, CURRENT_FOREIGN_VERSION_VALUE)
    }
}
