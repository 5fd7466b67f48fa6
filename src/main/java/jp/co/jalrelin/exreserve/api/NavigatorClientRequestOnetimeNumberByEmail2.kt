/*
 * Narrows a navigation result from Screen to NormalScreen for a typed stream step.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object NavigatorClientRequestOnetimeNumberByEmail2 : Function<Screen, NormalScreen> {

    /**
     * Throws ClassCastException when the screen is any other kind.
     */
    override fun apply(newScreen: Screen): NormalScreen =
        newScreen as NormalScreen
}
