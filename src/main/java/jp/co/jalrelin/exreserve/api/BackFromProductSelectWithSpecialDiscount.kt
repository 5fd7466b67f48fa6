/*
 * Chooses between two ways of leaving a product selection screen, for use inside an RxJava
 * flatMap. Both paths start by performing an action through navigatorClient.navigatorManager.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen

class BackFromProductSelectWithSpecialDiscount(val checkBack: Boolean, val navigatorClient: NavigatorClient, val flag: Boolean) : Function<ProductSelectScreen, ObservableSource<out Screen>> {

    override fun apply(t: ProductSelectScreen): ObservableSource<out Screen> {
        // When checkBack is false, one local back action runs. BackIfProductSelect backs out once
        // more if that still lands on a product selection screen. HandleBackResult then requires
        // the result to end on SpecialDiscountInfoScreen.
        return if (!checkBack) {
            navigatorClient.navigatorManager.performAction(t, LocalBackAction()).flatMap(
                    BackIfProductSelect(navigatorClient)).flatMap(HandleBackResult(navigatorClient))
        } else {
            // The modify action must yield a ReserveTempHoldingScreen, or the cast fails. flag is
            // then handed on to BackToTempHolding.
            navigatorClient.navigatorManager.performAction(t, t.buildModifyAction()).map(ToReserveTempHoldingScreen).flatMap(
                    BackToTempHolding(flag, navigatorClient))
        }
    }

}
