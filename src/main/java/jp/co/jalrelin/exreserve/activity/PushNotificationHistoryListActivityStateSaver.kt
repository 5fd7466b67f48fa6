/*
 * Saves and restores the three @State view models of PushNotificationHistoryListActivity through a
 * Bundle, each as a Serializable under a fixed key named after its type. save writes all three,
 * and restore reads them back into the same fields.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel

open class `PushNotificationHistoryListActivity$$StateSaver` <T: PushNotificationHistoryListActivity> : Injector.Object<T>() {

    companion object {
        /**
         * Left empty, so no custom bundler applies and every field goes through putSerializable
         * and getSerializable.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("jp.co.jalrelin.exreserve.activity.PushNotificationHistoryListActivity\$\$StateSaver", BUNDLERS)
    }

    /**
     * Each value is cast as nullable, so a key missing from the bundle, or a null that was saved,
     * leaves that field null.
     */
    override fun restore(target: T, source: Bundle) {
        target.menuViewModel = HELPER.getSerializable(source, "MenuViewModel") as MenuViewModel?
        target.pushNotificationHistoryInfoViewModel = HELPER.getSerializable(source, "PushNotificationHistoryInfoViewModel") as PushNotificationHistoryInfoViewModel?
        target.reserveListViewModel = HELPER.getSerializable(source, "ReserveListViewModel") as ReserveListViewModel?
    }

    override fun save(target: T, outState: Bundle) {
        HELPER.putSerializable(outState, "MenuViewModel", target.menuViewModel)
        HELPER.putSerializable(outState, "PushNotificationHistoryInfoViewModel", target.pushNotificationHistoryInfoViewModel)
        HELPER.putSerializable(outState, "ReserveListViewModel", target.reserveListViewModel)
    }
}
