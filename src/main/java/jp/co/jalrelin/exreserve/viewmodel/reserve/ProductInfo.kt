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
 * Two constructors: the first builds a live booking with isCancelled false, the second a cancelled
 * one with isCancelled true and most booking details cleared.
 */
class ProductInfo : Serializable {
    val name: String?
    val issueDate: Date?
    val date: Date
    val firstTime: Time?
    val secondTime: Time?
    val isCancelled: Boolean
    val departureStation: StationCode?
    val arrivalStation: StationCode?
    val passenger: Passenger?
    val text: String?
    val optionalFlag:Boolean?
    val businessNumber: BusinessNumber

    val ticketType:TicketType?

    @get:JvmName("isFlagX")
    val isFlagX: Boolean

    @get:JvmName("isFlagY")
    val isFlagY:Boolean

    @get:JvmName("isFlagZ")
    val isFlagZ:Boolean


    val trainInfo: TrainInfo?
    val delayTrainFlag:DelayTrainFlag
    /**
     * Unlike the fields above, these four stay mutable after construction.
     */
    var memo:String?
    var reservedStatus: ReserveDetailFragment.ReservedInfoStatus?
    var paymentFlag:Boolean?
    var note:String?


    constructor(
        name: String?,
        issueDate: Date?,
        date: Date,
        firstTime: Time?,
        secondTime: Time?,
        departureStation: StationCode,
        arrivalStation: StationCode,
        passenger: Passenger,
        text: String?,
        optionalFlag:Boolean?,
        businessNumber: BusinessNumber,
        ticketType:TicketType?,
        flagX:Boolean=false,
        flagY:Boolean=false,
        flagZ:Boolean=false,
        trainInfo: TrainInfo?=null,
        delayTrainFlag:DelayTrainFlag= DelayTrainFlag.ON_TIME1,
        memo:String?="",
        reservedStatus: ReserveDetailFragment.ReservedInfoStatus?=null,
        paymentFlag:Boolean?=null,
        note:String?=null
    ) {
        // Station and passenger parameters are non-null here even though the fields are nullable;
        // only the cancelled form stores nulls in them.
        this.name = name
        this.issueDate = issueDate
        this.date = date
        this.firstTime = firstTime
        this.secondTime = secondTime
        this.isCancelled = false
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
        this.passenger = passenger
        this.text = text
        this.optionalFlag = optionalFlag
        this.businessNumber = businessNumber
        this.ticketType = ticketType

        this.isFlagX =flagX
        this.isFlagY =flagY
        this.isFlagZ=flagZ

        this.trainInfo = trainInfo
        this.delayTrainFlag = delayTrainFlag
        this.memo = memo
        this.reservedStatus = reservedStatus
        this.paymentFlag = paymentFlag
        this.note = note

    }

    /**
     * Cancelled-booking form: no passenger, second time or ticket type, and businessNumber is
     * UnAvailable.
     */
    constructor(
        reserveNo: String?,
        deviationTitle: Date?,
        boardingDate: Date,
        departureTime: Time?,
        departureStation: StationCode?,
        arrivalStation: StationCode?,
        appliedFareName: String?,
        appliedFareType:Boolean?
    ) {
        this.name = reserveNo
        this.issueDate = deviationTitle
        this.date = boardingDate
        this.firstTime = departureTime
        this.secondTime = null
        this.isCancelled = true
        this.departureStation = departureStation
        this.arrivalStation = arrivalStation
        this.passenger = null
        this.text = appliedFareName
        this.optionalFlag = appliedFareType
        this.businessNumber = BusinessNumber.UnAvailable

        this.ticketType = null
        this.isFlagX =false
        this.isFlagY =false
        this.isFlagZ=false
        this.trainInfo = null
        this.delayTrainFlag  = DelayTrainFlag.ON_TIME1
        // Matches the first constructor's default memo, an empty string rather than null.
        this.memo = ""
        this.reservedStatus = null
        this.paymentFlag = null
        this.note = null
    }

    fun hasIssueDate() = issueDate != null

    /**
     * The null check lets the compiler smart-cast text to a non-null String for isNotEmpty().
     */
    fun hasText() = text != null && text.isNotEmpty()

    fun hasName() = name != null && name.isNotEmpty()

    /**
     * True only when both times exist; the cancelled form always gives false because secondTime is
     * null.
     */
    fun hasTimes() = firstTime != null && secondTime != null
}
