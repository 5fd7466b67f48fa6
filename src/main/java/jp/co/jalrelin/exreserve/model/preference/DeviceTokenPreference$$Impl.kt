/*
 * Keeps a single device token string under key "deviceToken" in the private SharedPreferences file
 * "device_token", exposing it through a typed getter and setter plus the key-based getValue and
 * setValue.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `DeviceTokenPreference$$Impl`(context: Context) : DeviceTokenPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("device_token", 0)

  override fun deviceToken(): String {
    // The elvis fallback keeps the return non-null even though getString is declared nullable; an
    // absent token reads as an empty string.
    return preferences.getString("deviceToken", "") ?: ""
  }

  override fun deviceToken(deviceToken: String) {
    preferences.edit().putString("deviceToken", deviceToken).apply()
  }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    // Removes only the token key, leaving anything else in the file; clearAll wipes the whole
    // file.
    val editor = preferences.edit()
    editor.remove("deviceToken")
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
    // Only a string resolved from prefId equal to "deviceToken" is accepted; any other key throws
    // UnknownKeyException.
    if (key != "deviceToken") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return deviceToken() as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Reads the current token, empty when absent, and writes it back synchronously with commit().
    editor.putString("deviceToken", deviceToken())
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
    if (key != "deviceToken") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    deviceToken(pref as String)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
