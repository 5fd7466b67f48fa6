/*
 * Stores one boolean in the private SharedPreferences file "notificationTrainDelay" under key
 * "reservationListDisplayAtPush", reading true until false is written. The typed overloads access
 * the file directly, and getValue and setValue accept only a string resource id that resolves to
 * that key.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `NotificationTrainDelayPreference$$Impl`(context: Context) : NotificationTrainDelayPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("notificationTrainDelay", 0)

  override fun isReservationListDisplayAtPushEnabled(): Boolean {
    // The key name differs from the method name; true is the default, so clearing the file
    // re-enables it.
    return preferences.getBoolean("reservationListDisplayAtPush", true)
  }

  override fun isReservationListDisplayAtPushEnabled(isEnabled: Boolean) {
    // apply() makes the new value visible to readers at once while the disk write happens in the
    // background.
    preferences.edit().putBoolean("reservationListDisplayAtPush", isEnabled).apply()
  }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    val editor = preferences.edit()
    editor.remove("reservationListDisplayAtPush")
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
    // Comparison is against the stored key, so a resource holding the method name would throw
    // UnknownKeyException.
    if (key != "reservationListDisplayAtPush") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return isReservationListDisplayAtPushEnabled() as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Writes back the current value, true if unset, with a blocking commit().
    editor.putBoolean("reservationListDisplayAtPush", isReservationListDisplayAtPushEnabled())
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
    if (key != "reservationListDisplayAtPush") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    isReservationListDisplayAtPushEnabled(pref as Boolean)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
