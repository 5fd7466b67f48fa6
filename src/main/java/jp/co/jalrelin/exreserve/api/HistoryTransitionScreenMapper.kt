package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.history.HistoryTransitionScreen

/**
 * Mapper used in historyTransitionScreen in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [HistoryTransitionScreen].
 */
internal object HistoryTransitionScreenMapper : Function<Screen, HistoryTransitionScreen> {

  /**
   * Maps [Screen] to [HistoryTransitionScreen].
   *
   * This method maps [Screen] to [HistoryTransitionScreen] by cast.
   *
   * @return [HistoryTransitionScreen] created by casting [Screen].
   */
  fun toHistoryTransitionScreen(newScreen: Screen) = newScreen as HistoryTransitionScreen

  /**
   * Invoked per emission. A screen that is not a HistoryTransitionScreen makes the cast throw
   * ClassCastException, and RxJava delivers that to the subscriber as an error signal.
   */
  override fun apply(t: Screen): HistoryTransitionScreen {
    return toHistoryTransitionScreen(t)
  }
}
