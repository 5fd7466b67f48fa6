/*
 * Casts a navigator screen to ErrorScreen for an Rx map step. Any other type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.ErrorScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object ToErrorScreen : Function<Screen, ErrorScreen> {
    override fun apply(t: Screen): ErrorScreen = toErrorScreen(t)

    fun toErrorScreen(it: Screen): ErrorScreen = it as ErrorScreen
}
