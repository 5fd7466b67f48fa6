/*
 * Tests only the token held at construction and ignores the screen: a non-empty token gives true,
 * an empty one false.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen

internal class NavigatorClientRegisterToken2(private val token: String) : Function<ReserveCompleteScreen, Boolean> {
    override fun apply(it: ReserveCompleteScreen): Boolean = token.isNotEmpty()
}
