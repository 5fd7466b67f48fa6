package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

/**
 * Passing null for adultCount or childCount throws at construction because of the !! below, even
 * though the parameters are nullable; leaving them out gives 0.
 */
class ReserveTransitDetail(
    trainName: String?,
    departureStation: StationCode,
    arrivalStation: StationCode,
    departureTime: Time?,
    arrivalTime: Time?,
    trainNumber: Int,
    private val seatNumber: Int,
    val seats: SeatPositionList,
    private val smoking: LocalizeMessage,
    private val seatType: SeatType,
    trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    val reserved: Boolean,
    private val equipmentAdditionalInfo: EquipmentAdditionalInfo,
    delayTrainFlg: DelayTrainFlag = DelayTrainFlag.ON_TIME1,
    estimatedDepartureTime: Time? = null,
    estimatedArrivalTime: Time? = null,
    actualArrivalTime: Time? = null,
    adultCount: Int? = 0,
    childCount: Int? = 0,
    numberOfCars: Int? = null,
    numberOfTransfers: Int? = null,
    suspendedInfo: SuspendedInfo? = null,
    finalizingStatus: FinalizingStatus? = null,
    remarks: String? = null
) : Train(
    trainName, trainNumber, trainTypeAndEquipmentInfo, departureStation, arrivalStation,
    departureTime, arrivalTime, delayTrainFlg, estimatedDepartureTime, estimatedArrivalTime, actualArrivalTime,
    adultCount = adultCount!!, childCount = childCount!!,
    numberOfCars = numberOfCars ?: 0,
    numberOfTransfers = numberOfTransfers ?: 0,
    suspendedInfo = suspendedInfo,
    finalizingStatus = finalizingStatus,
    remarks = remarks
), Serializable {
    /**
     * The when must cover every SeatType; a new value fails to compile until it is mapped here.
     * Non-reserved seats share the single NonReservedSeat object and drop seat number, position
     * and smoking data.
     */
    val seat: Seat = when (seatType) {
        SeatType.NORMAL, SeatType.GREEN -> Seat.ReservedSeat(seatNumber, this.seats, smoking, seatType, this.equipmentAdditionalInfo)
        SeatType.NON_RESERVED -> Seat.NonReservedSeat
    }
    /**
     * Stored once at construction and kept equal to the seat branch above.
     */
    val isNonReserved: Boolean = this.seatType == SeatType.NON_RESERVED
}
