/*
 * Casts the incoming Screen to CreditCardInputScreen with a runtime cast, so a screen of any other
 * type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.creditcard.CreditCardInputScreen

internal object NavigatorClientRegisterCreditInformationForDevelopment1 : Function<Screen, CreditCardInputScreen> {
    override fun apply(it: Screen): CreditCardInputScreen = it as CreditCardInputScreen
}
