/*
 * Saves the fragment's @State viewModel into the saved-instance Bundle as a Serializable under the
 * key "ViewModel", and writes it back on restore, through the Android-State Injector API. BUNDLERS
 * stays empty, so no custom Bundler is involved.
 */
package jp.co.jalrelin.exreserve.fragment.history

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import jp.co.jalrelin.exreserve.viewmodel.history.PurchaseHistoryViewModel
import java.util.HashMap

open class `PurchaseHistoryListFragment$$StateSaver`<T : PurchaseHistoryListFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "ViewModel", target.viewModel)
    }

    override fun restore(target: T, state: Bundle) {
        // The cast is to a nullable type, so a null stored value comes back as null.
        target.viewModel = HELPER.getSerializable(state, "ViewModel") as PurchaseHistoryViewModel?
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
                "jp.co.jalrelin.exreserve.fragment.history.PurchaseHistoryListFragment\$\$StateSaver",
                BUNDLERS)
    }

}
