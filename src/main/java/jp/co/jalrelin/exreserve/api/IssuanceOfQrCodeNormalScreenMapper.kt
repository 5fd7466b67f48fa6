/*
 * Casts each Screen passed through this RxJava Function to NormalScreen; any other subtype throws
 * ClassCastException, which reaches subscribers as a stream error.
 */
package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * Mapper used in inputOnetimeFromIssuanceOfQrCodeForNonDeliveryRelief in [NavigatorClient].
 */
internal object IssuanceOfQrCodeNormalScreenMapper : Function<Screen, NormalScreen> {

  /**
   * [Screen] to [NormalScreen]に変換する
   */
  fun toNormalScreen(newScreen: Screen) = newScreen as NormalScreen

  /**
   * Delegates to toNormalScreen, which does the same cast for callers outside a stream.
   */
  override fun apply(t: Screen): NormalScreen {
    return toNormalScreen(t)
  }
}
