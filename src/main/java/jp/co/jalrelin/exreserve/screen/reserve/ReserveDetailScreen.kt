/*
 * Turns a reservation-detail API response into the data a reservation detail screen shows: an
 * outbound part, an optional return part, a combined round-trip price, button display flags and a
 * summary status. All of this is built eagerly while the screen is constructed, with properties
 * initialized in declaration order. The outbound and return parts each come from one response
 * entry: createReserveDetail builds the header, createTransitDetails builds one leg per train (up
 * to three), and the seat helpers parse seat strings. After construction, getters such as
 * getProductInfo, getTrainInfoList and status read those stored parts again per direction, and the
 * getAction methods build the follow-up requests.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.fragment.reserve.ReserveDetailFragment
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.SeatPosition
import jp.co.jalrelin.exreserve.model.SeatPositionList
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.Ticket
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.EquipmentAdditionalInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveIndividualTicket
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.reservation.SuspendedInfo
import jp.co.jalrelin.exreserve.model.reservation.ToursLink
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveDetailInformation
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.SeatColumnPosition
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainEquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainTypeCodeToday
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.ReservedDetailInformation
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainInfo

/**
 * Construction fails when the page response is not a ModifyReserveApiResponse (the cast throws
 * ClassCastException) or when it carries no reservedDetailInformation. The databaseManager
 * parameter defaults to DatabaseManagerImpl and is only used to look up product names.
 */
class ReserveDetailScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    private val databaseManager: DatabaseManager = DatabaseManagerImpl()
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * Builds the screen with the default database manager, so the parser path cannot inject a
     * different one.
     */
    class Parser: ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ReserveDetailScreen(page, localizeMessageRepository)
        }
    }

    /**
     * Failing here with IllegalArgumentException lets every later initializer dereference
     * reservedDetailInformation without null checks.
     */
    private val reservedDetailInformation: ReservedDetailInformation =
            (page.response as ModifyReserveApiResponse).reservedDetailInformation
                    ?: throw IllegalArgumentException("reservedDetailInformation is null")

    /**
     * Only a nonzero wayFlg counts as a round trip, and that gates both the return part and
     * roundTripPrice.
     */
    private val roundTrip: Boolean = reservedDetailInformation.wayFlg.isNonZero()

    val toursLink: ToursLink = ToursLink(reservedDetailInformation.portalLinkDispFlg.isNonZero(), reservedDetailInformation.portalLink)

    /**
     * This must stay declared above outboundInformation, because createReserveDetail reads it
     * while the outbound part is built. If it were declared later, Kotlin would still hold the
     * default false at that point.
     */
    var agtMypageLinkDisplay = reservedDetailInformation.agtMypageLinkDispFlg.isNonZero()
        private set

    /**
     * The first way info is indexed directly, so an empty wayInfo list throws
     * IndexOutOfBoundsException during construction. The card number is masked before it is
     * stored, and an empty number gives no card; this instance is reused for the outbound part
     * only.
     */
    val creditCard: CreditCard? = if (reservedDetailInformation.wayInfo[0].searchConditionList.creditCardNum.isNotEmpty()) {
        CreditCard(reservedDetailInformation.wayInfo[0].searchConditionList.creditCorp, reservedDetailInformation.wayInfo[0].searchConditionList.creditCardNum.maskCardNumber())
    } else {
        null
    }

    /**
     * The ticket type comes from originalTicketIc of the first way info, whether or not an
     * outbound part exists.
     */
    private val outboundTicket = createTicket(reservedDetailInformation.wayInfo[0].searchConditionList)

    /**
     * find returns the first entry flagged 1 or 2; when none matches, both outboundInformation and
     * reservedNum become null.
     */
    private val outboundInformationList = reservedDetailInformation.wayInfo[0].reservedInfoList.find { it.reservedInfoFlg == 1 || it.reservedInfoFlg == 2 }

    /**
     * The three guide messages are localized and joined into single strings here, once, before
     * being handed to ReserveDetail; the outbound part is always marked isPaymentPending false.
     */
    private val outboundInformation: ReserveDetailInformation? = outboundInformationList?.let { list ->
        ReserveDetailInformation(
            reservationDetail = createReserveDetail(
                reservedDetailInformation.wayInfo[0],
                outboundTicket,
                list.seatDecisionDate,
                localizeMessageRepository.buildLocalizeMessage(list.rideIcGuideMessage).getJoinedString(),
                localizeMessageRepository.buildLocalizeMessage(list.reservationGuideMessage).getJoinedString(),
                localizeMessageRepository.buildLocalizeMessage(list.informationMessage).getJoinedString()),
            trains = createTransitDetails(
                localizeMessageRepository,
                list,
                FinalizingStatus.fromCode(reservedDetailInformation.wayInfo[0].searchConditionList.reservedPeriod),
                isReturnTrip = false,
                list.noCommissionGuideMessage
            ),
            subtotal = Subtotal.fromSearchConditions(reservedDetailInformation.wayInfo[0].searchConditionList),
            creditCard = creditCard,
            individualTickets = createIndividualTickets(list, reservedDetailInformation.wayInfo[0]),
            isPaymentPending = false
        )
    }

    /**
     * Derived from the first way info only when an outbound entry exists, so a return-only
     * reservation leaves this null.
     */
    val reservedNum: String? = outboundInformationList?.let {
        reservedDetailInformation.wayInfo[0].searchConditionList.reservedNum
    }

    /**
     * The return entry is also searched in the first way info's reservedInfoList, and only flag 3
     * matches.
     */
    private val returnInformationList = reservedDetailInformation.wayInfo[0].reservedInfoList.find { it.reservedInfoFlg == 3 }

    /**
     * This and returnReservedNum are vals assigned in the init block below, so every branch there
     * must assign both.
     */
    private val returnInformation: ReserveDetailInformation?

    val returnReservedNum: String?

    init {
        // The return part requires both the round-trip flag and a flag-3 entry; if either is
        // missing, both return fields are null.
        if (roundTrip && returnInformationList != null) {
            // Without an outbound part the return trip is the first way info
            val wayInfo = if (outboundInformation == null) reservedDetailInformation.wayInfo[0] else reservedDetailInformation.wayInfo[1]
            val returnTicket = createTicket(wayInfo.searchConditionList)
            returnReservedNum = wayInfo.searchConditionList.reservedNum
            // Unlike the outbound part, the return part builds its own card from its way info and
            // is marked isPaymentPending true.
            returnInformation = ReserveDetailInformation(
                reservationDetail = createReserveDetail(
                    wayInfo,
                    returnTicket,
                    returnInformationList.seatDecisionDate,
                    localizeMessageRepository.buildLocalizeMessage(returnInformationList.rideIcGuideMessage).getJoinedString(),
                    localizeMessageRepository.buildLocalizeMessage(returnInformationList.reservationGuideMessage).getJoinedString(),
                    localizeMessageRepository.buildLocalizeMessage(returnInformationList.informationMessage).getJoinedString()),
                trains = createTransitDetails(
                    localizeMessageRepository,
                    returnInformationList,
                    FinalizingStatus.fromCode(wayInfo.searchConditionList.reservedPeriod),
                    isReturnTrip = true,
                    returnInformationList.noCommissionGuideMessage
                ),
                subtotal = Subtotal.fromSearchConditions(wayInfo.searchConditionList),
                creditCard = if (wayInfo.searchConditionList.creditCardNum.isNotEmpty()) {
                    CreditCard(wayInfo.searchConditionList.creditCorp, wayInfo.searchConditionList.creditCardNum.maskCardNumber())
                } else {
                    null
                },
                individualTickets = createIndividualTickets(returnInformationList, wayInfo),
                isPaymentPending = true
            )
        } else {
            returnReservedNum = null
            returnInformation = null
        }
    }

    /**
     * A price is produced only for round trips where the first and second way infos both carry
     * originalTicketSubtotal. The sums then run over every way info, and the unit prices are
     * unwrapped with !!, so a null unit price throws NullPointerException. Example: subtotals
     * 14000 and 13500 give basePrice 27500, and adult unit prices 7000 and 6750 give adultPrice
     * 13750.
     */
    val roundTripPrice: Price? = if (roundTrip && reservedDetailInformation.wayInfo[0].searchConditionList.originalTicketSubtotal != null && reservedDetailInformation.wayInfo.getOrNull(1)?.searchConditionList?.originalTicketSubtotal != null) {
        var subtotal = 0
        reservedDetailInformation.wayInfo.forEach {
            subtotal += it.searchConditionList.originalTicketSubtotal!!
        }
        var adultPriceUnit = 0
        reservedDetailInformation.wayInfo.forEach {
            adultPriceUnit += it.searchConditionList.originalTicketUnitPriceAdult!!
        }
        var childPriceUnit = 0
        reservedDetailInformation.wayInfo.forEach {
            childPriceUnit += it.searchConditionList.originalTicketUnitPriceChild!!
        }
        Price(basePrice = subtotal, adultPrice = adultPriceUnit, childPrice = childPriceUnit)
    } else {
        null
    }

    /**
     * Each display flag is the nonzero test of one response field, captured once at construction
     * and exposed through the read-only getters further down.
     */
    private val changeDisplay = reservedDetailInformation.changeDisplayFlg1.isNonZero()

    private val repayDisplay = reservedDetailInformation.repayDisplayFlg1.isNonZero()

    private val rideIcBtnDisplay = reservedDetailInformation.rideIcBtnDispFlg.isNonZero()

    private val backRideIcBtnDisplay = reservedDetailInformation.backRideIcBtnDispFlg.isNonZero()

    private val rideQrCodeBtnDisplay = reservedDetailInformation.rideQrCodeBtnDispFlg.isNonZero()

    private val kosatsuCancelBtnDisplay = reservedDetailInformation.kosatsuCancelBtnDispFlg.isNonZero()

    /**
     * Like agtMypageLinkDisplay, this is writable only inside the class, and the only assignment
     * is this initializer.
     */
    var maasLinkDisplay = reservedDetailInformation.maasLinkDispFlg.isNonZero()
        private set

    val recordTime = reservedDetailInformation.recordTime

    /**
     * Localized and joined once here, then passed into ProductInfo for both directions by
     * getProductInfo.
     */
    private val delayMessage = localizeMessageRepository.buildLocalizeMessage(reservedDetailInformation.delayMessage).getJoinedString()

    /**
     * Maps the way's originalTicketIc value to a TicketType and wraps it in a Ticket.
     */
    private fun createTicket(searchConditionList: ReservedDetailInformation.WayInfo.SearchConditionList): Ticket {
        return Ticket(TicketType.fromValue(searchConditionList.originalTicketIc))
    }

    /**
     * Builds the header of one direction from its way info; it runs during construction for the
     * outbound part and in the init block for the return part.
     */
    private fun createReserveDetail(
        wayInfo: ReservedDetailInformation.WayInfo,
        ticket: Ticket,
        seatDecisionDate: String,
        rideIcGuideMessage: String,
        reservationGuideMessage: String,
        informationMessage: String
    ): ReserveDetail {
        val wayInfoSearchConditionList = wayInfo.searchConditionList
        // With both first-leg times missing the times are unset, and then no departure or arrival
        // time is parsed.
        val isTimeUnset = (wayInfoSearchConditionList.goArvTime1.isNullOrEmpty() && wayInfoSearchConditionList.goDepTime1.isNullOrEmpty())
        // String.toInt throws NumberFormatException if reservedNum is not a plain integer string,
        // which aborts screen construction.
        val reservedNum = wayInfoSearchConditionList.reservedNum.toInt()
        val departureDate = DateUtil.parseDate(wayInfoSearchConditionList.depDate)
        val departureTime = if (isTimeUnset) {
            null
        } else {
            // Both times are parsed when at least one of the two first-leg times is present, so
            // one of them may still be null or empty here.
            Time.parseHHmm(wayInfoSearchConditionList.goDepTime1)
        }
        val arrivalTime = if (isTimeUnset) {
            null
        } else {
            Time.parseHHmm(wayInfoSearchConditionList.goArvTime1)
        }
        val departureStation = StationCode.fromCode(wayInfoSearchConditionList.depStCode)
        val arrivalStation = StationCode.fromCode(wayInfoSearchConditionList.arvStCode)
        val adultCount = wayInfoSearchConditionList.originalTicketGoAdultCnt
        val childCount = wayInfoSearchConditionList.originalTicketGoChildCnt
        // The product name is looked up by the current UI language code and originalTicketCd, and
        // it is null when no product matches.
        val ticketCategoryName = databaseManager.findProduct(LocalizeLanguageManager.getLocalizeLanguage().languageCode, wayInfoSearchConditionList.originalTicketCd)?.name
        val isNonReservedSeat = StringUtil.isNonReservedSeat(wayInfoSearchConditionList.originalTicketCd)
        // The business trip number is shown when its own response flag is nonzero or when the
        // agent mypage link is shown.
        val viewBusinessNumber = (wayInfoSearchConditionList.businessTripNoDisplayFlg.isNonZero() || agtMypageLinkDisplay)
        val businessNumber = BusinessNumber.create(viewBusinessNumber, wayInfoSearchConditionList.businessTripNo)
        val passenger = Passenger(adultCount, childCount)
        val status = TicketState.fromIssueFlag(wayInfoSearchConditionList.issueFlg)
        // The arguments are positional up to isAgtContactNumber, so their order must match the
        // ReserveDetail constructor. Travel, special-discount-transfer and delay become true only
        // when the raw value is exactly 1.
        return ReserveDetail(
            reservedNum,
            departureDate,
            ticket,
            departureStation,
            arrivalStation,
            ticketCategoryName,
            isNonReservedSeat,
            departureTime,
            arrivalTime,
            passenger,
            businessNumber,
            isTimeUnset,
            wayInfoSearchConditionList.travelFlg == 1,
            wayInfo.specialDiscountTransferChangeFlg == 1,
            wayInfo.delayFlg == 1,
            rideIcGuideMessage = rideIcGuideMessage,
            reservationGuideMessage = reservationGuideMessage,
            informationMessage = informationMessage,
            ticketState = status,
            note = seatDecisionDate,
            isAgtContactNumber = agtMypageLinkDisplay
        )
    }

    /**
     * Returns one ReserveTransitDetail per leg, read from the go1st, go2nd and go3rd field groups.
     * The first leg is always added, so the list is never empty, which getProductInfo depends on.
     * Grade-down is reported only when isReturnTrip is true.
     */
    private fun createTransitDetails(
        localizeMessageRepository: LocalizeMessageRepository,
        reservedInfoList: ReservedDetailInformation.WayInfo.ReservedInfoList,
        finalizingStatus: FinalizingStatus,
        isReturnTrip: Boolean,
        noCommissionGuideMessage: String
    ): List<ReserveTransitDetail> {
        val list = mutableListOf<ReserveTransitDetail>()

        // apply makes reservedInfoList the receiver, so the unqualified go1st and similar names
        // below read its fields, while localizeMessageRepository still resolves to the parameter.
        reservedInfoList.apply {
            val transitDetail1 = ReserveTransitDetail(
                trainCode = TrainCode.toDisplayName(go1stTrainCode, go1stRailstarFlg),
                departureStaCode = StationCode.fromCode(go1stDepStCode),
                arrivalStaCode = StationCode.fromCode(go1stArvStCode),
                departureTime = Time.parseHHmm(go1stDepTime),
                arrivalTime = Time.parseHHmm(go1stArvTime),
                carriageNum = go1stTrainNum ?: 0,
                seatCarId = parseCarNumber(go1stSeatNumCount, go1stSeatNumList),
                seatPositionList = createSeatPositionList(go1stSeatNumCount, go1stSeatNumList),
                smokingClass = localizeMessageRepository.buildLocalizeMessage(go1stSmokingClass),
                equipmentClassCode = EquipmentCode.fromCode(go1stEquipmentClassCode).seatType,
                trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                    TrainTypeCode.fromCode(go1stFormation),
                    TrainEquipmentCode.fromValue(go1stEquipmentClass),
                    TrainTypeCodeToday.fromValue(go1stFormationToday)
                ),
                isGradeDown = isReturnTrip && go1stGradeDownFlg.isNonZero(),
                equipmentAdditionalInfo = EquipmentAdditionalInfo.fromCode(
                    go1stEquipType
                ),
                delayFlag = go1stDelayFlg2,
                predictionDepTime = Time.parseHHmm(go1stPredictionDepTime),
                predictionArvTime = Time.parseHHmm(go1stPredictionArvTime),
                undecidedTime = Time.parseHHmm(go1stUndecideDepTime),
                depAttentionDispFlg = depAttentionDispFlg1,
                arvAttentionDispFlg = arvAttentionDispFlg1,
                suspendedFlg = suspendedFlg1,
                departedFlg = departedFlg1,
                suspendedInfo = SuspendedInfo.fromWayInfoSections(suspendList1),
                finalizingStatus = finalizingStatus,
                noCommissionGuideMessage = noCommissionGuideMessage
            )
            // The first leg is added without checking trainNum, so a trainNum of 0 or 1 still
            // gives exactly one leg.
            list.add(transitDetail1)

            // A trainNum of 2 adds the second leg; the third needs 3 or more, and any larger value
            // still stops at three legs.
            if (trainNum >= 2) {
                val transitDetail2 = ReserveTransitDetail(
                    trainCode = TrainCode.toDisplayName(go2ndTrainCode, go2ndRailstarFlg),
                    departureStaCode = StationCode.fromCode(go2ndDepStCode),
                    arrivalStaCode = StationCode.fromCode(go2ndArvStCode),
                    departureTime = Time.parseHHmm(go2ndDepTime),
                    arrivalTime = Time.parseHHmm(go2ndArvTime),
                    carriageNum = go2ndTrainNum ?: 0,
                    seatCarId = parseCarNumber(go2ndSeatNumCount, go2ndSeatNumList),
                    seatPositionList = createSeatPositionList(go2ndSeatNumCount, go2ndSeatNumList),
                    smokingClass = localizeMessageRepository.buildLocalizeMessage(go2ndSmokingClass),
                    equipmentClassCode = EquipmentCode.fromCode(go2ndEquipmentClassCode).seatType,
                    trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                        TrainTypeCode.fromCode(go2ndFormation),
                        TrainEquipmentCode.fromValue(go2ndEquipmentClass),
                        TrainTypeCodeToday.fromValue(go2ndFormationToday)
                    ),
                    isGradeDown = isReturnTrip && go2ndGradeDownFlg.isNonZero(),
                    equipmentAdditionalInfo = EquipmentAdditionalInfo.fromCode(
                        go2ndEquipType
                    ),
                    delayFlag = go2ndDelayFlg2,
                    predictionDepTime = Time.parseHHmm(go2ndPredictionDepTime),
                    predictionArvTime = Time.parseHHmm(go2ndPredictionArvTime),
                    undecidedTime = Time.parseHHmm(go2ndUndecideDepTime),
                    depAttentionDispFlg = depAttentionDispFlg2,
                    arvAttentionDispFlg = arvAttentionDispFlg2,
                    suspendedFlg = suspendedFlg2,
                    departedFlg = departedFlg2,
                    suspendedInfo = SuspendedInfo.fromWayInfoSections(suspendList2),
                    finalizingStatus = finalizingStatus,
                    noCommissionGuideMessage = noCommissionGuideMessage
                )
                list.add(transitDetail2)
            }

            if (trainNum >= 3) {
                val transitDetail3 = ReserveTransitDetail(
                    trainCode = TrainCode.toDisplayName(go3rdTrainCode, go3rdRailstarFlg),
                    departureStaCode = StationCode.fromCode(go3rdDepStCode),
                    arrivalStaCode = StationCode.fromCode(go3rdArvStCode),
                    departureTime = Time.parseHHmm(go3rdDepTime),
                    arrivalTime = Time.parseHHmm(go3rdArvTime),
                    carriageNum = go3rdTrainNum ?: 0,
                    seatCarId = parseCarNumber(go3rdSeatNumCount, go3rdSeatNumList),
                    seatPositionList = createSeatPositionList(go3rdSeatNumCount, go3rdSeatNumList),
                    smokingClass = localizeMessageRepository.buildLocalizeMessage(go3rdSmokingClass),
                    equipmentClassCode = EquipmentCode.fromCode(go3rdEquipmentClassCode).seatType,
                    trainTypeAndEquipmentInfo = Train.TrainTypeAndEquipmentInfo(
                        TrainTypeCode.fromCode(go3rdFormation),
                        TrainEquipmentCode.fromValue(go3rdEquipmentClass),
                        TrainTypeCodeToday.fromValue(go3rdFormationToday)
                    ),
                    isGradeDown = isReturnTrip && go3ndGradeDownFlg.isNonZero(),
                    equipmentAdditionalInfo = EquipmentAdditionalInfo.fromCode(
                        go3rdEquipType
                    ),
                    delayFlag = go3rdDelayFlg2,
                    predictionDepTime = Time.parseHHmm(go3rdPredictionDepTime),
                    predictionArvTime = Time.parseHHmm(go3rdPredictionArvTime),
                    undecidedTime = Time.parseHHmm(go3rdUndecideDepTime),
                    depAttentionDispFlg = depAttentionDispFlg3,
                    arvAttentionDispFlg = arvAttentionDispFlg3,
                    suspendedFlg = suspendedFlg3,
                    departedFlg = departedFlg3,
                    suspendedInfo = SuspendedInfo.fromWayInfoSections(suspendList3),
                    finalizingStatus = finalizingStatus,
                    noCommissionGuideMessage = noCommissionGuideMessage
                )
                list.add(transitDetail3)
            }
        }
        return list
    }

    /**
     * Takes the car number from the first two characters of the first seat string; for example, a
     * seat string "0712A" gives car 7. It returns 0 when count is null or zero or the list is null
     * or empty, and a string shorter than two characters throws StringIndexOutOfBoundsException.
     */
    private fun parseCarNumber(
        count: Int?,
        seatNumList: List<ReservedDetailInformation.WayInfo.ReservedInfoList.GoSeatNumList>?
    ): Int {
        if (!count.isNullOrZero() && !seatNumList.isNullOrEmpty()) {
            return seatNumList[0].goSeatNum.substring(0, 2).toInt()
        }
        return 0
    }

    /**
     * Reads the first count entries of seats, not seats.size, and groups them by row. For example,
     * "0712A" becomes row 12 with the column parsed from "A". Entries whose column parses to AISLE
     * are dropped. The row groups come out in HashMap iteration order, not sorted by row.
     */
    private fun createSeatPositionList(
        count: Int?,
        seats: List<ReservedDetailInformation.WayInfo.ReservedInfoList.GoSeatNumList>?
    ): SeatPositionList {
        // A null count or a null or empty seat list yields createEmpty, while a count of 0 with
        // seats present yields a SeatPositionList built from an empty map.
        if (count == null) {
            return SeatPositionList.createEmpty()
        }
        if (seats.isNullOrEmpty()) {
            return SeatPositionList.createEmpty()
        }

        val seatPositions = HashMap<Int, MutableList<SeatPosition>>()

        for (i in 0 until count) {
            val seatInfo = seats[i]
            val seatRow = seatInfo.goSeatNum.substring(2, 4).toInt()
            val seatColumn = SeatColumnPosition.fromLetter(seatInfo.goSeatNum.substring(4))

            if (seatColumn != SeatColumnPosition.AISLE) {
                val seatPosition = SeatPosition(seatRow, seatColumn, isNarrowSeat = false)
                seatPositions.getOrPut(seatRow) { mutableListOf() }.add(seatPosition)
            }
        }
        return SeatPositionList(seatPositions.values.toList())
    }

    /**
     * The flag of the last delayed leg wins. Whenever any leg is delayed and there is more than
     * one leg, the result is MULTIPLE_DELAYS even if only one leg is late. Example: legs
     * [ON_TIME1, DELAY2] first give DELAY2, then MULTIPLE_DELAYS because the size is 2.
     */
    private fun getDelayTrainFlag(transitDetails: List<ReserveTransitDetail>): DelayTrainFlag {
        var delayFlag = DelayTrainFlag.ON_TIME1
        transitDetails.forEach { transitDetail ->
            if (transitDetail.delayTrainFlg.isDelayed()) {
                delayFlag = transitDetail.delayTrainFlg
            }
        }
        if (delayFlag.isDelayed() && transitDetails.size > 1) {
            return DelayTrainFlag.MULTIPLE_DELAYS
        }
        return delayFlag
    }

    /**
     * Builds one ticket per kosatsuInfo entry of the way info, each paired with the same
     * reservedInfoList; a null kosatsuInfoList gives an empty list.
     */
    private fun createIndividualTickets(
        reservedInfoList: ReservedDetailInformation.WayInfo.ReservedInfoList,
        wayInfo: ReservedDetailInformation.WayInfo
    ): List<ReserveIndividualTicket> {
        val tickets = mutableListOf<ReserveIndividualTicket>()
        wayInfo.kosatsuInfoList?.forEach { kosatsuInfo ->
            tickets.add(ReserveIndividualTicket(reservedInfoList, kosatsuInfo))
        }
        return tickets
    }

    /**
     * Returns null for a direction that was not built at construction.
     */
    fun getDetailInformation(isReturnTrip: Boolean): ReserveDetailInformation? {
        return if (isReturnTrip) returnInformation else outboundInformation
    }

    /**
     * Returns null when the requested direction has no information. Otherwise the first leg
     * becomes TrainInfo number 1, and when several legs make the flag MULTIPLE_DELAYS it also
     * receives the last leg's carriage number. trains always holds at least one leg, so index 0 is
     * safe.
     */
    fun getProductInfo(isReturnTrip: Boolean): ProductInfo? {
        var productInfo: ProductInfo? = null

        getDetailInformation(isReturnTrip)?.let { info ->
            info.reservationDetail.let { detail ->

                val trainInfoList = getDetailInformation(isReturnTrip)?.trains

                trainInfoList?.let {
                    val isMultiLeg = trainInfoList.size >= 2

                    val trainInfo = TrainInfo(trainInfoList[0], 1)
                    val delayFlag = getDelayTrainFlag(trainInfoList)

                    // MULTIPLE_DELAYS is only ever returned for more than one leg, so the size
                    // check repeats that condition.
                    if (delayFlag == DelayTrainFlag.MULTIPLE_DELAYS && trainInfoList.size > 1) {
                        trainInfo.updateCarNumLastTrainInfo(trainInfoList[trainInfoList.size - 1].carriageNum)
                    }
                    // This is the per-direction status, computed by the same rules the status
                    // property applies to each direction.
                    val reservedInfoStatus = getReservedInfoStatus(trainInfoList, detail.ticketState)
                    // The arguments are positional; the first two are passed as null, and the
                    // ticket type is taken from the detail's ticket when one is present.
                    productInfo = ProductInfo(
                        null,
                        null,
                        detail.departureDate,
                        detail.departureTime,
                        detail.arrivalTime,
                        detail.departureStation,
                        detail.arrivalStation,
                        detail.passenger,
                        detail.productName,
                        detail.isNonReservedSeat,
                        detail.businessNumber,
                        detail.ticket?.let { ticket ->
                            ticket.ticketType
                        },
                        detail.isTravel,
                        detail.isSpecialDiscountTransferChange,
                        detail.isSaleDelay,
                        trainInfo,
                        delayFlag,
                        delayMessage,
                        reservedInfoStatus,
                        isMultiLeg,
                        detail.note
                    )
                }
            }
        }

        return productInfo
    }

    /**
     * The return inside let leaves the whole function with the mapped list; null is returned only
     * when the direction has no information. A three-leg trip yields numbers 1, 2 and 3, and a
     * single leg yields -1.
     */
    fun getTrainInfoList(isReturnTrip: Boolean): List<TrainInfo>? {
        getDetailInformation(isReturnTrip)?.let { info ->
            info.trains.let {
                return it.mapIndexed { index, transitDetail ->
                    // Leg numbers are only shown when there is more than one train
                    if (it.size > 1) {
                        TrainInfo(transitDetail, index + 1)
                    } else {
                        TrainInfo(transitDetail, -1)
                    }
                }
            }
        }
        return null
    }

    /**
     * Recomputed on every read from both directions, with SUSPENDED taking precedence over
     * DELAYED, and DELAYED over DONE. Example: outbound DELAYED and return SUSPENDED give
     * SUSPENDED. When only one direction exists its own status is returned, and with neither the
     * result is DONE.
     */
    val status: ReserveDetailFragment.ReservedInfoStatus
        get() {
            val outboundData = outboundInformation?.let { information ->
                getReservedInfoStatus(information.trains, information.reservationDetail.ticketState)
            }
            val returnTripData = returnInformation?.let { information ->
                getReservedInfoStatus(information.trains, information.reservationDetail.ticketState)
            }
            return when {
                outboundData != null && returnTripData != null -> {
                    when {
                        outboundData == ReserveDetailFragment.ReservedInfoStatus.SUSPENDED || returnTripData == ReserveDetailFragment.ReservedInfoStatus.SUSPENDED -> ReserveDetailFragment.ReservedInfoStatus.SUSPENDED
                        outboundData == ReserveDetailFragment.ReservedInfoStatus.DELAYED || returnTripData == ReserveDetailFragment.ReservedInfoStatus.DELAYED -> ReserveDetailFragment.ReservedInfoStatus.DELAYED
                        else -> ReserveDetailFragment.ReservedInfoStatus.DONE
                    }
                }
                outboundData != null -> outboundData
                returnTripData != null -> returnTripData
                else -> ReserveDetailFragment.ReservedInfoStatus.DONE
            }
        }

    /**
     * The branch order matters. A used ticket gives DONE first, then all legs departed
     * (departedFlg 1 or 2) give DONE, then a suspended leg that has not departed gives SUSPENDED,
     * then a not-departed leg with DELAY2 through DELAY5 gives DELAYED. Example: leg one
     * departedFlg 1 and leg two departedFlg 0 with suspendedFlg 1 give SUSPENDED.
     */
    private fun getReservedInfoStatus(
        transitDetails: List<ReserveTransitDetail>,
        ticketState: TicketState?
    ): ReserveDetailFragment.ReservedInfoStatus {
        fun allTrainsHaveDepartedOrPossibility(): Boolean {
            // Counting matches against size means an empty list would count as all departed; the
            // lists built here always have at least one leg.
            val count = transitDetails.count { it.departedFlg == 1 || it.departedFlg == 2 }
            return transitDetails.size == count
        }
        fun containsSuspendedTrain(): Boolean
        {
            return transitDetails.any { it.departedFlg == 0 && it.suspendedFlg == 1 }
        }
        fun containsDelayedTrain(): Boolean
        {
            return transitDetails.any { (it.departedFlg == 0) && (it.delayTrainFlg == DelayTrainFlag.DELAY2 || it.delayTrainFlg == DelayTrainFlag.DELAY3 || it.delayTrainFlg == DelayTrainFlag.DELAY4 || it.delayTrainFlg == DelayTrainFlag.DELAY5) }
        }

        return when {
            ticketState == TicketState.USED -> ReserveDetailFragment.ReservedInfoStatus.DONE
            allTrainsHaveDepartedOrPossibility() -> ReserveDetailFragment.ReservedInfoStatus.DONE
            containsSuspendedTrain() -> ReserveDetailFragment.ReservedInfoStatus.SUSPENDED
            containsDelayedTrain() -> ReserveDetailFragment.ReservedInfoStatus.DELAYED
            else -> ReserveDetailFragment.ReservedInfoStatus.DONE
        }
    }

    val isRoundTrip: Boolean
        get() {
            return roundTrip
        }

    val isChangeDisplay: Boolean
        get() = changeDisplay

    /**
     * The answer is taken from isRswp240Page rather than from any response flag.
     */
    val isChange: Boolean
        get() = isRswp240Page()

    val isRepayDisplay: Boolean
        get() {
            return repayDisplay
        }

    val isKosatsuCancelBtnDisplay: Boolean
        get() {
            return kosatsuCancelBtnDisplay
        }
    val isRideIcBtnDisplay: Boolean
        get() {
            return rideIcBtnDisplay
        }

    val isBackRideIcBtnDisplay: Boolean
        get() {
            return backRideIcBtnDisplay
        }

    val isRideQrCodeBtnDisplay: Boolean
        get() {
            return rideQrCodeBtnDisplay
        }

    /**
     * This screen always asks for reauthentication.
     */
    override fun requiresReauth() = true

    /**
     * The base screen is localized first, then each direction that exists; a null direction is
     * skipped.
     */
    override fun localize(localizeConverter: LocalizeConverter) {
        super.localize(localizeConverter)
        outboundInformation?.localize(localizeConverter)
        returnInformation?.localize(localizeConverter)
    }

    /**
     * Each getAction call returns a new Action wrapping a fixed ModifyReserveApiRequest. Some
     * requests pass two identifiers, and others pass three with a leading control identifier.
     */
    fun getAction008(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA008"))
    }

    fun getAction932(): Action {
        return Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA932"))
    }

    fun getAction931(): Action {
        return Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", "RSWP230AIDA931"))
    }

    fun getAction009(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA009"))
    }

    fun getAction049(): Action {
        return Action(ModifyReserveApiRequest("RSWP230A103", "RSWP230AIDA049"))
    }

    /**
     * Only the last identifier depends on the direction; every other argument matches getAction932
     * and getAction931.
     */
    fun getActionByFlag(isReturnTrip: Boolean) : Action {
        return Action(ModifyReserveApiRequest("RSWP230Control", "RSWP230A103", if (isReturnTrip) "RSWP230AIDA034" else "RSWP230AIDA024"))
    }
}
