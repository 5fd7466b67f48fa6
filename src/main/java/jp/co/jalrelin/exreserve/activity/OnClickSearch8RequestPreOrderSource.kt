/*
 * Maps a pre-order advance-information screen from the normal-screen chain to the navigator call
 * that confirms pre-order acceptance.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

internal class OnClickSearch8RequestPreOrderSource(
    private val activity: ReserveActivity
) : Function<PreOrderAdvanceInformationScreen, ObservableSource<out Screen>> {
    /**
     * The screen is ignored; its message was already saved by the step before this one.
     */
    override fun apply(screen: PreOrderAdvanceInformationScreen): ObservableSource<out Screen> =
        activity.navigatorClient.confirmPreOrderAcceptance()
}
