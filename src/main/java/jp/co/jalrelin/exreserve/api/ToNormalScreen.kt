/*
 * Casts a Screen to NormalScreen, so any other screen type fails the chain with
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

object ToNormalScreen : Function<Screen, NormalScreen> {
    override fun apply(t: Screen): NormalScreen {
        return t as NormalScreen
    }
}
