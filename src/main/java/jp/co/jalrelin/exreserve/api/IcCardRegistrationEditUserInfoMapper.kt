package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.userinfo.EditUserInformationScreen

/**
 * Mapper used in icCardRegistration in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [EditUserInformationScreen].
 */
internal object IcCardRegistrationEditUserInfoMapper : Function<Screen, EditUserInformationScreen> {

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
   * Runs once per emitted screen. Any screen type other than EditUserInformationScreen fails the
   * cast with ClassCastException, and the stream ends with that error rather than emitting a
   * value.
   */
  override fun apply(t: Screen): EditUserInformationScreen {
    return toEditUserInformationScreen(t)
  }
}
