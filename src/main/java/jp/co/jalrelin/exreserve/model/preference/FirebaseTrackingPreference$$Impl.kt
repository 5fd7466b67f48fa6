/*
 * Persists one on/off flag in the private SharedPreferences file "firebaseTracking", stored under
 * the key "isEnabled" although the accessors are named isEnable. The flag reads as true until
 * false is written.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `FirebaseTrackingPreference$$Impl`(context: Context) : FirebaseTrackingPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("firebaseTracking", 0)

  override fun isEnable(): Boolean {
    // Defaults to true, so a fresh install or a call to clearAll or clearPreferences turns it back
    // on.
    return preferences.getBoolean("isEnabled", true)
  }

  override fun isEnable(isEnable: Boolean) {
    // Writes via apply(): the in-memory value changes immediately and the disk write follows
    // asynchronously.
    preferences.edit().putBoolean("isEnabled", isEnable).apply()
  }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    val editor = preferences.edit()
    editor.remove("isEnabled")
    editor.apply()
  }

  override fun contains(key: String?): Boolean {
    return preferences.contains(key)
  }

  override fun get(): SharedPreferences {
    return preferences
  }

  @Suppress("UNCHECKED_CAST")
  @Throws(SharedPreferenceActions.UnknownKeyException::class)
  override fun <V> getValue(context: Context, prefId: Int): V {
    val key = context.getString(prefId)
    // The resource string must match the stored key "isEnabled", not the method name; anything
    // else throws UnknownKeyException.
    if (key != "isEnabled") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return isEnable() as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Writes the current value, true if unset, so the key becomes present; commit() blocks until
    // written.
    editor.putBoolean("isEnabled", isEnable())
    editor.commit()
  }

  override fun registerOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.registerOnSharedPreferenceChangeListener(listener)
  }

  override fun remove(key: String?) {
    preferences.edit().remove(key).apply()
  }

  @Throws(SharedPreferenceActions.UnknownKeyException::class)
  override fun <V> setValue(context: Context, prefId: Int, pref: V) {
    val key = context.getString(prefId)
    if (key != "isEnabled") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    // A non-Boolean pref throws ClassCastException.
    isEnable(pref as Boolean)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
