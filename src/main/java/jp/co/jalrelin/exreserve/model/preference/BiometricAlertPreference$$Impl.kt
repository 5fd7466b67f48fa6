/*
 * Persists two boolean flags in the private SharedPreferences file "biometricAlert", both reading
 * false until written. The typed overloads access the file directly. getValue and setValue turn a
 * string resource id into one of the two key names and route to those overloads, while clearing,
 * defaults and listener calls act on the same file.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `BiometricAlertPreference$$Impl`(context: Context) : BiometricAlertPreference, SharedPreferenceActions {
  /**
   * Mode 0 is Context.MODE_PRIVATE.
   */
  private val preferences: SharedPreferences = context.getSharedPreferences("biometricAlert", 0)

  override fun displayedFirstGuidance(): Boolean {
    return preferences.getBoolean("displayedFirstGuidance", false)
  }

  override fun displayedFirstGuidance(displayedFirstGuidance: Boolean) {
    // apply() updates memory at once and writes to disk asynchronously, so a process ending right
    // after may lose the value.
    preferences.edit().putBoolean("displayedFirstGuidance", displayedFirstGuidance).apply()
  }

  override fun shouldDisplayCanUseWhenNextLogin(): Boolean {
    return preferences.getBoolean("shouldDisplayCanUseWhenNextLogin", false)
  }

  override fun shouldDisplayCanUseWhenNextLogin(shouldDisplayCanUseWhenNextLogin: Boolean) {
    preferences.edit().putBoolean("shouldDisplayCanUseWhenNextLogin", shouldDisplayCanUseWhenNextLogin).apply()
  }

  override fun clearAll() {
    // Wipes every key in the file, including any not declared here, whereas clearPreferences
    // removes only the two known keys.
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    val editor = preferences.edit()
    editor.remove("displayedFirstGuidance")
    editor.remove("shouldDisplayCanUseWhenNextLogin")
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
    // The resource id is resolved to its string and matched against the two key names; any other
    // string throws UnknownKeyException, and the Boolean goes out through an unchecked cast to V.
    val key = context.getString(prefId)
    val value: Boolean
    if (key == "displayedFirstGuidance") {
      value = displayedFirstGuidance()
    } else {
      if (key != "shouldDisplayCanUseWhenNextLogin") {
        throw SharedPreferenceActions.UnknownKeyException(key)
      }
      value = shouldDisplayCanUseWhenNextLogin()
    }
    return value as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Writes each current value, or its false default, back explicitly with a synchronous
    // commit(), so afterwards contains() is true for both keys.
    editor.putBoolean("displayedFirstGuidance", displayedFirstGuidance())
    editor.putBoolean("shouldDisplayCanUseWhenNextLogin", shouldDisplayCanUseWhenNextLogin())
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
    if (key == "displayedFirstGuidance") {
      // A non-Boolean pref throws ClassCastException here.
      displayedFirstGuidance(pref as Boolean)
      return
    }
    if (key != "shouldDisplayCanUseWhenNextLogin") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    shouldDisplayCanUseWhenNextLogin(pref as Boolean)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
