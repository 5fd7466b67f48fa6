/*
 * Consumer that hides the activity's progress dialog and opens the one-time password fragment
 * through EditUserActivity.showOneTimePasswordFragmentFor. It ignores the emitted NormalScreen and
 * passes on the screen given at construction.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.fragment.userinfo.BaseEditUserInfoFragment
import jp.co.jalrelin.exreserve.screen.NormalScreen

/**
 * [EditUserActivity.onRegisterUserInfoSmartEX]内で使われる [Consumer]
 */
private class BackToUserInfoFragmentConsumer(
    private val activity: EditUserActivity,
    private val screen: NormalScreen
) : Consumer<NormalScreen> {
    override fun accept(normalScreen: NormalScreen) {
        activity.hideProgressDialog()
        val from = activity.isClickUpdateButton
        // The target fragment is named by the simple class name of BaseEditUserInfoFragment.
        val to = BaseEditUserInfoFragment::class.java.simpleName
        EditUserActivity.showOneTimePasswordFragmentFor(
            activity, from, screen, to
        )
    }

}
