/*
 * Casts the screen that follows the holding screen's next action to ReserveDetailScreen; any other
 * type throws ClassCastException, which RxJava turns into an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen

internal object NavigatorClientBackFromTrainSearchScreen221 : Function<Screen, ReserveDetailScreen> {

    override fun apply(t: Screen): ReserveDetailScreen {
        return t as ReserveDetailScreen
    }
}
