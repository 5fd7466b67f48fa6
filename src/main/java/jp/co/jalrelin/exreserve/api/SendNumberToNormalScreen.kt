/*
 * Narrows a generic screen to NormalScreen with a plain cast; any other screen type makes apply
 * throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object SendNumberToNormalScreen : Function<Screen, NormalScreen> {

    override fun apply(newScreen: Screen): NormalScreen {
        return newScreen as NormalScreen
    }
}
