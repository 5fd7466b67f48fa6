/*
 * Wraps an optional point count; hasPoints is true only for values that are neither null nor zero.
 */
package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable

data class RefundPoint(
    val value: Int?
): Serializable {
    fun hasPoints(): Boolean = value != null && value != 0
}
