/*
 * Wraps an ordered list of seat rows and answers questions over all their cells flattened
 * together: how many are selected, and which wheelchair or normal seat kinds exist. The companion
 * factories pick the row variant by cell count, and updateSeatFlags rewrites availability of
 * unselected rows from the selection across the whole list.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class SeatList : Serializable {
    /**
     * Equality, hashing and toString all derive from this list alone.
     */
    val seatRows: List<SeatRow>

    constructor(seatRowList: List<SeatRow>) {
        seatRows = seatRowList
    }

    /**
     * Counts distinct seat numbers (rows), so selected cells that share a number count once.
     */
    private fun countAvailableSeatNumbers(): Int {
        return seatRows.flatMap { it.seatCells }.filter(SeatCell::selected).map(SeatCell::seatNumber).toSet().size
    }

    /**
     * Counts every selected cell, duplicates of a seat number included.
     */
    fun countAvailableSeats(): Int {
        return seatRows.flatMap { it.seatCells }.count(SeatCell::selected)
    }

    fun getAvailableSeats(): List<SeatCell> {
        return seatRows.flatMap(SeatRow::seatCells).filter(SeatCell::selected)
    }

    fun hasNearWheelChairSeat(): Boolean {
        return seatRows.flatMap { it.seatCells }.any {
            it is SeatCell.NearWheelChairSeat
        }
    }

    /**
     * True for any of the three wheelchair-space kinds; WheelChairSeat and NearWheelChairSeat have
     * their own checks.
     */
    fun hasWheelChairSpace(): Boolean {
        return seatRows.flatMap { it.seatCells }.any {
            it is SeatCell.WheelChairSeatForNewerTrain ||
                    it is SeatCell.WheelChairAttendantSeat ||
                    it is SeatCell.WheelChairSpaceSeat
        }
    }

    /**
     * A normal seat counts only if isFreeSeat also holds.
     */
    fun hasNormalSeat(): Boolean {
        return seatRows.flatMap { it.seatCells }.any {
            (it is SeatCell.NormalSeat) && it.isFreeSeat()
        }
    }

    fun hasWheelChairSeat(): Boolean {
        return seatRows.flatMap { it.seatCells }.any {
            it is SeatCell.WheelChairSeat
        }
    }

    /**
     * Only rows with no selected cell are updated. Their cells stay available while fewer than 2
     * distinct selected seat numbers remain in the whole list, and the count is recomputed for each
     * cell.
     */
    fun updateSeatFlags() {
        seatRows.filter { it.hasAvailableSeat().not() }.flatMap { it.seatCells }.forEach {
            // With one selected seat number anywhere, each cell here becomes available; once two
            // distinct numbers are selected, each becomes unavailable.
            it.available = countAvailableSeatNumbers() < 2
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatList) return false

        // SeatRow does not override equals, so rows compare by identity: lists are equal only when
        // they hold the same row objects in the same order, and isFlagged plays no part.
        if (seatRows != other.seatRows) return false

        return true
    }

    override fun hashCode(): Int {
        return seatRows.hashCode()
    }

    override fun toString(): String {
        return "SeatList(seatRowList=$seatRows)"
    }


    companion object {

        /**
         * Four cells give FourSeat and five give FiveSeat; any other size, empty included, throws,
         * so one bad row aborts the whole list.
         */
        fun createSeatList(seatCellLists: List<List<SeatCell>>): SeatList {
            return SeatList(seatRowList = seatCellLists.map { seatCells ->
                when (seatCells.size) {
                    4 -> SeatRow.FourSeat(seatCells)
                    5 -> SeatRow.FiveSeat(seatCells)
                    else -> throw Exception("Over seat size")
                }
            })
        }

        fun createFlaggedSeatList(seatCellLists: List<List<SeatCell>>, flag: Boolean): SeatList {
            return SeatList(seatRowList = seatCellLists.map { seatCells ->
                val seatRow: SeatRow = when (seatCells.size) {
                    4 -> SeatRow.FourSeat(seatCells)
                    5 -> SeatRow.FiveSeat(seatCells)
                    else -> throw Exception("Over seat size")
                }
                // Every row gets the same flag; createSeatList leaves it false.
                seatRow.isFlagged = flag
                seatRow
            })
        }
    }
}
