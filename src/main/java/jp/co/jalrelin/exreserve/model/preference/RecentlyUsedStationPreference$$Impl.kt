/*
 * Keeps one string in the private SharedPreferences file "recentlyUsedStationPreference" under key
 * "stationJson", exposed as a read-write property rather than getter and setter methods. The
 * string is stored and returned as is, with no parsing here, and reads as empty when absent.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `RecentlyUsedStationPreference$$Impl`(context: Context) : RecentlyUsedStationPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("recentlyUsedStationPreference", 0)

  /**
   * Every read goes back to the file and every assignment calls apply(), so nothing is cached in
   * this object.
   */
  override var recentlyUsedStationPreference: String
    get() = preferences.getString("stationJson", "") ?: ""
    set(stationJson) {
      preferences.edit().putString("stationJson", stationJson).apply()
    }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    val editor = preferences.edit()
    editor.remove("stationJson")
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
    // The resolved resource string must equal "stationJson", the stored key, not the property
    // name; otherwise UnknownKeyException is thrown.
    if (key != "stationJson") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return recentlyUsedStationPreference as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Reading the property yields an empty string when unset, so this stores that and commits
    // synchronously.
    editor.putString("stationJson", recentlyUsedStationPreference)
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
    if (key != "stationJson") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    // A non-String pref fails the cast with ClassCastException before anything is written.
    recentlyUsedStationPreference = pref as String
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
