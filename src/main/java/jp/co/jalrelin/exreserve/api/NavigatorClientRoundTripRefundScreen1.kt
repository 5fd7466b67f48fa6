/*
 * Narrows a navigation result from Screen to RoundTripConfirmScreen so later steps can use its
 * members.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen

internal object NavigatorClientRoundTripRefundScreen1 : Function<Screen, RoundTripConfirmScreen> {

    /**
     * Throws ClassCastException when a different screen arrives.
     */
    override fun apply(screen: Screen): RoundTripConfirmScreen =
        screen as RoundTripConfirmScreen
}
