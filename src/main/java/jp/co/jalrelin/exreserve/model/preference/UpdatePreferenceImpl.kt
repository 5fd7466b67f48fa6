/*
 * Implements UpdatePreference on a private SharedPreferences file named "update". Every typed
 * setter opens its own editor and calls apply, so the in-memory value changes at once while the
 * disk write finishes later. getValue and setValue turn a string resource's text into one of the
 * eleven stored keys and route it to the typed accessor, so that text must equal the stored key
 * exactly. clearPreferences removes only the listed keys, clearAll empties the whole file, and
 * initDefaults writes every key out synchronously with its current or default value.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

// Esperandro looks this class up by the name "<interface>$$Impl".
open class `UpdatePreference$$Impl`(context: Context): UpdatePreference {
    /**
     * Within a process, the same file name yields the same cached SharedPreferences, so separate
     * instances of this class see each other's writes.
     */
    private val preferences = context.getSharedPreferences("update", Context.MODE_PRIVATE)

    /**
     * An absent key reads as true, so a fresh install reports this flag as true until something
     * stores false; the next seven flags share this default.
     */
    override fun isToolbarTutorialDisplayed(): Boolean = preferences.getBoolean("isToolbarTutorialDisplayed", true)

    /**
     * Each setter call is a separate apply. Setting several flags in a row queues several writes,
     * and there is no success result to check.
     */
    override fun isToolbarTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isToolbarTutorialDisplayed", value).apply()
    }

    override fun isTransitChangeTutorialDisplayed(): Boolean = preferences.getBoolean("isTransitChangeTutorialDisplayed", true)

    override fun isTransitChangeTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isTransitChangeTutorialDisplayed", value).apply()
    }

    override fun isDashBoardTutorialDisplayed(): Boolean = preferences.getBoolean("isDashBoardTutorialDisplayed", true)

    override fun isDashBoardTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isDashBoardTutorialDisplayed", value).apply()
    }

    override fun isDashBoardTutorialTravelDisplayed(): Boolean = preferences.getBoolean("isDashBoardTutorialTravelDisplayed", true)

    override fun isDashBoardTutorialTravelDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isDashBoardTutorialTravelDisplayed", value).apply()
    }

    override fun isUpdateContentsDisplayed(): Boolean = preferences.getBoolean("isUpdateContentsDisplayed", true)

    override fun isUpdateContentsDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isUpdateContentsDisplayed", value).apply()
    }

    override fun isIndividualCancelTutorialDisplayed(): Boolean = preferences.getBoolean("isIndividualCancelTutorialDisplayed", true)

    override fun isIndividualCancelTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isIndividualCancelTutorialDisplayed", value).apply()
    }

    override fun isICCardTutorialDisplayed(): Boolean = preferences.getBoolean("isICCardTutorialDisplayed", true)

    override fun isICCardTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isICCardTutorialDisplayed", value).apply()
    }

    override fun isQRTicketTutorialDisplayed(): Boolean = preferences.getBoolean("isQRTicketTutorialDisplayed", true)

    override fun isQRTicketTutorialDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isQRTicketTutorialDisplayed", value).apply()
    }

    /**
     * The stored key is "isUpdateCheckBoxChecked", not the method name. remove, contains and
     * getValue/setValue must address it by that string.
     */
    override fun isShowUpdateContentsFirstTime(): Boolean = preferences.getBoolean("isUpdateCheckBoxChecked", true)

    override fun isShowUpdateContentsFirstTime(value: Boolean) {
        preferences.edit().putBoolean("isUpdateCheckBoxChecked", value).apply()
    }

    /**
     * This is the only flag whose absent-key default is false, so on a fresh install it reads
     * false while every other flag reads true.
     */
    override fun isWalkThroughDisplayed(): Boolean = preferences.getBoolean("isWalkThroughDisplayed", false)

    override fun isWalkThroughDisplayed(value: Boolean) {
        preferences.edit().putBoolean("isWalkThroughDisplayed", value).apply()
    }


    /**
     * The value is stored as an Int under "LastUpdateContentsVersion", the same key that
     * getValue/setValue and initDefaults use.
     */
    override fun saveLastUpdateContentsVersion(value: Int) {
        preferences.edit().putInt("LastUpdateContentsVersion", value).apply()
    }
    /**
     * With nothing stored this returns 0. For example, a fresh install returns 0 until
     * saveLastUpdateContentsVersion(3) is called, and afterwards returns 3.
     */
    override fun getLastUpdateContentsVersion() : Int = preferences.getInt("LastUpdateContentsVersion", 0)

    /**
     * Returns the underlying shared preferences.
     */
    override fun get(): SharedPreferences = preferences

    /**
     * Remove specific key from the shared preferences.
     * Note: Apply is called asynchronous after removal.
     */
    override fun remove(key: String): Unit {
        // The key is not checked against the known keys, so any entry in the "update" file can be
        // removed, including one this class never wrote.
        preferences.edit().remove(key).apply()
    }

    /**
     * Remove all keys from the shared preferences.
     * Note: Apply is called asynchronous after removal.
     */
    override fun clearPreferences() {
        // A single editor batches all eleven removals into one apply. Any other keys in the file
        // survive, unlike with clearAll.
        val editor = preferences.edit()
        editor.remove("isToolbarTutorialDisplayed")
        editor.remove("isTransitChangeTutorialDisplayed")
        editor.remove("isDashBoardTutorialDisplayed")
        editor.remove("isDashBoardTutorialTravelDisplayed")
        editor.remove("isUpdateContentsDisplayed")
        editor.remove("isIndividualCancelTutorialDisplayed")
        editor.remove("isICCardTutorialDisplayed")
        editor.remove("isQRTicketTutorialDisplayed")
        editor.remove("isUpdateCheckBoxChecked")
        editor.remove("isWalkThroughDisplayed")
        editor.remove("LastUpdateContentsVersion")
        editor.apply()
    }

    /**
     * Removes all keys and values from the Preferences
     */
    override fun clearAll(): Unit {
        // clear drops every entry in the "update" file, including keys not listed in
        // clearPreferences. Afterwards each getter returns its default.
        preferences.edit().clear().apply()
    }

    // SHARED PREFERENCE ACTIONS
    /**
     * Registers an OnSharedPreferenceChangeListener.
     *
     * @param listener The listener to be registered
     */
    override fun registerOnChangeListener(listener:SharedPreferences.OnSharedPreferenceChangeListener) : Unit {
        // Android holds these listeners only weakly, so the caller must keep its own strong
        // reference or the callbacks can stop arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Unregisters an OnSharedPreferenceChangeListener.
     *
     * @param listener the listener to be unregistered
     */
    override fun unregisterOnChangeListener(listener:SharedPreferences.OnSharedPreferenceChangeListener) : Unit {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Get method for accessing shared preference values by id.
     *
     * @param id Resource id of the string resource that denotes the key
     * @return The object stored in the shared preferences at the key location
     */
    @Throws(SharedPreferenceActions.UnknownKeyException::class)
    override fun <V> getValue(context:Context, id:Int) : V {
        // The resource's text becomes the key. An id with no string resource throws from getString
        // before any lookup happens.
        val key = context.getString(id)
        // The cast to V is unchecked because V is erased. A type mismatch surfaces as a
        // ClassCastException where the caller uses the result; for example, asking for a String
        // from "isWalkThroughDisplayed" yields a Boolean.
        return when(key){
            "isToolbarTutorialDisplayed" -> isToolbarTutorialDisplayed() as V
            "isTransitChangeTutorialDisplayed" -> isTransitChangeTutorialDisplayed() as V
            "isDashBoardTutorialDisplayed" -> isDashBoardTutorialDisplayed() as V
            "isDashBoardTutorialTravelDisplayed" -> isDashBoardTutorialTravelDisplayed() as V
            "isUpdateContentsDisplayed" -> isUpdateContentsDisplayed() as V
            "isIndividualCancelTutorialDisplayed" -> isIndividualCancelTutorialDisplayed() as V
            "isICCardTutorialDisplayed" -> isICCardTutorialDisplayed() as V
            "isQRTicketTutorialDisplayed" -> isQRTicketTutorialDisplayed() as V
            "isUpdateCheckBoxChecked" -> isShowUpdateContentsFirstTime() as V
            "isWalkThroughDisplayed" -> isWalkThroughDisplayed() as V
            "LastUpdateContentsVersion" -> getLastUpdateContentsVersion() as V
            else -> throw SharedPreferenceActions.UnknownKeyException(key)
        }
    }

    /**
     * Returns whether the SharedPreferences contains a preference with the given key.
     *
     * @param key Name of the key
     * @return True if the key exists.
     */
    override fun contains(key: String): Boolean {
        // Only keys that have actually been written count. A flag never set returns false here,
        // even though its getter reports the default true; after initDefaults every key counts.
        return preferences.contains(key)
    }

    /**
     * Set method for setting shared preference values by id.
     *
     * @param id Resource id of the string resource that denotes the key
     * @param value The object stored in the shared preferences at the key location
     */
    @Throws(SharedPreferenceActions.UnknownKeyException::class)
    override fun <V> setValue(context:Context, id:Int, value:V) {
        // Text that matches none of the branches throws UnknownKeyException, and nothing is
        // written.
        val key = context.getString(id)
        // Each cast runs before its write. For example, passing the Int 1 for a Boolean key throws
        // ClassCastException and leaves the stored value unchanged.
        when(key){
            "isToolbarTutorialDisplayed" -> isToolbarTutorialDisplayed(value as Boolean)
            "isTransitChangeTutorialDisplayed" -> isTransitChangeTutorialDisplayed(value as Boolean)
            "isDashBoardTutorialDisplayed" -> isDashBoardTutorialDisplayed(value as Boolean)
            "isDashBoardTutorialTravelDisplayed" -> isDashBoardTutorialTravelDisplayed(value as Boolean)
            "isUpdateContentsDisplayed" -> isUpdateContentsDisplayed(value as Boolean)
            "isIndividualCancelTutorialDisplayed" -> isIndividualCancelTutorialDisplayed(value as Boolean)
            "isICCardTutorialDisplayed" -> isICCardTutorialDisplayed(value as Boolean)
            "isQRTicketTutorialDisplayed" -> isQRTicketTutorialDisplayed(value as Boolean)
            "isUpdateCheckBoxChecked" -> isShowUpdateContentsFirstTime(value as Boolean)
            "isWalkThroughDisplayed" -> isWalkThroughDisplayed(value as Boolean)
            "LastUpdateContentsVersion" -> saveLastUpdateContentsVersion(value as Int)
            else -> throw SharedPreferenceActions.UnknownKeyException(key)
        }
    }

    /**
     * Writes the current value of every key, defaults included, and commits synchronously.
     */
    override fun initDefaults(){
        // Each getter supplies its default when its key is absent, so writing the results back
        // stores the defaults explicitly while leaving existing values unchanged.
        val editor = preferences.edit()
        editor.putBoolean("isToolbarTutorialDisplayed", isToolbarTutorialDisplayed())
        editor.putBoolean("isTransitChangeTutorialDisplayed", isTransitChangeTutorialDisplayed())
        editor.putBoolean("isDashBoardTutorialDisplayed", isDashBoardTutorialDisplayed())
        editor.putBoolean("isDashBoardTutorialTravelDisplayed", isDashBoardTutorialTravelDisplayed())
        editor.putBoolean("isUpdateContentsDisplayed", isUpdateContentsDisplayed())
        editor.putBoolean("isIndividualCancelTutorialDisplayed", isIndividualCancelTutorialDisplayed())
        editor.putBoolean("isICCardTutorialDisplayed", isICCardTutorialDisplayed())
        editor.putBoolean("isQRTicketTutorialDisplayed", isQRTicketTutorialDisplayed())
        editor.putBoolean("isUpdateCheckBoxChecked", isShowUpdateContentsFirstTime())
        editor.putBoolean("isWalkThroughDisplayed", isWalkThroughDisplayed())
        editor.putInt("LastUpdateContentsVersion", getLastUpdateContentsVersion())
        // commit blocks the calling thread until the write is on disk. Its Boolean success result
        // is discarded.
        editor.commit()
    }
}
