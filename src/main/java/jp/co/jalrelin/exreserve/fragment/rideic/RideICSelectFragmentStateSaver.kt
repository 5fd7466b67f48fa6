/*
 * Writes RideICSelectFragment's choiceMode into a Bundle under the key "ChoiceMode" and reads it
 * back on restore, through the state library's InjectionHelper. Both methods need a non-null
 * target, and restore expects the value that save stored.
 */
package jp.co.jalrelin.exreserve.fragment.rideic

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `RideICSelectFragment$$StateSaver`<T : RideICSelectFragment> : Injector.Object<T?>() {

    @Suppress("UNCHECKED_CAST")
    override fun restore(target: T?, bundle: Bundle?) {
        // The cast expects a ChoiceMode stored by save under the same key.
        target!!.choiceMode = HELPER.getSerializable(bundle, "ChoiceMode") as RideICSelectFragment.ChoiceMode
    }

    override fun save(target: T?, bundle: Bundle?) {
        HELPER.putSerializable(bundle, "ChoiceMode", target!!.choiceMode)
    }

    companion object {
        private val BUNDLERS: MutableMap<String?, Bundler<*>?> = HashMap<String?, Bundler<*>?>()
        private val HELPER = InjectionHelper(
            "jp.co.jalrelin.exreserve.fragment.rideic.RideICSelectFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
