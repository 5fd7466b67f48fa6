/*
 * Holds the warning message from the non-reserved seat confirmation screen for the confirmation
 * view to show. The message is null when the screen has none.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable

import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.screen.reserve.NonReservedSeatConfirmScreen

class NonReservedSeatConfirmViewModel(screen: NonReservedSeatConfirmScreen) : Serializable {
    private val isSeatConfirmed: Boolean = screen.isRswp240Page()

    val confirmMessage: LocalizeMessage? = screen.warningMessage
}
