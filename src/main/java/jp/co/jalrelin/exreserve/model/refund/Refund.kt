/*
 * Holds a purchase price, refund price and refund charge as serializable integers.
 */
package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable

data class Refund(
    val purchasePrice: Int,
    val refundPrice: Int,
    val refundCharge: Int
): Serializable
