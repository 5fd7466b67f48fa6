/*
 * Serializable pair of a nullable seat form and a car number.
 */
package jp.co.jalrelin.exreserve.model.refund

import java.io.Serializable

data class SeatMapInfoModel(
    val seatForm: Int?,
    val carNo: Int
) : Serializable
