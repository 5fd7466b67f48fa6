/*
 * Casts a Screen to ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen as an RxJava
 * Function, narrowing the type of a navigation result.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen

internal object AllMailsUndeliveredNewToAllMailsReliefScreen : Function<Screen, ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {
    override fun apply(t: Screen): ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen {
        // Any other Screen subtype throws ClassCastException here, and an RxJava operator calling
        // this function passes that downstream as an error.
        return t as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
    }
}
