/*
 * Saves each pre-order screen's advance-information message into a ref that other steps in the
 * chain share.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import kotlin.jvm.internal.Ref

internal class OnClickSearch2StoreAdvanceMessage(
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
) : Consumer<PreOrderAdvanceInformationScreen> {
    override fun accept(preOrderAdvanceInfoScreen: PreOrderAdvanceInformationScreen) {
        // Overwrites any earlier value, so after several screens only the last screen's message is
        // left.
        localizeMessageRef.element = preOrderAdvanceInfoScreen.advanceInformationMessage
    }
}
