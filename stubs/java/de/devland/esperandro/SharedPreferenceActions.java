// Stand-in for esperandro's de.devland.esperandro.SharedPreferenceActions: the actions every generated preference class offers.
package de.devland.esperandro;

import android.content.Context;
import android.content.SharedPreferences;

public interface SharedPreferenceActions {

    /** The SharedPreferences behind the generated class. */
    SharedPreferences get();

    boolean contains(String key);

    void remove(String key);

    void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    /** Removes every key of the preference file. */
    void clearAll();

    /** Removes the keys the preference interface defines. */
    void clearPreferences();

    /** Writes every defined preference with its current (or default) value. */
    void initDefaults();

    /** Reads the preference whose key is the string resource prefId. */
    <V> V getValue(Context context, int prefId) throws UnknownKeyException;

    /** Writes the preference whose key is the string resource prefId. */
    <V> void setValue(Context context, int prefId, V pref) throws UnknownKeyException;

    class UnknownKeyException extends Exception {
        public UnknownKeyException(String key) {
            super("Unknown preference key: " + key);
        }
    }
}
