/*
 * Narrows a Screen to ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen as an RxJava
 * Function, so later steps get the concrete screen type.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen

internal object AllMailsUndeliveredToAllMailsReliefScreen : Function<Screen, ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {
    override fun apply(t: Screen): ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen {
        // A Screen of any other subtype throws ClassCastException, which an RxJava operator
        // invoking this function reports as a stream error.
        return t as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
    }
}
