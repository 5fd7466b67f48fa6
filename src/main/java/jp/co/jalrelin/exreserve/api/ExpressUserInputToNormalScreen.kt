/*
 * Casts a navigator screen to NormalScreen for an Rx map step. A screen of any other type throws
 * and errors the stream.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object ExpressUserInputToNormalScreen : Function<Screen, NormalScreen> {
    override fun apply(t: Screen): NormalScreen = toNormalScreen(t)

    fun toNormalScreen(newScreen: Screen) : NormalScreen = newScreen as NormalScreen
}
