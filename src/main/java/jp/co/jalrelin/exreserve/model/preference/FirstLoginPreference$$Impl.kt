/*
 * Records in the private SharedPreferences file "firstLogin" a single boolean under key
 * "isDisplayed", which reads false until set. Besides the typed pair, key-based getValue and
 * setValue resolve a string resource id to that key.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `FirstLoginPreference$$Impl`(context: Context) : FirstLoginPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("firstLogin", 0)

  override fun isDisplayed(): Boolean {
    // An absent key yields false, so after clearAll or clearPreferences this reads as not yet
    // displayed.
    return preferences.getBoolean("isDisplayed", false)
  }

  override fun isDisplayed(isDisplayed: Boolean) {
    preferences.edit().putBoolean("isDisplayed", isDisplayed).apply()
  }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    // Removes only isDisplayed, in one batch applied asynchronously.
    val editor = preferences.edit()
    editor.remove("isDisplayed")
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
    // Any resolved key other than "isDisplayed" throws UnknownKeyException before the value is
    // read.
    if (key != "isDisplayed") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return isDisplayed() as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Persists the current value, false if unset, through a synchronous commit(), making
    // contains("isDisplayed") true afterwards.
    editor.putBoolean("isDisplayed", isDisplayed())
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
    if (key != "isDisplayed") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    // A pref that is not a Boolean fails this cast with ClassCastException.
    isDisplayed(pref as Boolean)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
