/*
 * Maps any screen to the navigator's back-from-pre-order-advance-information request, so the chain
 * goes on with the screen it returns.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

private class OnClickSearch6RequestScreenChain(
    private val activity: ReserveActivity
) : Function<Screen, ObservableSource<out Screen>> {
    /**
     * Only the returned source matters; the argument is not read.
     */
    override fun apply(s: Screen) = activity.navigatorClient.backFromPreOrderAdvanceInformation()
}
