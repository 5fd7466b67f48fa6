/*
 * Casts each NormalScreen in an RxJava map to ReserveCompleteScreen; a screen of any other type
 * makes the cast throw ClassCastException.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen

internal object ToReserveCompleteScreen : Function<NormalScreen, ReserveCompleteScreen> {
    override fun apply(screen: NormalScreen): ReserveCompleteScreen = screen as ReserveCompleteScreen
}
