/*
 * Describes one leg from usage history as a Train with only the basic route fields set, every
 * other Train field taking its default, plus seat details.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.reservation.Seat
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

class UsageHistoryTransitDetail(
    trainName: String?,
    departureStation: StationCode,
    arrivalStation: StationCode,
    departureTime: Time?,
    arrivalTime: Time?,
    trainNumber: Int,
    private val seatNumber: Int,
    private val seats: SeatPositionList,
    private var smoking: LocalizeMessage,
    private val seatType: SeatType,
    equipmentInfo: Train.TrainTypeAndEquipmentInfo
): Train(trainName, trainNumber, equipmentInfo, departureStation, arrivalStation, departureTime, arrivalTime), Localizable, Serializable {
    /**
     * The when must cover every SeatType, so adding a value fails compilation until it is handled
     * here; non-reserved seats carry no number or position.
     */
    private fun createSeat(): Seat = when (seatType) {
        SeatType.NORMAL, SeatType.GREEN -> Seat.ReservedSeat(seatNumber, seats, smoking, seatType)
        SeatType.NON_RESERVED -> Seat.NonReservedSeat
    }
    /**
     * Built once during construction, after the constructor properties it reads.
     */
    val seat: Seat = createSeat()
}
