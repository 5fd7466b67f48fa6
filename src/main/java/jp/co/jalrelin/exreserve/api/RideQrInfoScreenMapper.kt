package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.reserve.RideQrInfoScreen

/**
 * Mapper used in inputOnetimeFromRideQr in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [RideQrInfoScreen].
 */
internal object RideQrInfoScreenMapper : Function<Screen, RideQrInfoScreen> {

  /**
   * Maps [Screen] to [RideQrInfoScreen].
   *
   * This method maps [Screen] to [RideQrInfoScreen] by cast.
   *
   * @return [RideQrInfoScreen] created by casting [Screen].
   */
  fun toRideQrInfoScreen(
    newScreen: Screen
  ) = newScreen as RideQrInfoScreen

  /**
   * Called by RxJava for each screen. Anything other than a RideQrInfoScreen throws
   * ClassCastException, ending the stream with that error.
   */
  override fun apply(t: Screen): RideQrInfoScreen {
    return toRideQrInfoScreen(t)
  }
}
