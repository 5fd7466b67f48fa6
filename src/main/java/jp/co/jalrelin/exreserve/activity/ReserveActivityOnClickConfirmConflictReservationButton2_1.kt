/*
 * Maps any screen to the navigator's source for continuing a non-reserved-seat reservation.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen

internal class ReserveActivityOnClickConfirmConflictReservationButton2_1(private val activity: ReserveActivity) : Function<NormalScreen,ObservableSource<out NormalScreen>> {
    override fun apply(t: NormalScreen): ObservableSource<out NormalScreen> {
        // The incoming screen is ignored. Whether currentFlow is a round trip is read at the
        // moment apply runs.
        return activity.navigatorClient.continueReservationNonReservedSeat(activity.currentFlow.isRoundTrip())
    }
}
