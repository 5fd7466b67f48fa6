/*
 * Saves and restores ICCardInputFragment's two @State flags in a Bundle under the keys
 * "CheckedRegisterIC" and "Correct", going through the fragment's public getters and setters. save
 * and restore must use the same key strings. The bundler map is empty, so only plain boolean
 * helpers are used.
 */
package jp.co.jalrelin.exreserve.fragment

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ICCardInputFragment$$StateSaver`<T : ICCardInputFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: Map<String, Bundler<*>> = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
            "jp.co.jalrelin.exreserve.fragment.ICCardInputFragment\$\$StateSaver",
            BUNDLERS
        )
    }

    override fun restore(fragment: T, bundle: Bundle) {
        with(HELPER) {
            // restore goes through the public setters, so those setters must stay public and keep
            // their names.
            fragment.setCheckedRegisterIC(
                getBoolean(bundle, "CheckedRegisterIC")
            )
            fragment.setCorrect(
                getBoolean(bundle, "Correct")
            )
        }
    }

    override fun save(fragment: T, bundle: Bundle) {
        with(HELPER) {
            putBoolean(bundle, "CheckedRegisterIC", fragment.getCheckedRegisterIC())
            putBoolean(bundle, "Correct", fragment.getCorrect())
        }
    }
}
