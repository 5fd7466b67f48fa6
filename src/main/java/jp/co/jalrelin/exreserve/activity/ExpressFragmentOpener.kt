/*
 * Handles a NormalScreen by first dismissing the activity's loading indicator, then opening the
 * one-time password fragment for that screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.fragment.userinfo.BaseEditUserInfoFragment
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class ExpressFragmentOpener(private val activity: EditUserActivity) : Consumer<NormalScreen> {
    override fun accept(screen: NormalScreen) {
        activity.dismissLoading()
        // The flag is read when the screen arrives, so it reflects the latest update-button state.
        val update = activity.isClickUpdateButton
        // Tags the fragment with BaseEditUserInfoFragment's simple name.
        EditUserActivity.showOneTimePasswordFragmentFor(
            activity,
            update,
            screen,
            BaseEditUserInfoFragment::class.java.simpleName
        )
    }
}
