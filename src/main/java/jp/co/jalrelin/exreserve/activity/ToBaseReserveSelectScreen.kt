/*
 * Narrows a NormalScreen to a BaseReserveSelectScreen for use in an RxJava map.
 */
package jp.co.jalrelin.exreserve.activity

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.reserve.BaseReserveSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.ProductSelectScreen
import jp.co.jalrelin.exreserve.screen.reserve.TrainListSecondScreen

internal object ToBaseReserveSelectScreen : Function<NormalScreen, BaseReserveSelectScreen> {
    override fun apply(screen: NormalScreen): BaseReserveSelectScreen {
        // A ProductSelectScreen passes through unchanged; anything else is cast to
        // TrainListSecondScreen, which throws ClassCastException for other screen types.
        return when (screen) {
            is ProductSelectScreen -> screen
            else -> screen as TrainListSecondScreen
        }
    }
}
