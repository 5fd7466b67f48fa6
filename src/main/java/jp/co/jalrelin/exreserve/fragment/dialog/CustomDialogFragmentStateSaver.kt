/*
 * Copies each @State field of CustomDialogFragment into a Bundle and back under fixed keys.
 * StateSaver calls save from onSaveInstanceState and restore from onCreate.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `CustomDialogFragment$$StateSaver`<T : CustomDialogFragment> : Injector.Object<T>() {
	/**
	 * Each key here must match the one that save writes, or the field comes back empty.
	 */
	override fun restore(target: T, state: Bundle) {
		target.title = HELPER.getString(state, "Title")
		target.message = HELPER.getString(state, "Message")
		target.positiveText = HELPER.getString(state, "PositiveText")
		target.negativeText = HELPER.getString(state, "NegativeText")
		target.outSideCancelable = HELPER.getBoolean(state, "OutSideCancelable")
		target.isSelectedPositive = HELPER.getBoolean(state, "SelectedPositive")
	}

	override fun save(target: T, state: Bundle) {
		HELPER.putString(state, "Title", target.title)
		HELPER.putString(state, "Message", target.message)
		HELPER.putString(state, "PositiveText", target.positiveText)
		HELPER.putString(state, "NegativeText", target.negativeText)
		HELPER.putBoolean(state, "OutSideCancelable", target.outSideCancelable)
		HELPER.putBoolean(state, "SelectedPositive", target.isSelectedPositive)
	}
	
	companion object {
		/**
		 * Stays empty because every field is a String or Boolean that the helper stores directly.
		 */
		private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
		/**
		 * The class name given here is the base key the helper uses for its entries.
		 */
		private val HELPER: InjectionHelper = InjectionHelper("jp.co.jalrelin.exreserve.fragment.dialog.CustomDialogFragment\$\$StateSaver", BUNDLERS)
	}
}
