/*
 * Casts the incoming Screen to NormalScreen; a screen that is not a NormalScreen throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object NavigatorClientRegisterRideICCards3 : Function<Screen, NormalScreen> {
    override fun apply(it: Screen): NormalScreen = it as NormalScreen
}
