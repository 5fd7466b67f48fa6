/*
 * Stores an encrypted credential string and an activation flag in the private SharedPreferences
 * file "biometricAuth", with an empty string and false returned when nothing is stored. The typed
 * accessors read and write the file directly, and the resource-id based getValue and setValue
 * dispatch to them by key name.
 */
package jp.co.jalrelin.exreserve.model.preference

import android.content.Context
import android.content.SharedPreferences

import de.devland.esperandro.SharedPreferenceActions

class `BiometricAuthPreference$$Impl`(context: Context) : BiometricAuthPreference, SharedPreferenceActions {
  private val preferences: SharedPreferences = context.getSharedPreferences("biometricAuth", 0)

  override fun encryptedCredential(): String? {
    // Android treats putString with null as removal, so after writing null this getter returns the
    // empty default rather than null.
    return preferences.getString("encryptedCredential", "")
  }

  override fun encryptedCredential(encryptedCredential: String?) {
    preferences.edit().putString("encryptedCredential", encryptedCredential).apply()
  }

  override fun activate(): Boolean {
    return preferences.getBoolean("activate", false)
  }

  override fun activate(activate: Boolean) {
    preferences.edit().putBoolean("activate", activate).apply()
  }

  override fun clearAll() {
    preferences.edit().clear().apply()
  }

  override fun clearPreferences() {
    val editor = preferences.edit()
    editor.remove("encryptedCredential")
    editor.remove("activate")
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
    if (key == "encryptedCredential") {
      // Returns the string as it is, so a caller choosing V must expect String?; any key other
      // than the two known ones throws UnknownKeyException.
      return encryptedCredential() as V
    }
    if (key != "activate") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    return activate() as V
  }

  override fun initDefaults() {
    val editor = preferences.edit()
    // Writes both current values back with a blocking commit(), which makes both keys present even
    // if they were never set.
    editor.putString("encryptedCredential", encryptedCredential())
    editor.putBoolean("activate", activate())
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
    if (key == "encryptedCredential") {
      // Cast to String? so null is accepted and removes the stored credential; any other
      // non-String value throws ClassCastException.
      encryptedCredential(pref as String?)
      return
    }
    if (key != "activate") {
      throw SharedPreferenceActions.UnknownKeyException(key)
    }
    activate(pref as Boolean)
  }

  override fun unregisterOnChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
