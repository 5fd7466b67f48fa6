/*
 * Casts the incoming Screen to ReserveCompleteScreen with a runtime cast, so a screen of any other
 * type throws ClassCastException.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.ReserveCompleteScreen

/**
 * 予約完了画面へ遷移。
 */
internal object NavigatorClientRegisterToken1 : Function<Screen, ReserveCompleteScreen> {
    override fun apply(it: Screen): ReserveCompleteScreen = it as ReserveCompleteScreen
}
