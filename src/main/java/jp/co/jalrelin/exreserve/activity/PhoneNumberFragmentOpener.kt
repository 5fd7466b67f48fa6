/*
 * Opens the one-time password fragment for a NormalScreen, tagged with
 * EditUserInfoPhoneNumberFragment's simple name and given the activity's current update-button
 * flag. It does not dismiss loading; that is PhoneNumberLoadingHider's only job.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoPhoneNumberFragment
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class PhoneNumberFragmentOpener(private val activity: EditUserActivity) : Consumer<NormalScreen> {
    override fun accept(it: NormalScreen) {

        val update = activity.isClickUpdateButton

        EditUserActivity.showOneTimePasswordFragmentFor(
            activity,
            update,
            it,
            EditUserInfoPhoneNumberFragment::class.java.simpleName
        )
    }
}
