package jp.co.jalrelin.exreserve.api

import io.reactivex.rxjava3.functions.Function
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ticketing_qr.TicketingQrInfoScreen

/**
 * Mapper used in inputOnetimeFromTicketingQr in [NavigatorClient].
 *
 * This class maps from Observable of type [Screen] to [TicketingQrInfoScreen] type data by cast.
 */
internal object TicketingQrInfoScreenMapper : Function<Screen, TicketingQrInfoScreen> {

  /**
   * Maps from type [Screen] to data of type [TicketingQrInfoScreen].
   *
   * This method maps type [Screen] to data of type [TicketingQrInfoScreen] by cast.
   *
   * @param newScreen data inherited from [Screen] which is to be mapped.
   * @return Data of type [TicketingQrInfoScreen]
   */
  fun toTicketingQrInfoScreen(newScreen: Screen) = newScreen as TicketingQrInfoScreen

  /**
   * RxJava calls this per emission. If the flow lands on a screen that is not
   * TicketingQrInfoScreen, the cast throws ClassCastException and the observable terminates with
   * that error.
   */
  override fun apply(t: Screen): TicketingQrInfoScreen {
    return toTicketingQrInfoScreen(t)
  }
}
