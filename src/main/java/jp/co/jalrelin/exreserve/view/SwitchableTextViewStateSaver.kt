/*
 * Saves and restores SwitchableTextView's instanceCheckedState in a Bundle under a fixed key,
 * wrapping the view's parent state.
 */
package jp.co.jalrelin.exreserve.view

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// This code is generated, do not modify!
public class `SwitchableTextView$$StateSaver`<T : SwitchableTextView> : Injector.View<T>() {

    override fun restore(target: T, state: Parcelable?): Parcelable? {
        // The cast requires a state produced by save. The parent state is handed back for the
        // superclass.
        val bundle = state as Bundle
        target.instanceCheckedState = HELPER.getBoolean(bundle,"InstanceCheckedState")
        return HELPER.getParent(bundle)
    }

    override fun save(target: T, state: Parcelable?): Parcelable? {
        var result: Parcelable? = state
        // putParent runs first so that the boolean is written into the returned bundle beside the
        // parent state.
        result = HELPER.putParent(result)

        HELPER.putBoolean(result,"InstanceCheckedState",target.instanceCheckedState)
        return result
    }

    private companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
                "jp.co.jalrelin.exreserve.view.SwitchableTextView\$\$StateSaver", BUNDLERS)
    }
}
