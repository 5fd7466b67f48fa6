/*
 * Groups one row's seat cells into a four- or five-cell variant with a flag the SeatList factories
 * set.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

sealed class SeatRow(val seatCells: List<SeatCell>) : Serializable {
    var isFlagged: Boolean = false

    class FiveSeat(seatCellList: List<SeatCell>) : SeatRow(seatCellList)
    class FourSeat(seatCellList: List<SeatCell>) : SeatRow(seatCellList)

    /**
     * True when any cell is selected.
     */
    fun hasAvailableSeat(): Boolean {
        return seatCells.any(SeatCell::selected)
    }
}
