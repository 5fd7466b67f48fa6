/*
 * Tests each normal screen for being a pre-order advance-information screen, giving the key for
 * grouping.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

private object OnClickSearch7IsPreOrderScreen :
    Function<NormalScreen, Boolean> {
    /**
     * true for PreOrderAdvanceInformationScreen and its subtypes, and false for everything else.
     */
    override fun apply(screen: NormalScreen) = screen is PreOrderAdvanceInformationScreen
}
