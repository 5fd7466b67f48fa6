/*
 * Display variants for how a reservation's delay state is shown.
 */
package jp.co.jalrelin.exreserve.model.reservation

enum class ReserveDelayViewType {
    NORMAL, ON_HOLD_MESSAGE, DELAY_WHITE, DELAY_ORANGE
}
