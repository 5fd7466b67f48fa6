/*
 * Casts a Screen to UnReachMailCompleteScreen for RxJava chains; a Screen of another type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailCompleteScreen

internal object UnReachMailCompleteScreenCast : Function<Screen, UnReachMailCompleteScreen> {
    override fun apply(t: Screen): UnReachMailCompleteScreen = t as UnReachMailCompleteScreen
}
