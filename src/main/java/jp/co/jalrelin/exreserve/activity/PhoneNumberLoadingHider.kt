/*
 * On any NormalScreen, only dismisses the activity's loading indicator, without navigating or
 * reading the screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class PhoneNumberLoadingHider(private val activity: EditUserActivity) : Consumer<NormalScreen> {
    override fun accept(it: NormalScreen) {
        activity.dismissLoading()
    }
}
