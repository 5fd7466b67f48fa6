/*
 * Ends a search chain that reaches a product-selection screen: it records the no-green-search flag
 * for the current leg, then shows the pending message or opens product selection.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Consumer
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import kotlin.jvm.internal.Ref

private class OnClickSearch10ProductSelectHandler(
    private val activity: ReserveActivity,
    private val localizeMessageRef: Ref.ObjectRef<LocalizeMessage?>,
) : Consumer<ProductSelectScreen> {
    override fun accept(productSelectScreen: ProductSelectScreen) = with(productSelectScreen) {
        // On the return leg of a round trip the flag goes to isDelayReturn, and otherwise to
        // isDelay, so each leg keeps its own value.
        if (activity.currentFlow.isRoundTripBackward()) {
            activity.isDelayReturn = this.isHasNoGreenSearch
        } else {
            activity.isDelay = this.isHasNoGreenSearch
        }

        // A non-null message stored earlier in the shared ref takes priority: the dialog is shown
        // and product selection is not opened.
        val msg = localizeMessageRef.element
        if (msg != null) {
            activity.showLocalizeMessageDialog(msg, true)
        } else {
            activity.proceedToProductSelect(productSelectScreen)
        }
    }
}
