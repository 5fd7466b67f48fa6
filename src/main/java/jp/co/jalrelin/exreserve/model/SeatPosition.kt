/*
 * Value object for one seat's row number, column and narrow-seat flag, with equality and hashing
 * over all three so positions can be compared or used as keys.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition

class SeatPosition(val seatRow: Int, val seatColumn: SeatColumnPosition, val isNarrowSeat: Boolean) : Serializable {

    override fun toString(): String {
        return "SeatPosition(seatRow=$seatRow, seatColumn=$seatColumn, isNarrowSeat=$isNarrowSeat)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatPosition) return false

        if (seatRow != other.seatRow) return false
        if (seatColumn != other.seatColumn) return false
        if (isNarrowSeat != other.isNarrowSeat) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual 31 multiplier, matching equals.
        var result = seatRow.hashCode()
        result = 31 * result + seatColumn.hashCode()
        result = 31 * result + isNarrowSeat.hashCode()
        return result
    }

}
