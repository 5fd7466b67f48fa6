package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveConflictScreen

/**
 * Unchecked cast; a screen other than ReserveConflictScreen throws ClassCastException.
 */
internal object ContinueConflictReservation1 : Function<Screen, ReserveConflictScreen> {
    override fun apply(t: Screen): ReserveConflictScreen {
        // Under RxJava, the ClassCastException from a wrong screen type arrives as onError on the
        // stream.
        return t as ReserveConflictScreen
    }
}
