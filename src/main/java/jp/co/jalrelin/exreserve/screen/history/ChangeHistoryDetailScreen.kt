/*
 * Turns a HistoryApiResponse's usageHistoryDetailInfo into the fixed values a change-history
 * detail screen shows. The nested Parser constructs the screen, and the init block does all the
 * work at once. It copies the header fields, builds up to three UsageHistoryTransitDetail legs
 * through buildTransitDetails, and picks the subtotal according to the operation type.
 * buildTransitDetails relies on parseCarNumber and buildSeatPositions, which read the same per-leg
 * seat strings. After construction only localize touches the data, handing the converter to each
 * leg after the base screen.
 */
package jp.co.jalrelin.exreserve.screen.history

import java.util.Date
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.UsageHistoryTransitDetail
import jp.co.jalrelin.exreserve.model.enums.OperationType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UsageHistoryDetailInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

class ChangeHistoryDetailScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            ChangeHistoryDetailScreen(page, localizeMessageRepository)
    }

    // 予約番号
    val reservedNum: String

    // 乗車日
    val departureDate: Date

    // 乗車駅
    val departureStation: StationCode

    // 降車駅
    val arrivalStation: StationCode

    // 乗客
    val passenger: Passenger

    // 乗車券項目
    private val ticketType: String

    // 券種
    val ticketKind: String

    // 出張照会番号（仮）
    val businessNumber: BusinessNumber

    // 列車ごとの情報
    val transitDetails: List<UsageHistoryTransitDetail>

    // 精算区分
    val operationType: OperationType

    // 小計(見出し)
    val subtotalMessage: LocalizeMessage?

    // 乗車券類小計額
    val reservedFare: Price?

    // 払いもどし手数料小計額
    val refundFee: Price?

    // 小計額
    val price: Price?

    // クレジットカード会社名
    val cardCompany: String

    // クレジットカード番号
    val cardNum: String?

    // 先頭車内に座席表示がない場合
    private val isSeatless: Boolean

    init {
        // The cast throws ClassCastException if the page holds any other response type, and a
        // missing detail block throws IllegalArgumentException, so construction fails instead of
        // leaving a half-filled screen.
        val info = (page.response as HistoryApiResponse).usageHistoryDetailInfo
            ?: throw IllegalArgumentException("usageHistoryDetailInfo is null")
        reservedNum = info.reservedNum
        departureDate = info.goDepartureDate.run { DateUtil.parseDate(this) }
        // These are the stations of the whole trip; each leg's own stations are mapped separately
        // in buildTransitDetails.
        departureStation = StationCode.fromCode(info.goDepartureStation)
        arrivalStation = StationCode.fromCode(info.goArrivalStation)
        passenger = Passenger(info.numberOfAdult, info.numberOfChild)
        ticketType = info.ticketType
        ticketKind = info.ticketKind
        // The numeric display flag is reduced to a Boolean with isNonZero and passed to
        // BusinessNumber.create together with the raw number.
        businessNumber = BusinessNumber.create(
            info.businessTripNoDisplayFlg.isNonZero(),
            info.businessTripNum
        )
        // This must run before isSeatless is assigned below, because that assignment reads the
        // first leg.
        transitDetails = buildTransitDetails(localizeMessageRepository, info)
        operationType = OperationType.fromCode(info.operationType)
        // This when is an expression, so it must stay exhaustive over OperationType; a new enum
        // value needs a branch here. Each branch reads a different total and treats a missing one
        // as 0. For example, a PURCHASE with totalReservedFare null gives Price(0), a cancel reads
        // totalRefundFare and a refund reads totalRefundSubtotal.
        price = when (operationType) {
            OperationType.PURCHASE -> Price(info.totalReservedFare ?: 0)
            OperationType.CANCEL_NOT_PURCHASE,
            OperationType.CANCEL_WITH_PURCHASE -> Price(info.totalRefundFare ?: 0)
            OperationType.REFUND_WITH_PURCHASE,
            OperationType.REFUND_NOT_PURCHASE -> Price(info.totalRefundSubtotal ?: 0)
        }
        // Unlike price, these two stay null when the response omits them instead of defaulting to
        // 0.
        reservedFare = info.reservedFare?.let { Price(it) }
        refundFee = info.refundFee?.let{ Price(it) }
        subtotalMessage = localizeMessageRepository.buildLocalizeMessage(info.subtotalMessage)
        cardCompany = info.cardCompany
        // An empty card number becomes null rather than a masked empty string.
        cardNum = if (info.cardNum.isNotEmpty()) info.cardNum.maskCardNumber() else null
        // transitDetails[0] always exists because buildTransitDetails adds the first leg
        // unconditionally.
        isSeatless = !transitDetails[0].hasDelayInfo && transitDetails[0].suspendedInfo == null
    }

    /**
     * Reads the car number from the first two characters of the first seat string. For example,
     * "0512A" gives 5. A null count or a null or empty list gives 0. A string shorter than two
     * characters, or one whose prefix is not numeric, throws.
     */
    private fun parseCarNumber(itemCount: Int?, items: List<UsageHistoryDetailInfo.GoSeatNumList>?): Int {
        if (itemCount == null || items.isNullOrEmpty()) {
            return 0
        }
        return items[0].goSeatNum.substring(0,2).toInt()
    }

    /**
     * Groups a leg's seats by row and drops aisle positions. Characters 2 to 3 of each seat string
     * are the row and the rest is the column letter, so "0512A" lands in row 12 at column "A". A
     * null count or a null or empty list gives an empty SeatPositionList.
     */
    private fun buildSeatPositions(itemCount: Int?, items: List<UsageHistoryDetailInfo.GoSeatNumList>?): SeatPositionList {
        if (itemCount == null || items.isNullOrEmpty()) {
            return SeatPositionList.createEmpty()
        }
        // シートポジションリスト
        val seatPositions = hashMapOf<Int, MutableList<SeatPosition>>()
        // The loop runs itemCount times, not items.size times. A count larger than the list throws
        // IndexOutOfBoundsException, and a smaller count ignores the remaining entries.
        for (i in 0 until itemCount) {
            val item = items[i]
            val rowNumber = item.goSeatNum.substring(2,4).toInt()
            val columnPosition = SeatColumnPosition.fromLetter(item.goSeatNum.substring(4))
            // 通路は除く
            if (columnPosition != SeatColumnPosition.AISLE) {
                val seatPosition = SeatPosition(rowNumber, columnPosition, false)
                if (seatPositions.containsKey(rowNumber)) {
                    seatPositions[rowNumber]?.add(seatPosition)
                } else {
                    seatPositions[rowNumber] = mutableListOf(seatPosition)
                }
            }
        }
        // There is one inner list per row, in HashMap iteration order, and the seats keep their
        // input order within a row. Every seat is created with the false flag.
        return SeatPositionList(seatPositions.values.toList())
    }

    // 列車ごとの情報(UsageHistoryTransitDetail)を作成
    private fun buildTransitDetails(
        localizeMessageRepository: LocalizeMessageRepository,
        info: UsageHistoryDetailInfo
    ): List<UsageHistoryTransitDetail> {

        // The first leg is always added. A trainNum of 2 adds the second leg, and 3 or more adds
        // the third, so the result holds one to three legs even when trainNum is below 1. The
        // three blocks map the matching go1st, go2nd and go3rd fields the same way, so a field
        // added to one block must be added to the others. A missing train code becomes 0.
        val list = mutableListOf<UsageHistoryTransitDetail>()

        // 1st
        list += UsageHistoryTransitDetail(
            trainName = TrainCode.toDisplayName(info.go1stTrainNameCode, info.go1stRailstarFlg),
            departureStation = StationCode.fromCode(info.go1stDepartureStation),
            arrivalStation = StationCode.fromCode(info.go1stArrivalStation),
            departureTime = info.go1stDepartureTime.run { Time.parseHHmm(this) },
            arrivalTime = info.go1stArrivalTime.run { Time.parseHHmm(this) },
            trainNumber = info.go1stTrainCode ?: 0,
            seatNumber = parseCarNumber(info.go1stSeatNumCount, info.go1stSeatNumList),
            seats = buildSeatPositions(info.go1stSeatNumCount, info.go1stSeatNumList),
            smoking = localizeMessageRepository.buildLocalizeMessage(info.go1stSmokingClass),
            seatType = EquipmentCode.fromCode(info.go1stEquipmentCode).seatType,
            equipmentInfo = Train.TrainTypeAndEquipmentInfo(
                TrainTypeCode.fromCode(info.go1stFormation),
                TrainEquipmentCode.fromValue(info.go1stEquipmentClass)
            )
        )
        // 2nd
        if (info.trainNum >= 2) {
            list += UsageHistoryTransitDetail(
                trainName = TrainCode.toDisplayName(info.go2ndTrainNameCode, info.go2ndRailstarFlg),
                departureStation = StationCode.fromCode(info.go2ndDepartureStation),
                arrivalStation = StationCode.fromCode(info.go2ndArrivalStation),
                departureTime = info.go2ndDepartureTime.run { Time.parseHHmm(this) },
                arrivalTime = info.go2ndArrivalTime.run { Time.parseHHmm(this) },
                trainNumber = info.go2ndTrainCode ?: 0,
                seatNumber = parseCarNumber(info.go2ndSeatNumCount, info.go2ndSeatNumList),
                seats = buildSeatPositions(info.go2ndSeatNumCount, info.go2ndSeatNumList),
                smoking = localizeMessageRepository.buildLocalizeMessage(info.go2ndSmokingClass),
                seatType = EquipmentCode.fromCode(info.go2ndEquipmentCode).seatType,
                equipmentInfo = Train.TrainTypeAndEquipmentInfo(
                    TrainTypeCode.fromCode(info.go2ndFormation),
                    TrainEquipmentCode.fromValue(info.go2ndEquipmentClass)
                )
            )

        }

        // 3rd
        if (info.trainNum >= 3) {
            list += UsageHistoryTransitDetail(
                trainName = TrainCode.toDisplayName(info.go3rdTrainNameCode, info.go3rdRailstarFlg),
                departureStation = StationCode.fromCode(info.go3rdDepartureStation),
                arrivalStation = StationCode.fromCode(info.go3rdArrivalStation),
                departureTime = info.go3rdDepartureTime.run { Time.parseHHmm(this) },
                arrivalTime = info.go3rdArrivalTime.run { Time.parseHHmm(this) },
                trainNumber = info.go3rdTrainCode ?: 0,
                seatNumber = parseCarNumber(info.go3rdSeatNumCount, info.go3rdSeatNumList),
                seats = buildSeatPositions(info.go3rdSeatNumCount, info.go3rdSeatNumList),
                smoking = localizeMessageRepository.buildLocalizeMessage(info.go3rdSmokingClass),
                seatType = EquipmentCode.fromCode(info.go3rdEquipmentCode).seatType,
                equipmentInfo = Train.TrainTypeAndEquipmentInfo(
                    TrainTypeCode.fromCode(info.go3rdFormation),
                    TrainEquipmentCode.fromValue(info.go3rdEquipmentClass)
                )
            )
        }

        return list
    }

    override fun requiresReauth(): Boolean {
        return true
    }

    /**
     * Localizes the base screen first, then each leg in list order.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        transitDetails.forEach {
            it.localize(converter)
        }
    }
}
