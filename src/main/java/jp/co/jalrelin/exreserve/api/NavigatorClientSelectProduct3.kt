/*
 * Narrows a navigation result from Screen to NormalScreen for a typed stream step.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object NavigatorClientSelectProduct3 : Function<Screen, NormalScreen> {

    /**
     * Throws ClassCastException for any other screen kind.
     */
    override fun apply(screen: Screen): NormalScreen =
        screen as NormalScreen
}
