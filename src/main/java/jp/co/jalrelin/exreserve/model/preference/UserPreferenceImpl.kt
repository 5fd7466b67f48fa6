package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

// Esperandro looks this class up by the name "<interface>$$Impl".
open class `UserPreference$$Impl`(context: Context): UserPreference {
    /**
     * A separate "user" file, so clearAll on this class leaves the "update" file untouched and
     * vice versa.
     */
    private val preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * getString returns null only when the stored value is null; with a non-null default it
     * returns "" when unset, so !! holds unless a null was stored.
     */
    override fun productVersion(): String = preferences.getString("productVersion", "")!!

    override fun productVersion(value: String) {
        preferences.edit().putString("productVersion", value).apply()
    }


    override fun saveIdJson(): String = preferences.getString("saveIdJson", "")!!

    override fun saveIdJson(value: String) {
        preferences.edit().putString("saveIdJson", value).apply()
    }


    /**
     * Defaults to 0 when no credential type has been saved.
     */
    override fun lastLoginCredentialType(): Int = preferences.getInt("lastLoginCredentialType", 0)

    override fun lastLoginCredentialType(value: Int) {
        preferences.edit().putInt("lastLoginCredentialType", value).apply()
    }


    override fun expressIDJson(): String = preferences.getString("expressIDJson", "")!!

    /**
     * Not part of UserPreference; reachable only through this implementation class or setValue.
     */
    fun expressIDJson(value: String) {
        preferences.edit().putString("expressIDJson", value).apply()
    }


    override fun jwestIDJson(): String = preferences.getString("jwestIDJson", "")!!

    fun jwestIDJson(value: String) {
        preferences.edit().putString("jwestIDJson", value).apply()
    }


    override fun smartEXIDJson(): String = preferences.getString("smartEXIDJson", "")!!

    fun smartEXIDJson(value: String) {
        preferences.edit().putString("smartEXIDJson", value).apply()
    }


    override fun localizeTicketMessageVersion(): String = preferences.getString("localizeTicketMessageVersion", "")!!

    override fun localizeTicketMessageVersion(value: String) {
        preferences.edit().putString("localizeTicketMessageVersion", value).apply()
    }


    /**
     * Defaults to false when unset.
     */
    override fun isSavedID(): Boolean = preferences.getBoolean("isSavedID", false)

    override fun isSavedID(value: Boolean) {
        preferences.edit().putBoolean("isSavedID", value).apply()
    }


    override fun messageVersion(): String = preferences.getString("messageVersion", "")!!

    override fun messageVersion(value: String) {
        preferences.edit().putString("messageVersion", value).apply()
    }


    /**
     * The key carries a "put_" prefix that the method name lacks; getValue, setValue,
     * clearPreferences and initDefaults use the same string, and all must change together.
     */
    override fun localizeMessageVersion(): String = preferences.getString("put_localizeMessageVersion", "")!!

    override fun localizeMessageVersion(value: String) {
        preferences.edit().putString("put_localizeMessageVersion", value).apply()
    }

    /**
     * Returns the underlying shared preferences.
     */
    override fun get(): SharedPreferences = preferences

    /**
     * Remove specific key from the shared preferences.
     * Note: Apply is called asynchronous after removal.
     */
    override fun remove(key: String): Unit {
        preferences.edit().remove(key).apply()
    }

    /**
     * Remove all keys from the shared preferences.
     * Note: Apply is called asynchronous after removal.
     */
    override fun clearPreferences() {
        // Removes only this class's known keys, including "put_localizeMessageVersion"; other keys
        // in the "user" file are kept.
        val editor = preferences.edit()
        editor.remove("productVersion")
        editor.remove("saveIdJson")
        editor.remove("lastLoginCredentialType")
        editor.remove("expressIDJson")
        editor.remove("jwestIDJson")
        editor.remove("smartEXIDJson")
        editor.remove("localizeTicketMessageVersion")
        editor.remove("isSavedID")
        editor.remove("messageVersion")
        editor.remove("put_localizeMessageVersion")
        editor.apply()
    }

    /**
     * Removes all keys and values from the Preferences
     */
    override fun clearAll(): Unit {
        preferences.edit().clear().apply()
    }

    // SHARED PREFERENCE ACTIONS
    /**
     * Registers an OnSharedPreferenceChangeListener.
     *
     * @param listener The listener to be registered
     */
    override fun registerOnChangeListener(listener:SharedPreferences.OnSharedPreferenceChangeListener) : Unit {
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
        val key = context.getString(id)
        return when(key){
            "productVersion" -> productVersion() as V
            "saveIdJson" -> saveIdJson() as V
            "lastLoginCredentialType" -> lastLoginCredentialType() as V
            "expressIDJson" -> expressIDJson() as V
            "jwestIDJson" -> jwestIDJson() as V
            "smartEXIDJson" -> smartEXIDJson() as V
            "localizeTicketMessageVersion" -> localizeTicketMessageVersion() as V
            "isSavedID" -> isSavedID() as V
            "messageVersion" -> messageVersion() as V
            "put_localizeMessageVersion" -> localizeMessageVersion() as V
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
        val key = context.getString(id)
        when(key){
            "productVersion" -> productVersion(value as String)
            "saveIdJson" -> saveIdJson(value as String)
            "lastLoginCredentialType" -> lastLoginCredentialType(value as Int)
            "expressIDJson" -> expressIDJson(value as String)
            "jwestIDJson" -> jwestIDJson(value as String)
            "smartEXIDJson" -> smartEXIDJson(value as String)
            "localizeTicketMessageVersion" -> localizeTicketMessageVersion(value as String)
            "isSavedID" -> isSavedID(value as Boolean)
            "messageVersion" -> messageVersion(value as String)
            "put_localizeMessageVersion" -> localizeMessageVersion(value as String)
            else -> throw SharedPreferenceActions.UnknownKeyException(key)
        }
    }

    /**
     * Writes the current value of every key, defaults included, and commits synchronously.
     */
    override fun initDefaults(){
        val editor = preferences.edit()
        editor.putString("productVersion", productVersion())
        editor.putString("saveIdJson", saveIdJson())
        editor.putInt("lastLoginCredentialType", lastLoginCredentialType())
        editor.putString("expressIDJson", expressIDJson())
        editor.putString("jwestIDJson", jwestIDJson())
        editor.putString("smartEXIDJson", smartEXIDJson())
        editor.putString("localizeTicketMessageVersion", localizeTicketMessageVersion())
        editor.putBoolean("isSavedID", isSavedID())
        editor.putString("messageVersion", messageVersion())
        editor.putString("put_localizeMessageVersion", localizeMessageVersion())
        // Synchronous commit; avoid calling on the main thread where disk latency matters.
        editor.commit()
    }
}
