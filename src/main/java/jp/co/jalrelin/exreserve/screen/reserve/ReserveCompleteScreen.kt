/*
 * Builds the booking-complete screen model from a page whose response must be a
 * NewReserveApiResponse. The init block walks each RoundTrip value, picks that direction's
 * reserved info and price entry, and stores a ReserveContentsInfo in contentsList at the trip's
 * code. It then fills the totals, points, prices, fees, links and messages. The action,
 * createModifyAction and createReturnAction members choose request IDs by page type
 * (isRswp240Page), by pageId (isAlternateFlow) and by the modified flag, which init sets.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.CreditCard
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.Ticket
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.ReserveContentsInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReservePoint
import jp.co.jalrelin.exreserve.model.reservation.ToursLink
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import kotlin.math.abs

/**
 * 予約確認(登録完了コンポーネント)
 */
class ReserveCompleteScreen constructor(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository, databaseManager: DatabaseManager = DatabaseManagerImpl()
) :
    BaseReserveInformationScreen(page, localizeMessageRepository) {

    /**
     * One slot per direction, indexed by RoundTrip.code; a slot stays null when no reserved info
     * matches that direction.
     */
    val contentsList: MutableList<ReserveContentsInfo?> = mutableListOf(null, null)
    /**
     * Assigned from rtnReservedDisplayFlg at the end of init; the false set at the start of init
     * is overwritten there.
     */
    var rtnReservedDisplayed: Boolean
        private set
    /**
     * True when any matched reservedInfoFlg is 2 or 3; it selects the A112 request in action and
     * gates newPrice and oldPrice.
     */
    var modified = false
        private set
    /**
     * Always non-negative; the sign of the response's receiptAmount is kept in refund instead.
     */
    var receiptAmount: Int
        private set
    var refund: Boolean
        private set
    val points: ReservePoint
    /**
     * Null unless modified and totalFare, totalAdultFare and totalChildFare of priceNewList are
     * all present; oldPrice also requires an RSWP240 page.
     */
    val newPrice: Price?
    val oldPrice: Price?
    val hasCancelFee: Boolean
    /**
     * Zero whenever hasCancelFee is false.
     */
    val cancelFee: Int
    val attentionMessage: LocalizeMessage
    val delayMessage: LocalizeMessage
    val toursLink: ToursLink
    var maasLinkDisplayed: Boolean
        private set
    val rideIcButtonDisplayed: Boolean
    /**
     * Null when the response message is null or empty, so callers can tell "no message" from a
     * blank localized one.
     */
    val completeMessage: LocalizeMessage?
    val telegramErrorMessage: LocalizeMessage?

    private val isAlternateFlow: Boolean
        get() = page?.pageId == "RSWP200A112" || page?.pageId == "RSWP240A213"

    /**
     * Foreign and ride gives "6", foreign only gives "4", and anything else gives "2";
     * createModifyAction sends this value.
     */
    private val travelCode: String
        /** 購入区分の導出 */
        private get() = when {
            Binary.isForeign() -> when {
                Binary.isRide() -> "6"
                else -> "4"
            }
            else -> "2"
        }

    /**
     * 予約内容を Localize する。
     */
    override fun localize(converter: LocalizeConverter) {
        // The base content is localized first; then each direction that was filled in is
        // localized, and null slots are skipped.
        super.localize(converter)
        for (contents in contentsList) {
            contents?.localize(converter)
        }
    }

    /**
     * Each call builds a new Action; it is never cached.
     */
    val action: Action
        get() {
            // RSWP240 pages always use ModifyReserveApiRequest, and modified is not checked on
            // this path.
            if (isRswp240Page()) return when {
                isAlternateFlow -> Action(ModifyReserveApiRequest("RSWP240Control", "RSWP240A213", "RSWP240AIDA933"))
                else -> Action(ModifyReserveApiRequest("RSWP240Control", "RSWP240A210", "RSWP240AIDA931"))
            }
            // On other pages modified picks the A112 flow; for example, a booking with
            // reservedInfoFlg 2 gives RSWP200A112 / RSWP200AIDA932.
            return when {
                modified -> Action(NewReserveApiRequest("RSWP200Control", "RSWP200A112", "RSWP200AIDA932"))
                else -> Action(NewReserveApiRequest("RSWP200Control", "RSWP200A109", "RSWP200AIDA931"))
            }
        }

    /**
     * 予約変更のセットアップ
     */
    fun createModifyAction(token: String): Action {
        // Same page split as action, but these requests take the token and travel code through
        // different setters for each request type.
        if (isRswp240Page()) {
            val request = when {
                isAlternateFlow -> ModifyReserveApiRequest("RSWP240A213", "RSWP240AIDA034")
                else -> ModifyReserveApiRequest(
                    "RSWP240A210",
                    "RSWP240AIDA032"
                )
            }
            request.setToken(token)
            request.setTravelCode(travelCode)
            return Action(request)
        }

        // Here the choice follows isAlternateFlow (the current pageId), not the modified flag that
        // action uses.
        val request = when {
            isAlternateFlow -> NewReserveApiRequest("RSWP200A112", "RSWP200AIDA020")
            else -> NewReserveApiRequest("RSWP200A109", "RSWP200AIDA018")
        }
        // The token and travelCode go into the Y140 and Y141 fields of the new-reservation
        // request.
        request.setY140(token)
        request.setY141(travelCode)
        return Action(request)
    }

    /**
     * 前画面に戻る
     */
    fun createReturnAction(): Action {
        // Only the RSWP200 request family is built here, even when the page is an RSWP240 page.
        if (this.isAlternateFlow) {
            return Action(NewReserveApiRequest("RSWP200Control", "RSWP200A112", "RSWP200AIDA028"))
        }
        return Action(NewReserveApiRequest("RSWP200Control", "RSWP200A109", "RSWP200AIDA027"))
    }

    /**
     * Builds the screen with the default DatabaseManagerImpl, so product names come from that
     * store.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ReserveCompleteScreen(page, localizeMessageRepository)
        }
    }


    init {
        // The cast throws ClassCastException if the page holds another response type.
        val base = page.response as NewReserveApiResponse
        // Construction fails at once with no totalInformation, because every field below reads
        // from it.
        val information = base.totalInformation ?: throw  IllegalArgumentException("totalInformation is null")
        rtnReservedDisplayed = false
        val reservedCompleteInfoList = information.reservedCompleteInfoList
        // Each direction is handled on its own; continue skips a direction with no match, leaving
        // its contentsList slot null.
        for (trip in RoundTrip.values()) {
            val reservedInfoList = information.reservedInfoList
            val reservedInfo = when {
                // Flags 1 and 2 match the outward trip and flag 3 matches the return trip; find
                // takes the first match.
                reservedInfoList != null -> reservedInfoList.find { info ->
                    if (trip == RoundTrip.OUTWARD) info.reservedInfoFlg == 1 || info.reservedInfoFlg == 2
                    else info.reservedInfoFlg == 3
                }
                else -> null
            } ?: continue

            // Flags 2 and 3 mark the booking as modified; flag 1 leaves modified as it was.
            when (reservedInfo.reservedInfoFlg) {
                2, 3 -> this.modified = true
                else -> {}
            }

            // Price entries are matched by wayType (1 outward, 2 return); the !! throws if the
            // list or the entry is missing.
            val reservePriceListInfo = information.priceNewList?.priceList?.find { priceListInfo ->
                priceListInfo.wayType == if (trip == RoundTrip.OUTWARD) 1 else 2
            }!!
            val date = reservePriceListInfo.depDate

            // With no reservedCompleteInfoList, the ticket type stays null and the count stays 0.
            var ticketType: TicketType? = null
            var ticketCount = 0
            if (reservedCompleteInfoList != null) {
                when (trip) {
                    RoundTrip.OUTWARD ->{
                        ticketType = TicketType.fromValue(reservedCompleteInfoList._1stIcFlg)
                        ticketCount = reservedCompleteInfoList._1stReservedNum.toInt()
                    }

                    RoundTrip.RETURN -> {
                        ticketType = TicketType.fromValue(reservedCompleteInfoList._2ndIcFlg)
                        ticketCount = reservedCompleteInfoList._2ndReservedNum.toInt()
                    }

                    else -> {}
                }
            }

            // isTravel also feeds the last ReserveDetail argument, together with useBusiness and
            // the RSWP240 check.
            val isTravel = information.travelFlg.isNonZero()
            val useBusiness = reservedInfo.businessTripNoDisplayFlg.isNonZero()
            val businessNo: BusinessNumber = BusinessNumber.create(
                useBusiness,
                reservedInfo.businessTripNo ?: ""
            )

            val productCode = reservedInfo.ticketCd
            // Looks up the product name in the current localize language; productName is null when
            // no product is found.
            val product = databaseManager.findProduct(LocalizeLanguageManager.getLocalizeLanguage().languageCode, productCode)
            val productName = product?.name
            val isNonReservedSeat = StringUtil.isNonReservedSeat(productCode)

            val trains = parseReservedTrainDetail(
                localizeMessageRepository,
                reservedInfo,
                true
            )

            // Only the first train is checked; when it has neither time, stations come from the
            // raw codes and both times are null.
            val isTimeUnset = trains[0].arrivalTime == null && trains[0].departureTime == null
            val depStation: StationCode?
            val arvStation: StationCode?
            val depTime: Time?
            val arvTime: Time?
            if (isTimeUnset) {
                depStation = StationCode.fromCode(reservedInfo.go1stDepStCode)
                // The arrival station follows trainNum: 1 uses go1st, 2 uses go2nd, and any other
                // value uses go3rd.
                arvStation = StationCode.fromCode(
                    when (reservedInfo.trainNum) {
                        1 -> reservedInfo.go1stArvStCode
                        2 -> reservedInfo.go2ndArvStCode
                        else -> reservedInfo.go3rdArvStCode
                    }
                )
                depTime = null
                arvTime = null
            } else {
                // Otherwise the trip runs from the first train's departure to the last train's
                // arrival.
                depStation = trains[0].departureStation
                arvStation = trains[trains.size - 1].arrivalStation
                depTime = trains[0].departureTime
                arvTime = trains[trains.size - 1].arrivalTime
            }

            // The issue date is parsed from the same depDate that is stored raw as date above.
            val issue = DateUtil.parseDate(reservePriceListInfo.depDate)
            val detail = ReserveDetail(
                ticketCount,
                issue,
                Ticket(ticketType),
                depStation,
                arvStation,
                productName,
                isNonReservedSeat,
                depTime,
                arvTime,
                Passenger(reservePriceListInfo.adultNum, reservePriceListInfo.childNum),
                businessNo,
                isTimeUnset,
                isTravel,
                false,
                false,
                localizeMessageRepository.buildLocalizeMessage(when (trip) {
                    RoundTrip.OUTWARD -> reservedCompleteInfoList?._1stIcRideMessage
                    RoundTrip.RETURN -> reservedCompleteInfoList?._2ndIcRideMessage
                }).getJoinedString(),
                null,
                localizeMessageRepository.buildLocalizeMessage(reservedInfo.reservationGuideMessage).getJoinedString(),
                null,
                null,
                reservedInfo.seatDecisionDate,
                isRswp240Page() && isTravel && useBusiness
            )

            // A zero wayPoint gives newPoint 0 and pointUsed false.
            val pointUsed = reservePriceListInfo.wayPoint.isNonZero()
            //使用ポイント
            val newPoint = reservePriceListInfo.wayPoint.takeIf { pointUsed } ?: 0

            // The masked card is shown only when creditCompanyDisplayFlg is non-zero; otherwise
            // creditCard is null.
            val creditCard = when {
                reservePriceListInfo.creditCompanyDisplayFlg.isNonZero() -> CreditCard(
                    reservePriceListInfo.creditCompany,
                    reservePriceListInfo.creditNo.maskCardNumber()
                )
                else -> null
            }
            val isOldPrice: Boolean
            val oldPoint: Int
            // Old points come only from RSWP240 pages, where priceOldList must hold an entry for
            // this wayType or the !! throws.
            if (isRswp240Page()) {
                val priceListInfo = information.priceOldList?.priceList?.find { priceListInfo ->
                    priceListInfo.wayType == if (trip == RoundTrip.OUTWARD) 1 else 2
                }!!

                isOldPrice = priceListInfo.wayPoint.isNonZero()

                // wayPoint is non-zero here, so oldPoint is that value; for example, 500 gives
                // oldPoint 500 and isOldPrice true.
                oldPoint = if (isOldPrice) priceListInfo.wayPoint!! else 0
            } else {
                isOldPrice = false
                oldPoint = 0
            }

            // Same wayType match as above but nullable; Subtotal.fromPriceLists receives it
            // whatever the page type.
            val result = information.priceOldList?.priceList?.find { priceListInfo ->
                priceListInfo.wayType == if (trip == RoundTrip.OUTWARD) 1 else 2
            }
            // RoundTrip.code indexes the slot, so outward and return land in separate entries.
            contentsList[trip.code] = ReserveContentsInfo(
                date,
                trains,
                detail,
                Subtotal.fromPriceLists(isRswp240Page(), reservePriceListInfo, result),
                ReservePoint(newPoint, oldPoint, pointUsed, isOldPrice),
                creditCard
            )
        }

        // For example, -1200 gives receiptAmount 1200 and refund true, and 800 gives 800 and
        // false.
        receiptAmount = abs(information.receiptAmount)
        refund = information.receiptAmount < 0

        // Totals use subsPoint, not the per-direction wayPoint sums.
        val pointUsed = information.subsPoint.isNonZero()
        //使用ポイント
        val totalNewPoint = information.subsPoint.takeIf { pointUsed } ?: 0

        // The old total counts only when priceOldList has a non-zero totalPoint; otherwise it is
        // 0.
        val isOldPrice = information.priceOldList?.totalPoint.isNonZero()
        val totalOldPoint = information.priceOldList?.totalPoint.takeIf { isOldPrice } ?: 0

        points = ReservePoint(totalNewPoint, totalOldPoint, pointUsed, isOldPrice)

        val modifiedPrice = information.priceNewList
        val originalPrice = information.priceOldList

        // Each fare is checked for null first, so the !! calls below cannot throw.
        newPrice = if (modified && modifiedPrice!= null && modifiedPrice.totalFare != null && modifiedPrice.totalAdultFare != null && modifiedPrice.totalChildFare != null)
            Price(basePrice = modifiedPrice.totalFare!!, adultPrice = modifiedPrice.totalAdultFare!!, childPrice = modifiedPrice.totalChildFare!!) else null

        // Also needs an RSWP240 page, so RSWP200 bookings never show an old total.
        oldPrice = if (modified && isRswp240Page() && originalPrice != null && originalPrice.totalFare!=null && originalPrice.totalAdultFare !=null && originalPrice.totalChildFare !=null)
            Price(basePrice = originalPrice.totalFare!!, adultPrice = originalPrice.totalAdultFare!!, childPrice = originalPrice.totalChildFare!!) else null

        // The fee is kept only when it is non-zero, so hasCancelFee and cancelFee always agree.
        hasCancelFee = information.cancelFee.isNonZero()
        cancelFee = information.cancelFee.takeIf { hasCancelFee } ?: 0

        rtnReservedDisplayed = information.rtnReservedDisplayFlg.isNonZero()

        attentionMessage = localizeMessageRepository.buildLocalizeMessage(information.attentionAgreementMessage)
        delayMessage = localizeMessageRepository.buildLocalizeMessage(information.delayGuideMessage)

        // The tours link and the MaaS flag both read reservedCompleteInfoList, which may be null
        // here.
        toursLink = ToursLink(information.reservedCompleteInfoList?.portalLinkDispFlg.isNonZero(), information.reservedCompleteInfoList?.portalLink)
        maasLinkDisplayed = information.reservedCompleteInfoList?.maasLinkDispFlg.isNonZero()
        rideIcButtonDisplayed = information.rideICBtnDispFlg.isNonZero()

        // Empty or null response strings give null messages instead of localized empty text.
        completeMessage = information.completeMessage?.takeIf { it.isNotEmpty() }?.let { localizeMessageRepository.buildLocalizeMessage(it) }
        telegramErrorMessage = information.telegramErrMessage?.takeIf { it.isNotEmpty() }?.let { localizeMessageRepository.buildLocalizeMessage(it) }
    }
}
