/*
 * Saves trainSearchCommonParameter into the state bundle under one fixed key and writes it back on
 * restore, through the InjectionHelper registered for TrainSearchFragment.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `TrainSearchFragment$$StateSaver`<T : TrainSearchFragment> : Injector.Object<T>() {
    /**
     * Restore asserts a non-null value, so a bundle without this key throws.
     */
    override fun restore(target: T, savedInstanceState: Bundle) {
        target.trainSearchCommonParameter = (HELPER.getSerializable(
            savedInstanceState,
            KEY_trainSearchCommonParameter
        ) as TrainSearchFragment.TrainSearchCommonParameter?)!!
    }

    override fun save(target: T, outState: Bundle) {
        HELPER.putSerializable(
            outState,
            KEY_trainSearchCommonParameter,
            target.trainSearchCommonParameter
        )
    }

    companion object {
        /**
         * Left empty: no custom bundlers are registered.
         */
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private const val KEY_trainSearchCommonParameter =
            "TrainSearchCommonParameter"
        private val HELPER = InjectionHelper(
            "jp.co.jalrelin.exreserve.fragment.reserve.TrainSearchFragment" + "\$\$StateSaver",
            BUNDLERS
        )
    }
}
