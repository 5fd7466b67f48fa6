/*
 * Saves the three @State fields of TrainTimeSearchFragment into a Bundle and reads them back,
 * using the InjectionHelper from the state library. Each field is written under a fixed key with a
 * boxed int or string helper.
 */
package jp.co.jalrelin.exreserve.fragment.reserve

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `TrainTimeSearchFragment$$StateSaver`<T : jp.co.jalrelin.exreserve.fragment.reserve.TrainTimeSearchFragment> :
        Injector.Object<T>() {
    override fun save(
            inTarget: T,
            outState: Bundle,
    ) {
        // These keys must match the ones in restore, or the fields come back null.
        HELPER.putBoxedInt(
                outState,
                "GoingComingSpinnerPosition",
                inTarget.goingComingSpinnerPosition
        )
        HELPER.putString(
                outState,
                "TimeSpinnerHourPosition",
                inTarget.timeSpinnerHourPosition
        )
        HELPER.putString(
                outState,
                "TimeSpinnerMinutePosition",
                inTarget.timeSpinnerMinutePosition
        )
    }

    override fun restore(
            target: T,
            savedInstanceState: Bundle,
    ) {
        // Each field is overwritten with whatever the Bundle holds under its key, including null
        // for a missing key.
        target.goingComingSpinnerPosition = HELPER.getBoxedInt(
                savedInstanceState,
                "GoingComingSpinnerPosition"
        )
        target.timeSpinnerHourPosition = HELPER.getString(
                savedInstanceState,
                "TimeSpinnerHourPosition"
        )
        target.timeSpinnerMinutePosition = HELPER.getString(
                savedInstanceState,
                "TimeSpinnerMinutePosition"
        )
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        /**
         * The helper is keyed by the fragment's canonical name with the StateSaver suffix and an
         * empty bundler map, since only a boxed Int and Strings are stored.
         */
        private val HELPER: InjectionHelper =
                InjectionHelper(jp.co.jalrelin.exreserve.fragment.reserve.TrainTimeSearchFragment::class.java.getCanonicalName() + "\$\$StateSaver", BUNDLERS)
    }
}
