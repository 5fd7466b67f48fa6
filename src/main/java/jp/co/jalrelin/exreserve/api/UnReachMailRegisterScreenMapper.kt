package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailRegisterScreen

/**
 * Mapper used in inputOnetimeFromUnReachMail in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [UnReachMailRegisterScreen] data by cast.
 */
internal object UnReachMailRegisterScreenMapper :
  Function<Screen, UnReachMailRegisterScreen> {

  /**
   * Maps from type [Screen] to data of type [UnReachMailRegisterScreen].
   *
   * This method maps type [Screen] to data of type [UnReachMailRegisterScreen] by cast.
   * @param newScreen data inherited from [Screen] which is to be mapped.
   * @return Data of type [UnReachMailRegisterScreen]
   */
  fun toUnReachMailRegisterScreen(newScreen: Screen) = newScreen as UnReachMailRegisterScreen

  /**
   * Called per emission. A screen that is not UnReachMailRegisterScreen fails the cast with
   * ClassCastException, and the stream ends with that error.
   */
  override fun apply(t: Screen): UnReachMailRegisterScreen {
    return toUnReachMailRegisterScreen(t)
  }
}
