/*
 * Saves and restores the customTrainSearchParameter of CustomTrainTimeSearchFragment on top of the
 * fields handled by the parent state saver. save and restore each call super first, then write or
 * read this one extra field as a Serializable under the CustomTrainSearchParameter key through the
 * shared InjectionHelper.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper

/**
 * 列車時刻検索条件画面の状態を保存します。
 */
class `CustomTrainTimeSearchFragment$$StateSaver`<T : CustomTrainTimeSearchFragment> : `TrainTimeSearchFragment$$StateSaver`<T>() {

    override fun restore(target: T, savedInstanceState: Bundle) {
        super.restore(target, savedInstanceState)
        // The cast to a non-null type throws if the bundle holds nothing under this key, so the
        // bundle must come from a matching save.
        target.customTrainSearchParameter = HELPER.getSerializable(savedInstanceState, "CustomTrainSearchParameter") as TrainSearchFragment.TrainSearchCommonParameter
    }

    override fun save(target: T, outState: Bundle) {
        super.save(target, outState)
        HELPER.putSerializable(outState, "CustomTrainSearchParameter", target.customTrainSearchParameter)
    }

    companion object {

        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        private val HELPER = InjectionHelper(
            "jp.co.jalrelin.exreserve.fragment.reserve.CustomTrainTimeSearchFragment\$\$StateSaver",
            BUNDLERS
        )

    }
}
