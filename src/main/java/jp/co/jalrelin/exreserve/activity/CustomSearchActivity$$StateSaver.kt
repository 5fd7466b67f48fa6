/*
 * Saves and restores the menuViewModel field of a CustomSearchActivity through a Bundle for the
 * Android-State library, storing it as a Serializable under the key MenuViewModel so it survives
 * activity recreation.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

class `CustomSearchActivity$$StateSaver`<T : CustomSearchActivity> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle) {
        target.menuViewModel = HELPER.getSerializable(state, "MenuViewModel")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "MenuViewModel", target.menuViewModel)
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        /**
         * Keyed by this saver's class name, with no custom bundlers registered.
         */
        private val HELPER: InjectionHelper = InjectionHelper("jp.co.jalrelin.exreserve.activity.CustomSearchActivity\$\$StateSaver", BUNDLERS)
    }
}
