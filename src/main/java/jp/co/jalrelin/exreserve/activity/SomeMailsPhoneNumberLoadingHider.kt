/*
 * Dismisses the activity's loading indicator for each NormalScreen and does nothing else with the
 * screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.screen.NormalScreen

private class SomeMailsPhoneNumberLoadingHider(private val activity: EditUserActivity) : Consumer<NormalScreen> {
    override fun accept(it: NormalScreen) {
        activity.dismissLoading()
    }
}
