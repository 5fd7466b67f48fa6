/*
 * Follows the same steps as PhoneNumberFragmentOpener. It reads the activity's update-button flag
 * when the screen arrives, then opens the one-time password fragment tagged with
 * EditUserInfoPhoneNumberFragment's simple name. Loading is not dismissed here.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.fragment.userinfo.EditUserInfoPhoneNumberFragment
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class SomeMailsPhoneNumberFragmentOpener(private val activity: EditUserActivity) : Consumer<NormalScreen> {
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
