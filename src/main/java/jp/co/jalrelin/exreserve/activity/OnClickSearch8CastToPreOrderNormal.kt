/*
 * Casts a NormalScreen to PreOrderAdvanceInformationScreen for the pre-order path of the
 * normal-screen chain.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen

internal object OnClickSearch8CastToPreOrderNormal :
    Function<NormalScreen, PreOrderAdvanceInformationScreen> {
    /**
     * Used only after grouping by key, but a wrong type would still throw ClassCastException in
     * the chain.
     */
    override fun apply(screen: NormalScreen): PreOrderAdvanceInformationScreen =
        screen as PreOrderAdvanceInformationScreen
}
