package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.menu.MenuScreen

/**
 * Mapper used in menuScreenObservable in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [MenuScreen] type data by cast.
 */
internal object MenuScreenMapper : Function<Screen, MenuScreen> {
  /**
   * Maps from type [Screen] to data of type [MenuScreen].
   *
   * This method maps type [Screen] to data of type [MenuScreen] by cast.
   *
   * @param newScreen data inherited from [Screen] which is to be mapped.
   * @return Data of type [MenuScreen]
   */
  fun toMenuScreen(newScreen: Screen) = newScreen as MenuScreen

  /**
   * Invoked per emitted screen. If the screen is not a MenuScreen, the cast throws
   * ClassCastException and RxJava terminates the stream with that error.
   */
  override fun apply(t: Screen): MenuScreen {
    return toMenuScreen(t)
  }
}
