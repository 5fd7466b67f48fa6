/*
 * Backs the partial-refund seat selection screen with seat layouts, passenger groups and station
 * data read once from RefundPartFeeConfirmScreen. Taps change the selected flag of cells inside
 * seatLists. Selecting one seat spreads the new state to every seat of the same user across all
 * seat lists.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.SeatList
import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPartStationInfo
import jp.co.jalrelin.exreserve.screen.reserve.RefundPartFeeConfirmScreen

class RefundPartSeatSelectViewModel (screen: RefundPartFeeConfirmScreen) : Serializable {

    val caption: Caption = screen.caption
    val trainCount: Int = screen.trainCount
    val seatLists: List<SeatList> = screen.seatLists
    val isSeatSelectable: Boolean = screen.upDown
    val individualInfoGroups: List<List<RefundIndividualInfo>> = screen.individualInfoGroups
    val stationInfoList: List<RefundPartStationInfo> = screen.stationInfos

    val adultCount: Int = screen.adultCount
    val childCount: Int = screen.childCount
    /**
     * Recomputed on each read, so one adult and two children give 3.
     */
    val totalSeatCount: Int
        get() = adultCount + childCount
    /**
     * selectSeat never touches this list. It starts empty and holds only what callers add.
     */
    var selectedInfos: MutableList<RefundIndividualInfo> = mutableListOf()

    /**
     * Flips the tapped cell first, then copies its new value to every cell with the same
     * userNumber. If that user's seats had differed, they all end up matching the tapped one. A
     * cell without refundInfo is only flipped.
     */
    fun selectSeat(seatCell: SeatCell.NormalSeat) {
        seatCell.selected = !seatCell.selected
        val targetInfo = seatCell.refundInfo ?: return
        // Apply the same state to every seat of the same user
        seatLists.forEach { seatList ->
            seatList.seatRows.forEach { seatRow ->
                seatRow.seatCells.forEach { cell ->
                    if (cell is SeatCell.NormalSeat) {
                        cell.refundInfo?.let { info ->
                            if (info.userNumber == targetInfo.userNumber) {
                                cell.selected = seatCell.selected
                            }
                        }
                    }
                }
            }
        }
    }
}
