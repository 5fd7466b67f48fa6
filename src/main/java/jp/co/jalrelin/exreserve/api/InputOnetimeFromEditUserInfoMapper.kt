package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen

/**
 * Mapper used in inputOnetimeFromEditUserInfoForNonDeliveryRelief in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [EditUserInformationScreen].
 */
internal object InputOnetimeFromEditUserInfoMapper : Function<Screen, EditUserInformationScreen> {

  /**
   * Maps [Screen] to [EditUserInformationScreen].
   *
   * This method maps [Screen] to [EditUserInformationScreen] by cast.
   *
   * @return [EditUserInformationScreen] created by casting [Screen].
   */
  fun toEditUserInformationScreen(
    newScreen: Screen
  ) = newScreen as EditUserInformationScreen

  /**
   * Invoked by RxJava for each screen. When the server flow yields something other than
   * EditUserInformationScreen, the ClassCastException becomes the stream's terminal error.
   */
  override fun apply(t: Screen): EditUserInformationScreen {
    return toEditUserInformationScreen(t)
  }
}
