/*
 * Copies five RegisterUserActivity fields into an Android Bundle and back through an Evernote
 * state InjectionHelper, so they can be put back when the activity is recreated. Each field has a
 * fixed string key, and restore reads the same keys that save wrote.
 */
package jp.co.jalrelin.exreserve.activity

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.viewmodel.userinfo.UserInfoViewModel

class `RegisterUserActivity$$StateSaver`<T : RegisterUserActivity> : Injector.Object<T>() {

    override fun save(target: T, bundle: Bundle) {
        // Keys here must match the ones read in restore; renaming one on only one side loses that
        // field on recreation.
        HELPER.putString(bundle, "ApiNumber", target.apiNumber)
        HELPER.putSerializable(bundle, "CredentialType", target.credentialType)
        HELPER.putBoolean(bundle, "FromAboutThisApp", target.fromAboutThisApp)
        HELPER.putString(bundle, "UserId", target.userId)
        HELPER.putSerializable(bundle, "ViewModel", target.viewModel)
    }

    override fun restore(target: T, bundle: Bundle) {
        target.apiNumber = HELPER.getString(bundle, "ApiNumber")
        // The casts expect a CredentialType and a UserInfoViewModel under these keys, which a
        // bundle written by save provides.
        target.credentialType = HELPER.getSerializable(bundle, "CredentialType") as CredentialType
        target.fromAboutThisApp = HELPER.getBoolean(bundle, "FromAboutThisApp")
        target.userId = HELPER.getString(bundle, "UserId")
        target.viewModel = HELPER.getSerializable(bundle, "ViewModel") as UserInfoViewModel
    }

    companion object {

        /**
         * Built once from the saver's class name and an empty map of custom bundlers, and shared
         * by every instance of this saver.
         */
        private val HELPER =
            InjectionHelper(
                "jp.co.jalrelin.exreserve.activity.RegisterUserActivity\$\$StateSaver",
                HashMap<String, Bundler<*>?>()
            )
    }
}
