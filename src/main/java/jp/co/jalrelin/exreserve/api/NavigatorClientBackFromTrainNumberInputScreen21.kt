/*
 * Narrows a navigation result to ReserveTempHoldingScreen so the next step can call
 * createNextAction; any other type throws ClassCastException and ends the stream with an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveTempHoldingScreen

internal object NavigatorClientBackFromTrainNumberInputScreen21 : Function<Screen, ReserveTempHoldingScreen> {
    override fun apply(t: Screen): ReserveTempHoldingScreen {
        return t as ReserveTempHoldingScreen
    }
}
