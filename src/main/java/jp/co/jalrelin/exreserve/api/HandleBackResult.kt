/*
 * Reduces the outcome of a back navigation to a SpecialDiscountInfoScreen so that later steps can
 * rely on that type.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.model.action.LocalBackAction
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.preorder.PreOrderAdvanceInformationScreen
import jp.co.jalrelin.exreserve.screen.reserve.SpecialDiscountInfoScreen

class HandleBackResult(val navigatorClient: NavigatorClient) : Function<Screen, ObservableSource<out SpecialDiscountInfoScreen>> {

    override fun apply(t: Screen): ObservableSource<out SpecialDiscountInfoScreen> {
        // A SpecialDiscountInfoScreen passes straight through. An advance-information screen needs
        // one more local back, and its result is cast. Any other screen throws
        // UnknownScreenFlowException, which ends the chain with an error.
        return when(t) {
            is SpecialDiscountInfoScreen -> Observable.just(t)
            is PreOrderAdvanceInformationScreen -> navigatorClient.navigatorManager.performAction(t, LocalBackAction()).map(ToSpecialDiscountInfoScreen)
            else -> throw UnknownScreenFlowException()
        }
    }

}
