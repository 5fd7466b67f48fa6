/*
 * Saves and restores ProductSelectFragment.selectedPosition in a Bundle, working with the state
 * library's Injector for the @State field.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `ProductSelectFragment$$StateSaver`<T : ProductSelectFragment> : Injector.Object<T>() {

    override fun save(fragment: T, state: Bundle) {
        // The "SelectedPosition" key is shared with restore below.
        HELPER.putInt(state, "SelectedPosition", fragment.selectedPosition)
    }

    override fun restore(fragment: T, state: Bundle) {
        // Reads the same key that save wrote, so the string must stay identical in both methods.
        fragment.selectedPosition = HELPER.getInt(state, "SelectedPosition")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("jp.co.jalrelin.exreserve.fragment.reserve.ProductSelectFragment\$\$StateSaver", BUNDLERS)
    }
}
