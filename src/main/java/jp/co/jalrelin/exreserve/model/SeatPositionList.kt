/*
 * Holds seat positions grouped by row, with views that split each row into narrow and non-narrow
 * seats and checks on emptiness and a leading row 0.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable

class SeatPositionList(list: List<List<SeatPosition>>) : Serializable {
    val positionRows: List<List<SeatPosition>>

    init {
        positionRows = list
    }

    /**
     * Recomputed on each access; every row keeps an entry even when it becomes empty, so the views
     * align with positionRows by index.
     */
    val narrowSeatRows: List<List<SeatPosition>>
        get() = positionRows.map {
            it.filter(SeatPosition::isNarrowSeat)
        }

    val nonNarrowSeatRows: List<List<SeatPosition>>
        get() = positionRows.map {
            it.filterNot(SeatPosition::isNarrowSeat)
        }

    /**
     * Counts rows only: one empty row is not empty.
     */
    fun isEmpty(): Boolean {
        return positionRows.isEmpty()
    }

    /**
     * 最初の行が0行目かどうかを確認する
     */
    fun startsWithRowZero(): Boolean {
        // Looks only at the first position of the first row; an empty list or first row gives
        // false.
        return positionRows.isNotEmpty() &&
                positionRows.first().isNotEmpty() &&
                positionRows.first().first().seatRow == 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatPositionList) return false

        if (positionRows != other.positionRows) return false

        return true
    }

    override fun hashCode(): Int {
        return positionRows.hashCode()
    }

    override fun toString(): String {
        return "SeatPositionList(list=$positionRows)"
    }


    companion object {

        fun createEmpty(): SeatPositionList {
            return SeatPositionList(emptyList())
        }
    }
}
