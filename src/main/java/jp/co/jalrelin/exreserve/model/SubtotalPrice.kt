/*
 * Pairs a price with a passenger count and tags it as adult or child through its subtype, so
 * display code can tell the two apart without an extra flag.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.reservation.Price

sealed class SubtotalPrice(
    private val subtotal: Pair<Price, Int>
) : Serializable {

    class Adult(
        subtotal: Pair<Price, Int>
    ) : SubtotalPrice(subtotal)

    class Child(
        subtotal: Pair<Price, Int>
    ) : SubtotalPrice(subtotal)

    val price
        get() = this.subtotal.first
    val passengerCount
        get() = this.subtotal.second
    /**
     * True only when the count is above zero, so zero or negative counts mean no passengers.
     */
    val hasPassengers
        get() = passengerCount > 0
}
