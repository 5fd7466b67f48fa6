/*
 * Holds one train leg's display data, such as name, stations, times, delay and seat details, built
 * from one of several source types. Each constructor fills a different subset of fields, and
 * fields it skips keep their defaults (null, 0, false, ON_TIME1). For example, only the Train and
 * the two ReserveTransitDetail constructors copy delay data and estimated times. Most setters are
 * private, so after construction only arrivalTime, estimatedArrivalTime, undecidedDepartureTime
 * and, through updateCarNumLastTrainInfo, trainNumber can change. The has-methods treat null and
 * empty strings alike.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import jp.co.jalrelin.exreserve.model.ReceiptTransitDetail
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.UsageHistoryTransitDetail
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.reservation.RefundPartTrainDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.reservation.Seat
import jp.co.jalrelin.exreserve.model.reservation.SuspendedInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import java.io.Serializable

class TrainInfo : Serializable {
    var delayTrainFlag : DelayTrainFlag = DelayTrainFlag.ON_TIME1
        private set
    /**
     * True unless index is -1. SeatSelectViewModel passes -1, so its TrainInfo reports false,
     * while the receipt constructor stores passengerCount here.
     */
    fun isIndexSet() = index != -1
    /**
     * Returns false for a null or empty name and true otherwise. hasTicketAvailabilityAlt and
     * hasTicketAvailability apply the same rule to their own fields.
     */
    fun hasTrainName(): Boolean {
        trainName?.let {
            return it.isNotEmpty()
        }
        return false
    }
    /**
     * Delegates wholly to DelayTrainFlag.isDelayed(). The receipt, usage-history and refund-part
     * constructors never copy a flag, so for them the result is whatever the default ON_TIME1
     * reports.
     */
    fun hasDelayInfo(): Boolean {
        return delayTrainFlag.isDelayed()
    }
    fun hasTicketAvailabilityAlt(): Boolean {
        ticketAvailabilityAlt?.let {
            return it.isNotEmpty()
        }
        return false
    }
    fun hasTicketAvailability(): Boolean {
        ticketAvailability?.let {
            return it.isNotEmpty()
        }
        return false
    }

    var trainName: String? = null
        private set
    var trainTypeAndEquipmentInfo: Train.TrainTypeAndEquipmentInfo? = null
        private set
    /**
     * These vals have no initializer, so every constructor must assign them; the receipt
     * constructor sets departureTime to null explicitly.
     */
    val departureStation: StationCode
    val arrivalStation: StationCode
    val departureTime: Time?
    var arrivalTime: Time? = null
    var ticketAvailability: String? = null
        private set
    var ticketAvailabilityAlt: String? = null
        private set
    /**
     * Every constructor assigns this. The Train constructor takes whatever the caller passes,
     * including -1.
     */
    var index: Int = 0
        private set
    var isTicketAvailable = false
        private set
    var cautionMessage: String? = null
        private set
    /**
     * 予定発時刻
     */
    var estimatedDepartureTime : Time? = null
        private set
    /**
     * 予定着時刻
     */
    var estimatedArrivalTime : Time? = null
    /**
     * 未定発時刻
     */
    var undecidedDepartureTime : Time? = null
    /**
     * numberOfTransfers, numberOfCars and suspendedInfo are copied only by the Train and
     * ReserveTransitDetail constructors; the others leave 0 or null.
     */
    var numberOfTransfers = 0
        private set
    var numberOfCars = 0
        private set
    var suspendedInfo: SuspendedInfo? = null
        private set
    /**
     * Set only by the usage-history and both ReserveTransitDetail constructors; it stays null
     * otherwise.
     */
    var seat: Seat? = null
        private set
    /**
     * keepSeatInfo, refundSeatInfo and partial are filled only by the RefundPartTrainDetail
     * constructor.
     */
    var keepSeatInfo: List<Seat.RefundSeat>? = null
        private set
    var refundSeatInfo: List<Seat.RefundSeat>? = null
        private set
    var partial = false
        private set
    /**
     * adultCount, childCount, finalizingStatus and remarks are set only by the two-argument
     * ReserveTransitDetail constructor. The caution-message overload leaves them null.
     */
    var adultCount: Int? = null
        private set
    var childCount: Int? = null
        private set

    /**
     * 確定ステータス
     */
    var finalizingStatus : FinalizingStatus? = null
        private set
    /**
     * 備考
     */
    var remarks : String? = null
        private set
    /**
     * 列車番号（ReserveTransitDetailのcarriageNum）
     */
    var trainNumber: Int = 0
        private set

    /**
     * With multiple delays the summary TrainInfo takes the last leg's number.
     */
    fun updateCarNumLastTrainInfo(carriageNum: Int) {
        // trainNumber has a private setter, so this is the only way to change it after
        // construction.
        trainNumber = carriageNum
    }


    /**
     * Receipt details carry no times or availability, so departureTime and arrivalTime are null
     * and the delay fields keep their defaults. index receives passengerCount, so isIndexSet is
     * true unless that count is -1.
     */
    constructor(train: ReceiptTransitDetail) {
        trainName = train.formatTrainName()
        trainTypeAndEquipmentInfo = null
        departureStation = train.departureStation
        arrivalStation = train.arrivalStation
        departureTime = null
        arrivalTime = null
        ticketAvailability = null
        ticketAvailabilityAlt = null
        index = train.passengerCount
        isTicketAvailable = false
        cautionMessage = null
    }

    /**
     * SeatSelectViewModel builds its trainInfo through this constructor. ticketAvailability and
     * ticketAvailabilityAlt are set to null, so both matching has-checks return false. No seat,
     * passenger counts or trainNumber are set.
     */
    constructor(train: Train, index: Int, isTicketAvailable: Boolean, cautionMessage: String?) {
        trainName = train.formatTrainName()
        trainTypeAndEquipmentInfo = train.trainTypeAndEquipmentInfo
        departureStation = train.departureStation
        arrivalStation = train.arrivalStation
        departureTime = train.departureTime
        arrivalTime = train.arrivalTime
        ticketAvailability = null
        ticketAvailabilityAlt = null
        this.index = index
        this.isTicketAvailable = isTicketAvailable
        this.cautionMessage = cautionMessage

        delayTrainFlag = train.delayTrainFlg
        estimatedDepartureTime = train.estimatedDepartureTime
        estimatedArrivalTime = train.estimatedArrivalTime
        undecidedDepartureTime = train.undecidedDepartureTime
        numberOfTransfers = train.numberOfTransfers
        numberOfCars = train.numberOfCars
        suspendedInfo  = train.suspendedInfo
    }

    /**
     * Copies the seat but no delay flag, estimated times, transfer count or car count.
     */
    constructor(train:UsageHistoryTransitDetail, index: Int) {
        this.trainName = train.formatTrainName()
        this.trainTypeAndEquipmentInfo = train.trainTypeAndEquipmentInfo
        this.departureStation = train.departureStation
        this.arrivalStation = train.arrivalStation
        this.departureTime = train.departureTime
        this.arrivalTime = train.arrivalTime
        this.seat = train.seat
        this.index = index
        this.isTicketAvailable = false
        this.cautionMessage = null
    }

    /**
     * isTicketAvailable and cautionMessage are not assigned here, so they keep false and null; no
     * delay data is copied.
     */
    constructor(train: RefundPartTrainDetail, index: Int) {
        this.index = index
        trainName = train.formatTrainName()
        trainTypeAndEquipmentInfo = train.trainTypeAndEquipmentInfo
        departureTime = train.departureTime
        arrivalTime = train.arrivalTime
        departureStation = train.departureStation
        arrivalStation = train.arrivalStation
        keepSeatInfo = train.keepSeatInfo
        refundSeatInfo = train.refundSeatInfo
        partial = train.partial
    }

    /**
     * Fullest copy: besides seat and delay data, it also sets passenger counts, finalizingStatus,
     * remarks and trainNumber. isTicketAvailable is false and cautionMessage is null.
     */
    constructor(train: ReserveTransitDetail, index: Int) {
        trainName = train.formatTrainName()
        trainTypeAndEquipmentInfo = train.trainTypeAndEquipmentInfo
        departureStation = train.departureStation
        arrivalStation = train.arrivalStation
        departureTime = train.departureTime
        arrivalTime = train.arrivalTime
        seat = train.seat
        this.index = index
        isTicketAvailable = false
        cautionMessage = null
        delayTrainFlag = train.delayTrainFlg
        estimatedDepartureTime = train.estimatedDepartureTime
        estimatedArrivalTime = train.estimatedArrivalTime
        undecidedDepartureTime = train.undecidedDepartureTime
        adultCount = train.adultCount
        childCount = train.childCount
        numberOfTransfers = train.numberOfTransfers
        numberOfCars = train.numberOfCars
        finalizingStatus = train.finalizingStatus
        suspendedInfo = train.suspendedInfo
        remarks = train.remarks
        trainNumber = train.carriageNum
    }

    /**
     * Matches the two-argument overload except that isTicketAvailable comes from train.reserved
     * and cautionMessage is supplied by the caller.
     */
    constructor(train: ReserveTransitDetail,index: Int,cautionMessage: String){
        trainName = train.formatTrainName()
        trainTypeAndEquipmentInfo = train.trainTypeAndEquipmentInfo
        departureStation = train.departureStation
        arrivalStation = train.arrivalStation
        departureTime = train.departureTime
        arrivalTime = train.arrivalTime
        seat = train.seat
        this.index = index
        isTicketAvailable = train.reserved
        this.cautionMessage = cautionMessage
        delayTrainFlag = train.delayTrainFlg
        estimatedDepartureTime = train.estimatedDepartureTime
        estimatedArrivalTime = train.estimatedArrivalTime
        undecidedDepartureTime = train.undecidedDepartureTime
        numberOfTransfers = train.numberOfTransfers
        numberOfCars = train.numberOfCars
        suspendedInfo = train.suspendedInfo
        trainNumber = train.carriageNum
    }
}
