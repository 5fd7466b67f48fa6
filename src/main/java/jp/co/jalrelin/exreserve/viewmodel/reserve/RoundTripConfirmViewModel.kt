/*
 * Copies the round-trip confirmation screen's four change and repay display flags and its note
 * message into a serializable holder, reading each value once at construction.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import jp.co.jalrelin.exreserve.screen.reserve.RoundTripConfirmScreen
import java.io.Serializable

class RoundTripConfirmViewModel(screen: RoundTripConfirmScreen) : Serializable {
    val changeDisplay2 = screen.isChangeDisplay2
    val changeDisplay3 = screen.isChangeDisplay3
    val repayDisplay3 = screen.isRepayDisplay3
    val repayDisplay2 = screen.isRepayDisplay2
    val noteMessage = screen.noteMessage
}
