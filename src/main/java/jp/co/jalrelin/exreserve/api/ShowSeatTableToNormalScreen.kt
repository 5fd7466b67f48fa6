/*
 * Narrows a generic screen to NormalScreen by a plain cast; any other screen type throws
 * ClassCastException from apply.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object ShowSeatTableToNormalScreen : Function<Screen, NormalScreen> {

    override fun apply(t: Screen): NormalScreen {
        return t as NormalScreen
    }

}
