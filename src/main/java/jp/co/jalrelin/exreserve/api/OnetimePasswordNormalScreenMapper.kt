package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in onetimePasswordScreen in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [NormalScreen] type data by cast.
 */
internal object OnetimePasswordNormalScreenMapper : Function<Screen, NormalScreen> {
  /**
   * Maps from type [Screen] to data of type [NormalScreen].
   *
   * This method maps type [Screen] to data of type [NormalScreen] by cast.
   */
  fun toNormalScreen(newScreen: Screen): NormalScreen {
    return newScreen as NormalScreen
  }

  /**
   * Called per emission. Screens outside NormalScreen fail the cast with ClassCastException, which
   * RxJava delivers as onError.
   */
  override fun apply(t: Screen): NormalScreen {
    return toNormalScreen(t)
  }
}
