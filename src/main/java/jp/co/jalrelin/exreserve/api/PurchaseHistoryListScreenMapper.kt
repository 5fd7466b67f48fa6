package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen

/**
 * Mapper used in historyListScreen in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [PurchaseHistoryListScreen].
 */
internal object PurchaseHistoryListScreenMapper : Function<Screen, PurchaseHistoryListScreen> {

  /**
   * Maps [Screen] to [PurchaseHistoryListScreen].
   *
   * This method maps [Screen] to [PurchaseHistoryListScreen] by cast.
   *
   * @return [PurchaseHistoryListScreen] created by casting [Screen].
   */
  fun toPurchaseHistoryListScreen(
    newScreen: Screen
  ) = newScreen as PurchaseHistoryListScreen

  /**
   * Called by RxJava for each emitted screen. If the server returned any other screen type, the
   * cast throws ClassCastException, which RxJava turns into an onError on the stream instead of a
   * crash here.
   */
  override fun apply(t: Screen): PurchaseHistoryListScreen {
    return toPurchaseHistoryListScreen(t)
  }
}
