/*
 * Maps any screen to the navigator's request to go back from the pre-order advance-information
 * screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import jp.co.jalrelin.exreserve.screen.Screen

private class OnClickSearch10RequestScreenSource(
    private val activity: ReserveActivity
) : io.reactivex.rxjava3.functions.Function<Screen, ObservableSource<out Screen>> {
    /**
     * Ignores the input screen; only the call's resulting source moves on.
     */
    override fun apply(s: Screen) = activity.navigatorClient.backFromPreOrderAdvanceInformation()
}
