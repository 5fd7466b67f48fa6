/*
 * Narrows a generic screen to UnReachMailScreen with a plain cast; a screen of any other type
 * makes apply throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function

import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailScreen

internal object UnReachMailToUnReachMailScreen : Function<Screen, UnReachMailScreen> {

    override fun apply(t: Screen): UnReachMailScreen {
        return t as UnReachMailScreen
    }

}
