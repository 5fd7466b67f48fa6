/*
 * Returns true only when the screen is a PreOrderAdvanceInformationScreen.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

internal class ReserveActivityOnClickSearch1 : Function<Screen,Boolean> {
    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = ReserveActivityOnClickSearch1()
    }
    override fun apply(t: Screen): Boolean {
        return t is PreOrderAdvanceInformationScreen
    }
}
