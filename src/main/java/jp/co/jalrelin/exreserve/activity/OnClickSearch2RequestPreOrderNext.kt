/*
 * Maps a pre-order advance-information screen to the navigator call that confirms pre-order
 * acceptance, which gives the next screen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

internal class OnClickSearch2RequestPreOrderNext(
    private val activity: ReserveActivity
) : Function<PreOrderAdvanceInformationScreen, ObservableSource<out Screen>> {
    /**
     * Ignores the screen's contents; the stored message is taken earlier by doOnNext.
     */
    override fun apply(screen: PreOrderAdvanceInformationScreen): ObservableSource<out Screen> =
        activity.navigatorClient.confirmPreOrderAcceptance()
}
