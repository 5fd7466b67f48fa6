/*
 * Narrows the navigation result to ReserveDetailScreen; if another screen arrives, the cast throws
 * ClassCastException and RxJava reports an error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveDetailScreen

internal object NavigatorClientBackToDetailFromTempHolding3 : Function<Screen, ReserveDetailScreen> {
    override fun apply(t: Screen): ReserveDetailScreen {
        return t as ReserveDetailScreen
    }
}
