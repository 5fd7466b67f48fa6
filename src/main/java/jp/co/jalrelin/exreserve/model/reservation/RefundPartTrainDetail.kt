/*
 * A train leg in a refund, with the base Train fields plus which seats stay booked, which are
 * refunded, and whether the refund is partial.
 */
package jp.co.jalrelin.exreserve.model.reservation

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode

/**
 * Train's constructor receives only the seven leg fields; the two seat lists and partial are kept
 * here.
 */
class RefundPartTrainDetail(
    trainName: String?,
    trainNumber: Int,
    trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo,
    departureStation: StationCode,
    arrivalStation: StationCode,
    departureTime: Time?,
    arrivalTime: Time?,
    val keepSeatInfo: List<Seat.RefundSeat>,
    val refundSeatInfo: List<Seat.RefundSeat>,
    val partial: Boolean
) : Train(
    trainName, trainNumber, trainTypeAndEquipmentInfo, departureStation,
    arrivalStation, departureTime, arrivalTime
), Serializable
