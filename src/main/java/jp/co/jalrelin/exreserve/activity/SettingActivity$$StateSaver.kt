/*
 * Copies three view-model fields of SettingActivity into a Bundle and back under fixed string
 * keys, using one InjectionHelper that both methods share. save writes each field as a
 * Serializable. restore reads the same keys and casts the values back, so a key renamed in one
 * method must be renamed in the other.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import jp.co.jalrelin.exreserve.viewmodel.menu.MenuViewModel
import jp.co.jalrelin.exreserve.viewmodel.reservelist.ReserveListViewModel
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class `SettingActivity$$StateSaver`<T : SettingActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle?) {
        HELPER.putSerializable(state, "menuViewModel", target.menuViewModel)
        HELPER.putSerializable(state, "ReserveListViewModel", target.reserveListViewModel)
        HELPER.putSerializable(state, "UserInfoViewModel", target.userInfoViewModel)
    }

    override fun restore(target: T, state: Bundle?) {
        // Only reserveListViewModel is cast to a nullable type. The casts for menuViewModel and
        // userInfoViewModel throw if the stored value is null.
        target.menuViewModel = HELPER.getSerializable(state, "menuViewModel") as MenuViewModel
        target.reserveListViewModel = HELPER.getSerializable(
            state,
            "ReserveListViewModel"
        ) as ReserveListViewModel?
        target.userInfoViewModel =
                 HELPER.getSerializable(state, "UserInfoViewModel") as UserInfoViewModel
    }

    companion object {
        /**
         * The map is empty, so no custom Bundler is registered and every field goes through the
         * Serializable path.
         */
        private val BUNDLERS: Map<String, Bundler<*>> = HashMap()

        private val HELPER: InjectionHelper = InjectionHelper(
            "jp.co.jalrelin.exreserve.activity.SettingActivity\$\$StateSaver",
            BUNDLERS
        )
    }
}
