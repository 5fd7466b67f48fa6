/*
 * Saves each normal-chain pre-order screen's advance-information message into a ref that other
 * steps in the chain share.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import kotlin.jvm.internal.Ref

internal class OnClickSearch8StoreAdvanceMessageNormal(
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
) : Consumer<PreOrderAdvanceInformationScreen> {
    override fun accept(preOrderAdvanceInfoScreen: PreOrderAdvanceInformationScreen) {
        // Each call replaces the earlier value, so consumers see only the most recent screen's
        // message.
        localizeMessageRef.element = preOrderAdvanceInfoScreen.advanceInformationMessage
    }
}
