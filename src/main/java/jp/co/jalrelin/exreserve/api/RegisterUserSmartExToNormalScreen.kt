/*
 * Narrows a Screen to NormalScreen in RxJava chains; any other Screen type throws
 * ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

internal object RegisterUserSmartExToNormalScreen : Function<Screen, NormalScreen> {

    override fun apply(t: Screen): NormalScreen {
        return t as NormalScreen
    }
}
