/*
 * Copies EditUserActivity's screen state into a Bundle and back, as an Injector for the
 * android-state library. save writes each field under a fixed string key, and restore reads the
 * same keys back, casting serializable values to their declared types. Both methods share one
 * InjectionHelper built from this class's name and an empty bundler map. A key added to one method
 * must be added to the other with the same spelling, or the value is written but never read back.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import jp.co.jalrelin.exreserve.model.enums.MembershipStatusType
import jp.co.jalrelin.exreserve.viewmodel.menu.AdControlViewModel
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.push_notification.PushNotificationHistoryInfoViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

/**
 * The type parameter lets the same saver serve EditUserActivity and any subclass of it.
 */
class `EditUserActivity$$StateSaver`<T : EditUserActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // The cast is to a nullable type, so a null value read from the bundle is stored as null
        // rather than throwing.
        target.adViewModel = HELPER.getSerializable(state, "AdViewModel") as AdControlViewModel?
        target.cardMonth = HELPER.getString(state, "CardMonth")
        target.cardNumber = HELPER.getString(state, "CardNumber")
        target.cardYear = HELPER.getString(state, "CardYear")
        // The property isClickUpdateButton is stored under "ClickUpdateButton". The one-time
        // password openers read this flag, so it must survive a restore unchanged.
        target.isClickUpdateButton = HELPER.getBoolean(state, "ClickUpdateButton")
        target.jWestUserId = HELPER.getString(state, "JWestUserId")
        target.membershipStatusType = HELPER.getSerializable(state, "MembershipStatusType") as MembershipStatusType?
        target.menuViewModel = HELPER.getSerializable(state, "MenuViewModel") as MenuViewModel?
        target.pushNotificationHistoryInfoViewModel =
            HELPER.getSerializable(state, "PushNotificationHistoryInfoViewModel") as PushNotificationHistoryInfoViewModel?
        target.reserveListViewModel = HELPER.getSerializable(state, "ReserveListViewModel") as ReserveListViewModel?
        target.transitionsViaAllMailsUndelivered = HELPER.getBoolean(state, "TransitionsViaAllMailsUndelivered")
        target.transitionsViaSomeMailsUndelivered = HELPER.getBoolean(state, "TransitionsViaSomeMailsUndelivered")
        // Unlike the other serializable reads, this cast is to a non-null type, so the bundle must
        // hold a value under "userInfoViewModel" or the cast throws.
        target.userInfoViewModel = HELPER.getSerializable(state, "userInfoViewModel") as UserInfoViewModel
    }

    /**
     * This method must write exactly the keys that restore reads. The order is the same in both,
     * but lookups are by key, so the order does not matter.
     */
    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "AdViewModel", target.adViewModel)
        HELPER.putString(state, "CardMonth", target.cardMonth)
        HELPER.putString(state, "CardNumber", target.cardNumber)
        HELPER.putString(state, "CardYear", target.cardYear)
        HELPER.putBoolean(state, "ClickUpdateButton", target.isClickUpdateButton)
        HELPER.putString(state, "JWestUserId", target.jWestUserId)
        HELPER.putSerializable(state, "MembershipStatusType", target.membershipStatusType)
        HELPER.putSerializable(state, "MenuViewModel", target.menuViewModel)
        HELPER.putSerializable(state, "PushNotificationHistoryInfoViewModel", target.pushNotificationHistoryInfoViewModel)
        HELPER.putSerializable(state, "ReserveListViewModel", target.reserveListViewModel)
        HELPER.putBoolean(state, "TransitionsViaAllMailsUndelivered", target.transitionsViaAllMailsUndelivered)
        HELPER.putBoolean(state, "TransitionsViaSomeMailsUndelivered", target.transitionsViaSomeMailsUndelivered)
        // The key starts with a lowercase letter, unlike every other key here, and restore uses
        // the same spelling.
        HELPER.putSerializable(state, "userInfoViewModel", target.userInfoViewModel)
    }

    companion object {
        /**
         * No custom Bundler is registered, so every field goes through the helper's built-in put
         * and get calls.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is built from this class's fully qualified name, which the library takes as
         * its base key for these entries.
         */
        private val HELPER =
            InjectionHelper("jp.co.jalrelin.exreserve.activity.EditUserActivity\$\$StateSaver", BUNDLERS)
    }
}
