/*
 * Tests whether a screen should go to the non-reserved-seat product selection step.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel

internal class ReserveActivityOnClickConfirmConflictReservationButton1(private val nextType: ReserveConflictViewModel.NextType) : Function<NormalScreen,Boolean> {

    override fun apply(t: NormalScreen): Boolean {
        // Both conditions must hold. A NonReservedSeatConfirmScreen paired with any other nextType
        // gives false, and so does any other screen type, whatever nextType is.
        return t is NonReservedSeatConfirmScreen && nextType == ReserveConflictViewModel.NextType.ProductSelectForNonReservedSeat
    }
}
