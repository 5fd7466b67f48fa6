/*
 * Saves RideICActivity fields into an Android Bundle and restores them from it under fixed string
 * keys, using the Android State library's InjectionHelper. save writes six entries, and restore
 * reads the same six keys back, so the key strings in both methods must stay identical. The view
 * models and toolbar type are stored as Serializable and the ticket position as an int.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICGuidanceViewModel
import jp.co.jalrelin.exreserve.viewmodel.rideic.RideICSpecifiedViewModel

/**
 * The type parameter lets the same injector serve RideICActivity and its subclasses.
 */
class `RideICActivity$$StateSaver`<T: RideICActivity>: Injector.Object<T>() {

    companion object {
        /**
         * The map is empty, so no custom Bundler is registered and every field uses the helper's
         * default put and get.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The name string is this class's binary name, with the dollar signs escaped in the Kotlin
         * literal.
         */
        private val HELPER =
            InjectionHelper("jp.co.jalrelin.exreserve.activity.RideICActivity\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        // The nullable casts accept a null result for a view model that was saved as null.
        target.guidanceViewModel = HELPER.getSerializable(state, "GuidanceViewModel") as RideICGuidanceViewModel?
        target.menuViewModel = HELPER.getSerializable(state, "MenuViewModel") as MenuViewModel?
        target.reserveListViewModel = HELPER.getSerializable(state, "ReserveListViewModel") as ReserveListViewModel?
        target.selectTicketPosition = HELPER.getInt(state, "SelectTicketPosition")
        // The next line, for ToolbarItemType, uses a non-null cast, so a null value there throws
        // instead of being restored.
        target.specifiedViewModel = HELPER.getSerializable(state, "SpecifiedViewModel") as RideICSpecifiedViewModel?
        target.toolbarItemType = HELPER.getSerializable(state, "ToolbarItemType") as RideICActivity.ToolbarItemType
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "GuidanceViewModel", target.guidanceViewModel)
        HELPER.putSerializable(state, "MenuViewModel", target.menuViewModel)
        HELPER.putSerializable(state, "ReserveListViewModel", target.reserveListViewModel)
        // The position is stored as a primitive int rather than as a Serializable.
        HELPER.putInt(state, "SelectTicketPosition", target.selectTicketPosition)
        HELPER.putSerializable(state, "SpecifiedViewModel", target.specifiedViewModel)
        HELPER.putSerializable(state, "ToolbarItemType", target.toolbarItemType)
    }
}
