/*
 * Models one cell of a seat map as a sealed hierarchy. The kinds are empty positions, seats
 * outside the displayed car type, ordinary seats and several wheelchair-related kinds, and each
 * carries a seat number and column position. isFreeSeat combines each kind's flag with the shared
 * available state to decide whether the cell counts as free. The text properties format the number
 * and column for display.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import jp.co.jalrelin.exreserve.model.refund.RefundIndividualInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import java.io.Serializable
import java.util.Locale

sealed class SeatCell(val seatNumber: Int, val position: SeatColumnPosition) : Serializable {
    var selected = false

    /**
     * 空席の場合は true になります。
     */
    var available = true

    /**
     * Ordinary, wheelchair and near-wheelchair seats are free only when flag is false and
     * available is true. The newer-train wheelchair, attendant and space kinds are free exactly
     * when flag is true, and available is ignored. For example, WheelChairSpaceSeat(flag = true)
     * with available = false is still free. The when is exhaustive over the sealed subclasses, so
     * any new subclass must be added here.
     */
    fun isFreeSeat():Boolean =
            when (this) {
                is NormalSeat -> !flag && available
                is NoSeat -> false
                is NotCurrentTypeSeat -> false
                is WheelChairSeat -> !flag && available
                is NearWheelChairSeat -> !flag && available
                is WheelChairSeatForNewerTrain -> flag
                is WheelChairAttendantSeat -> flag
                is WheelChairSpaceSeat -> flag
        }

    /**
     * Locale.ENGLISH keeps ASCII digits whatever the device locale, so seat 12 always gives "12".
     */
    val seatNumberText: String
        get() = String.format(Locale.ENGLISH, "%d", seatNumber)

    val columnLetter: String
        get() = position.letter

    /**
     * 席番号なし、または、座席が存在しない場合
     */
    class NoSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition) : SeatCell(seatNumber, seatColumnPosition)

    /**
     * 車種が表記対象外
     */
    class NotCurrentTypeSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition) : SeatCell(seatNumber, seatColumnPosition)


    /**
     * 通常席
     */
    class NormalSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag: Boolean, val refundInfo : RefundIndividualInfo? = null) : SeatCell(seatNumber, seatColumnPosition){
    }

    /**
     * 車椅子席
     */
    class WheelChairSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag: Boolean) : SeatCell(seatNumber, seatColumnPosition)

    /**
     * 車椅子隣席
     */
    class NearWheelChairSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag: Boolean) : SeatCell(seatNumber, seatColumnPosition)

    /**
     * 車椅子スペース
     */
    class WheelChairSpaceSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag: Boolean) : SeatCell(seatNumber, seatColumnPosition)

    /**
     * 車椅子スペースの付添席
     */
    class WheelChairAttendantSeat(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag: Boolean) : SeatCell(seatNumber, seatColumnPosition)

    /**
     * 新型車両の車椅子席
     */
    class WheelChairSeatForNewerTrain(seatNumber: Int, seatColumnPosition: SeatColumnPosition, val flag:Boolean) : SeatCell(seatNumber, seatColumnPosition)
}
