/*
 * Saves ErrorActivity's navigatorError into a Bundle and restores it, so handleBack still knows
 * the error's button and type after the activity is recreated. save and restore use the same
 * "NavigatorError" key through one shared InjectionHelper, whose bundler map stays empty.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import jp.co.jalrelin.exreserve.model.navigation.NavigatorError

class `ErrorActivity$$StateSaver`<T : ErrorActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle?) {
        target.navigatorError = helper.getSerializable(state, "NavigatorError") as NavigatorError?
    }

    override fun save(target: T, state: Bundle) {
        helper.putSerializable(state, "NavigatorError", target.navigatorError)
    }

    companion object {
        private val bundlers: HashMap<String, Bundler<*>> = HashMap()
        private val helper: InjectionHelper = InjectionHelper("jp.co.jalrelin.exreserve.activity.ErrorActivity\$\$StateSaver", bundlers)
    }
}
