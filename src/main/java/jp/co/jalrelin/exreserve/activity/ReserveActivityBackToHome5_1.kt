/*
 * Decides whether a go-back-home action should rebuild the new-reservation search screens, based
 * only on the captured HomeBackType.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.reserve.TrainTimeSearchScreen

internal class ReserveActivityBackToHome5_1(private val type: ReserveActivity.HomeBackType) : Function<TrainTimeSearchScreen,Boolean> {
    override fun apply(t: TrainTimeSearchScreen): Boolean {
        return t.run {
            // The screen t plays no part in the result, so every screen passed to one instance
            // gets the same answer. For example, ToNewReserveAnother gives true and any other type
            // gives false.
            return type == ReserveActivity.HomeBackType.ToNewReserve ||
                    type == ReserveActivity.HomeBackType.ToNewReserveAnother
        }
    }
}
