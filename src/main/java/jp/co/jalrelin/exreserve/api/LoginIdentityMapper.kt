package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in login in [NavigatorClient].
 *
 * This function just passes through received screen.
 */
internal object LoginIdentityMapper : Function<Screen, Screen> {

  /**
   * Maps screen to itself.
   *
   * This method maps screen to itself.
   *
   * @param screen data inherited from [Screen].
   * @return The same input [screen].
   */
  fun identityScreen(screen: Screen) = screen

  /**
   * Returns the same instance unchanged, so emissions pass through unaltered when used with map.
   */
  override fun apply(t: Screen): Screen {
    return identityScreen(t)
  }
}
