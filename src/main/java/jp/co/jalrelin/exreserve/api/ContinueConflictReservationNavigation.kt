/*
 * Builds the next action from a reservation conflict screen and runs it through the navigator
 * manager. The resulting screens come back as an Rx source for use in flatMap.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConflictViewModel.NextType

internal class ContinueConflictReservationNavigation(
    private val code: EquipmentCode?,
    private val client: NavigatorClient,
    private val flag: Boolean,
    private val type: NextType
) : Function<ReserveConflictScreen, ObservableSource<out Screen>>{

    override fun apply(t: ReserveConflictScreen): ObservableSource<out Screen> = navigateFromConflictReservation(t)

    fun navigateFromConflictReservation(it: ReserveConflictScreen) : ObservableSource<out Screen>{
        // With the FREE equipment code, both leading create flags are false whatever the type.
        // Otherwise the first flag is true only for SeatSelect and the second only for
        // ProductSelectForNonReservedSeat, so any other type gives false, false. flag is passed
        // through unchanged in both branches.
        var nextAction = if(code == EquipmentCode.FREE) it.create(false, false, flag) else it.create(
            type == NextType.SeatSelect,
            type == NextType.ProductSelectForNonReservedSeat,
            flag
        )

        return client.navigatorManager.performAction(it, nextAction)
    }
}
