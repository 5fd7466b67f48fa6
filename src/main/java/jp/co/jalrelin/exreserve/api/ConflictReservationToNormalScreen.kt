/*
 * Casts a navigator screen to NormalScreen so an Rx map step can pass it on.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object ConflictReservationToNormalScreen : Function<Screen, NormalScreen> {
    override fun apply(t: Screen): NormalScreen = toNormalScreen(t)

    /**
     * Any other screen type makes the cast throw, which fails the stream.
     */
    fun toNormalScreen(screen: Screen): NormalScreen = screen as NormalScreen
}
