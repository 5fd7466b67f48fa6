/*
 * Returns false for every screen, whatever its type or content.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

internal object NavigatorClientRegisterToken32 : Function<Screen, Boolean> {
    override fun apply(it: Screen): Boolean = false
}
