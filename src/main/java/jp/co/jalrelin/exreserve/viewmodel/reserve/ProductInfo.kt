/*
 * Describes one train product, either booked or cancelled, for the reservation screens. The full
 * constructor is for active bookings and always sets isCancelled to false. The short constructor
 * is for cancelled bookings; it sets isCancelled to true and clears passenger, arrival time,
 * ticket type and the optional flags. Most fields are fixed after construction, while memo,
 * reservedStatus, paymentFlag and note stay mutable for later updates.
 */
package jp.co.jalrelin.exreserve.viewmodel.reserve

import java.io.Serializable
import java.util.Date

import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType

/**
 * Because the class is Serializable, every non-null field value it holds must also be serializable
 * for an instance to be written out.
 */
class ProductInfo : Serializable {
    val reservationNumber: String?
    val issueDate: Date?
    val departureDate: Date
    /**
     * Both times are nullable, and hasTimes needs both of them. A cancelled product never has an
     * arrival time.
     */
    val departureTime: Time?
    val arrivalTime: Time?
    val isCancelled: Boolean
    /**
     * Declared nullable because the cancelled form accepts null stations, even though the full
     * constructor requires non-null ones.
     */
    val departureStation: StationCode?
    val arrivalStation: StationCode?
    val passenger: Passenger?
    val productName: String?
    val isNonReservedSeat:Boolean?
    val businessNumber: BusinessNumber

    val ticketType:TicketType?

    val isTravel: Boolean

    val isSpecialDiscountTransferChange:Boolean

    val isSaleDelay:Boolean


    val trainInfo: TrainInfo?
    val delayTrainFlag:DelayTrainFlag
    /**
     * These four stay var so they can be set after construction. By default memo is an empty
     * string, while reservedStatus, paymentFlag and note are null.
     */
    var memo:String?
    var reservedStatus: ReserveDetailFragment.ReservedInfoStatus?
    var paymentFlag:Boolean?
    var note:String?


    constructor(
        reservationNumber: String?,
        issueDate: Date?,
        departureDate: Date,
        departureTime: Time?,
        arrivalTime: Time?,
        departureStation: StationCode,
        arrivalStation: StationCode,
        passenger: Passenger,
        productName: String?,
        isNonReservedSeat:Boolean?,
        businessNumber: BusinessNumber,
        ticketType:TicketType?,
        isTravel:Boolean=false,
        isSpecialDiscountTransferChange:Boolean=false,
        isSaleDelay:Boolean=false,
        trainInfo: TrainInfo?=null,
        delayTrainFlag:DelayTrainFlag= DelayTrainFlag.ON_TIME1,
        memo:String?="",
        reservedStatus: ReserveDetailFragment.ReservedInfoStatus?=null,
        paymentFlag:Boolean?=null,
        note:String?=null
    ) {
        this.reservationNumber = reservationNumber
        this.issueDate = issueDate
        this.departureDate = departureDate
        this.departureTime = departureTime
        this.arrivalTime = arrivalTime
        // The full form always marks the product as not cancelled, and no parameter can override
        // this.
        this.isCancelled = false
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
        this.passenger = passenger
        this.productName = productName
        this.isNonReservedSeat = isNonReservedSeat
        this.businessNumber = businessNumber
        this.ticketType = ticketType

        // These flags default to false when omitted. For example, a call that passes only the
        // twelve leading arguments gets isTravel, isSpecialDiscountTransferChange and isSaleDelay
        // all set to false.
        this.isTravel =isTravel
        this.isSpecialDiscountTransferChange =isSpecialDiscountTransferChange
        this.isSaleDelay=isSaleDelay

        this.trainInfo = trainInfo
        // Defaults to ON_TIME1, the same value the cancelled form always sets.
        this.delayTrainFlag = delayTrainFlag
        this.memo = memo
        this.reservedStatus = reservedStatus
        this.paymentFlag = paymentFlag
        this.note = note

    }

    /**
     * Cancelled-booking form: no passenger, arrival time or ticket type, and businessNumber is
     * UnAvailable.
     */
    constructor(
        reserveNo: String?,
        issueDate: Date?,
        boardingDate: Date,
        departureTime: Time?,
        departureStation: StationCode?,
        arrivalStation: StationCode?,
        productName: String?,
        isNonReservedSeat:Boolean?
    ) {
        this.reservationNumber = reserveNo
        this.issueDate = issueDate
        // boardingDate fills departureDate, so both forms expose the date through the same field.
        this.departureDate = boardingDate
        this.departureTime = departureTime
        this.arrivalTime = null
        this.isCancelled = true
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
        this.passenger = null
        this.productName = productName
        this.isNonReservedSeat = isNonReservedSeat
        this.businessNumber = BusinessNumber.UnAvailable

        this.ticketType = null
        // From isTravel onward, these values match the full constructor's defaults.
        this.isTravel =false
        this.isSpecialDiscountTransferChange =false
        this.isSaleDelay=false
        this.trainInfo = null
        this.delayTrainFlag  = DelayTrainFlag.ON_TIME1
        this.memo = ""
        this.reservedStatus = null
        this.paymentFlag = null
        this.note = null
    }

    fun hasIssueDate() = issueDate != null

    /**
     * The null check lets the compiler smart-cast productName to a non-null String for isNotEmpty().
     */
    fun hasProductName() = productName != null && productName.isNotEmpty()

    /**
     * Both null and an empty string count as missing, as in hasProductName. A string containing
     * only spaces still counts as present.
     */
    fun hasReservationNumber() = reservationNumber != null && reservationNumber.isNotEmpty()

    /**
     * True only when both times exist; the cancelled form always gives false because arrivalTime is
     * null.
     */
    fun hasTimes() = departureTime != null && arrivalTime != null
}
