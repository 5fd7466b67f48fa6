/*
 * Casts a Screen to UnReachMailRegisterScreen for RxJava chains; a Screen of another type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen

internal object UnReachMailRegisterScreenCast : Function<Screen, UnReachMailRegisterScreen> {
    override fun apply(t: Screen): UnReachMailRegisterScreen = t as UnReachMailRegisterScreen
}
