package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.confirmation_number.ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen

/**
 * Mapper used in inputOnetimeFromAllMailsUndeliveredForNonDeliveryRelief in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to
 * [ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen] type data by cast.
 */
internal object AllMailsUndeliveredScreenMapper :
  Function<Screen, ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen> {
  /**
   * Maps from type [Screen] to data of type [ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen].
   *
   * This method maps type [Screen] to data of type
   * [ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen] by cast.
   *
   * @param screen data inherited from [Screen] which is to be mapped.
   * @return Data of type [ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen]
   */
  fun toAllMailsUndeliveredScreen(screen: Screen) =
    screen as ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen
  /**
   * RxJava calls this for each upstream screen. The target type must match exactly or be a
   * subtype; anything else throws ClassCastException, which terminates the observable with onError
   * so subscribers can react to the unexpected screen flow.
   */
  override fun apply(t: Screen): ConfirmationNumberNonDeliveryReliefForAllMailsUndeliveredScreen {
    return toAllMailsUndeliveredScreen(t)
  }
}
