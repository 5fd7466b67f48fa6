/*
 * Saves and restores ReserveInfoActivity's reserveListViewModel in a Bundle as a serializable
 * under the key reserveListViewModel, through the Android-State InjectionHelper. restore reads
 * back what save wrote under the same key, and its cast fails if the bundle has no such value.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

class `ReserveInfoActivity$$StateSaver`<T : ReserveInfoActivity> : Injector.Object<T> () {

    private companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>> ()
        private val HELPER = InjectionHelper (ReserveInfoActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore (act: T, inState: Bundle) {
        act.reserveListViewModel = HELPER.getSerializable (inState, "reserveListViewModel") as ReserveListViewModel
    }

    override fun save (act: T, outState: Bundle) {
        HELPER.putSerializable (outState, "reserveListViewModel", act.reserveListViewModel)
    }
}
