/*
 * Casts each Screen to PreOrderAdvanceInformationScreen for the pre-order branch of the search
 * chain.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

internal object OnClickSearch2CastToPreOrder :
    Function<Screen, PreOrderAdvanceInformationScreen> {
    /**
     * Any other screen type throws ClassCastException, which RxJava delivers as an error.
     */
    override fun apply(screen: Screen): PreOrderAdvanceInformationScreen =
        screen as PreOrderAdvanceInformationScreen
}
