/*
 * Narrows a Screen to ConfirmationNumberNonDeliveryReliefScreen as an RxJava Function.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefScreen

internal object SomeMailsUndeliveredToReliefScreen : Function<Screen, ConfirmationNumberNonDeliveryReliefScreen> {
    override fun apply(t: Screen): ConfirmationNumberNonDeliveryReliefScreen {
        // A Screen of another type throws ClassCastException, which surfaces as an error in the
        // calling stream.
        return t as ConfirmationNumberNonDeliveryReliefScreen
    }
}
