package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.unreach.UnReachMailInputOnetimeScreen

/**
 * Mapper used in inputOnetimeFromUnReachMail in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [UnReachMailInputOnetimeScreen] data by cast.
 */
internal object UnReachMailInputOnetimeScreenMapper :
  Function<Screen, UnReachMailInputOnetimeScreen> {

  /**
   * Maps from type [Screen] to data of type [UnReachMailInputOnetimeScreen] by cast.
   *
   * This method maps type [Screen] to data of type [UnReachMailInputOnetimeScreen] by cast.
   * @param screen data inherited from [Screen] which is to be mapped.
   * @return Data of type [UnReachMailInputOnetimeScreen]
   */
  fun toUnReachMailInputOnetimeScreen(
    screen: Screen
  ) = screen as UnReachMailInputOnetimeScreen

  /**
   * Invoked per emitted screen. Any screen other than UnReachMailInputOnetimeScreen throws
   * ClassCastException, which RxJava passes to subscribers as onError instead of a value.
   */
  override fun apply(t: Screen): UnReachMailInputOnetimeScreen {
    return toUnReachMailInputOnetimeScreen(t)
  }
}
