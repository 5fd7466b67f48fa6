/*
 * Copies the no-vacancy screen's title, body, caption and button-visibility flags into a
 * serializable holder, reading each once at construction. isRswp240Page is stored privately, so
 * only this class can read it.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import jp.co.jalrelin.exreserve.screen.reserve.SeatNoVacantScreen
import java.io.Serializable

class SeatNoVacantViewModel(screen: SeatNoVacantScreen) : Serializable {
    val titleMessage = screen.titleMessage
    val bodyMessage = screen.bodyMessage
    val isFreeSeatButton = screen.isFreeSeatButton
    val caption = screen.caption
    val isChangeTrainButton = screen.isChangeTrainButton
    val isSeatTicketButton = screen.isSeatTicketButton
    val isCancelButton = screen.isCancelButton
    private val isRswp240Page = screen.isRswp240Page()
    val isNoOtherButtons = screen.isNoOtherButtons
}
