/*
 * One leg of a reservation built on Train. The constructor maps its arguments into Train's
 * parameters, then derives the seat and its kind. It also keeps the raw attention, departed and
 * suspended flags, which callers read back through plain getters. The property initializers below
 * run in declaration order after Train's constructor, so seats must be set before seat reads it.
 */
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
 * Passing null for depAttentionDispFlg or arvAttentionDispFlg throws at construction because of the
 * !! below, even though the parameters are nullable; leaving them out gives 0.
 */
class ReserveTransitDetail(
    trainCode: String?,
    departureStaCode: StationCode,
    arrivalStaCode: StationCode,
    departureTime: Time?,
    arrivalTime: Time?,
    val carriageNum: Int,
    private val seatCarId: Int,
    seatPositionList: SeatPositionList,
    private val smokingClass: LocalizeMessage,
    private val equipmentClassCode: SeatType,
    trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    isGradeDown: Boolean,
    private val equipmentAdditionalInfo: EquipmentAdditionalInfo,
    delayFlag: DelayTrainFlag = DelayTrainFlag.ON_TIME1,
    predictionDepTime: Time? = null,
    predictionArvTime: Time? = null,
    undecidedTime: Time? = null,
    private val depAttentionDispFlg: Int? = 0,
    private val arvAttentionDispFlg: Int? = 0,
    val suspendedFlg: Int? = null,
    val departedFlg: Int? = null,
    suspendedInfo: SuspendedInfo? = null,
    finalizingStatus: FinalizingStatus? = null,
    noCommissionGuideMessage: String? = null
) : Train(
    trainCode, carriageNum, trainTypeAndEquipmentInfo, departureStaCode, arrivalStaCode,
    departureTime, arrivalTime, delayFlag, predictionDepTime, predictionArvTime, undecidedTime,
    adultCount = depAttentionDispFlg!!, childCount = arvAttentionDispFlg!!,
    numberOfCars = suspendedFlg ?: 0,
    numberOfTransfers = departedFlg ?: 0,
    suspendedInfo = suspendedInfo,
    finalizingStatus = finalizingStatus,
    remarks = noCommissionGuideMessage
), Serializable {
    val seats: SeatPositionList = seatPositionList
    val reserved: Boolean = isGradeDown
    /**
     * The when has no else, so its branches must cover every SeatType entry; adding an entry stops
     * compilation until a branch is added here.
     */
    val seat: Seat = when (equipmentClassCode) {
        // Normal and green seats carry the car, the positions, the smoking class, the class code
        // and the extra equipment info.
        SeatType.NORMAL, SeatType.GREEN -> Seat.ReservedSeat(seatCarId, this.seats, smokingClass, equipmentClassCode, this.equipmentAdditionalInfo)
        // Non-reserved seats carry no details.
        SeatType.NON_RESERVED -> Seat.NonReservedSeat
    }
    /**
     * True exactly when seat is NonReservedSeat.
     */
    val isNonReserved: Boolean = this.equipmentClassCode == SeatType.NON_RESERVED

    /**
     * Returns the flag as given, null included, while Train received it with null turned into 0.
     */
    fun departedTypeCode(): Int? = departedFlg

    /**
     * Like departedTypeCode, this keeps the null that Train saw as 0.
     */
    fun suspensionTypeCode(): Int? = suspendedFlg

    /**
     * A leg with neither departure nor arrival time (walking) shows no train name, type or time.
     */
    fun isTrainInfoHidden(): Boolean = departureTime == null && arrivalTime == null

    /**
     * Returns the flag unchanged, or 0 when the argument was omitted.
     */
    fun departureTimeNote(): Int? = depAttentionDispFlg

    /**
     * Same as departureTimeNote, for the arrival side.
     */
    fun arrivalTimeNote(): Int? = arvAttentionDispFlg
}
