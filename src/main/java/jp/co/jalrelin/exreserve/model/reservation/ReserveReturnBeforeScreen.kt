/*
 * Screens that a reservation flow can return to before this one.
 */
package jp.co.jalrelin.exreserve.model.reservation

enum class ReserveReturnBeforeScreen {
    SeatNoVacant, ReserveConfirm, CreditCardSecurityCodeInput, SpecialDiscount, Normal
}
