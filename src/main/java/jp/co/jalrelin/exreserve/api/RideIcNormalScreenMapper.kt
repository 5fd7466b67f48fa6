package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in inputOnetimeFromRideIcForNonDeliveryRelief in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [NormalScreen] type data by cast.
 */
internal object RideIcNormalScreenMapper : Function<Screen, NormalScreen> {
  /**
   * Maps from type [Screen] to data of type [NormalScreen].
   *
   * This method maps type [Screen] to data of type [NormalScreen] by cast.
   *
   * @param newScreen data inherited from [Screen] which is to be mapped.
   * @return Data of type [NormalScreen]
   */
  fun toNormalScreen(newScreen: Screen) = newScreen as NormalScreen

  /**
   * Invoked per screen. If the upstream emits a non-NormalScreen, the cast throws
   * ClassCastException, which RxJava delivers downstream as the stream's error.
   */
  override fun apply(t: Screen): NormalScreen {
    return toNormalScreen(t)
  }
}
