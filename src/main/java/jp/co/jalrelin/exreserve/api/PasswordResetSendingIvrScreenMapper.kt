package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefSendingIvrScreen

/**
 * Mapper used in inputOnetimeFromPasswordResetForNonDeliveryRelief in [NavigatorClient].
 *
 * This class maps [Observable] of [Screen] to [Observable] of
 * [ConfirmationNumberNonDeliveryReliefSendingIvrScreen].
 */
internal object PasswordResetSendingIvrScreenMapper :
  Function<Screen, ConfirmationNumberNonDeliveryReliefSendingIvrScreen> {

  /**
   * Maps [Screen] to [ConfirmationNumberNonDeliveryReliefSendingIvrScreen].
   *
   * This method maps [Screen] to [ConfirmationNumberNonDeliveryReliefSendingIvrScreen] by cast.
   *
   * @return [ConfirmationNumberNonDeliveryReliefSendingIvrScreen] created by casting [Screen].
   */
  fun toConfirmationNumberNonDeliveryReliefSendingIvrScreen(
    screen: Screen
  ) = screen as ConfirmationNumberNonDeliveryReliefSendingIvrScreen

  /**
   * RxJava calls this per emitted screen. Only ConfirmationNumberNonDeliveryReliefSendingIvrScreen
   * or its subtypes pass the cast; any other screen throws ClassCastException, and RxJava surfaces
   * it as onError on the resulting observable.
   */
  override fun apply(t: Screen): ConfirmationNumberNonDeliveryReliefSendingIvrScreen {
    return toConfirmationNumberNonDeliveryReliefSendingIvrScreen(t)
  }
}
