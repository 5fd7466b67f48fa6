package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in inputOnetimeFromPasswordResetForNonDeliveryRelief in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [NormalScreen] type data by cast.
 */
internal object PasswordResetNormalScreenMapper : Function<Screen, NormalScreen> {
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
   * Called for each emission. Screens that are not NormalScreen fail the cast with
   * ClassCastException, and RxJava turns that into an onError signal for subscribers.
   */
  override fun apply(t: Screen): NormalScreen {
    return toNormalScreen(t)
  }
}
