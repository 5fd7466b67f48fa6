/*
 * Turns a new-reservation API response into the state of the reservation confirmation screen, and
 * builds the actions that continue or submit the reservation. The init block loops over RoundTrip
 * values and, for each direction that has reserved info, fills the slot at roundTrip.code in fixed
 * two-slot lists. It then derives the overall points, fares, cancel fee, messages and an optional
 * train list from the whole response. Public getters expose this state read-only. isRswp240Page()
 * and isCardPage decide which request ids the action builders use, and localize() converts the
 * per-direction contents and train results after construction.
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
import jp.co.jalrelin.exreserve.model.Train
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.ReserveContentsInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReservePoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.InquireTransactionResult
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil

/**
 * 予約確認画面
 */
class ReserveConfirmScreen(
    page: ParsedPage,
    private val messageRepository: LocalizeMessageRepository,
    databaseManager: DatabaseManager = DatabaseManagerImpl()
) : BaseReserveInformationScreen(page, messageRepository) {

    /**
     * Used where screens are created from parsed pages; the screen it returns always uses the
     * default DatabaseManagerImpl.
     */
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ReserveConfirmScreen(page, localizeMessageRepository)
        }
    }

    val priceValue: Price?
        get() = price

    /**
     * Slot roundTrip.code holds that direction's contents; a slot stays null when the response has
     * no matching reserved info.
     */
    val contentsInfoList: List<ReserveContentsInfo?>
        get() = contentsInfoListField

    val transitDetailsList: List<List<ReserveTransitDetail>?>
        get() = transitDetails

    val trainListResults: List<TrainListResult>?
        get() = trainListResultsField

    val attentionMessageValue: LocalizeMessage
        get() = attentionMessage

    val isCancelFeeFlag: Boolean
        get() = cancelFeeFlag

    val isAnyMessage: Boolean
        get() = anyMessage

    val isOrderInfoPresent: Boolean
        get() = orderInfoPresent

    val isModified: Boolean
        get() = modified

    val isAttentionPresent: Boolean
        get() = attentionPresent

    val isThreeDSecure: Boolean
        get() = threeDSecure

    val isBackEquipSelect: Boolean
        get() = backEquipSelect

    // カード購入の画面から遷移してきたかどうか
    val isCardPage: Boolean
        get() = (page?.pageId == "RSWP200A111") ||
                (page?.pageId == "RSWP240A212")

    /**
     * Both card lists are filled only on RSWP240 pages, so on other pages every slot stays null.
     */
    val newCreditCardsValue: List<CreditCard?> get() = newCreditCards

    val oldCreditCardsValue: List<CreditCard?> get() = oldCreditCards

    /**
     * Zero whenever cancelFeeFlag is false.
     */
    val cancelFeeValue: Int get() = cancelFee

    val orderInfoMessageValue: LocalizeMessage get() = orderInfoMessage

    val pointValueReserve: ReservePoint get() = point

    val oldPriceValue: Price? get() = oldPrice

    // 予約変更(RSWP240)の画面かどうか
    val isChange: Boolean get() = isRswp240Page()

    // 列車の変更がある場合の乗車時刻(HHmm)
    val boardingTime: String?


    private val contentsInfoListField = mutableListOf<ReserveContentsInfo?>(null, null)
    /**
     * Each list starts with two null slots so that init can assign by roundTrip.code without
     * growing the list.
     */
    private var transitDetails = mutableListOf<List<ReserveTransitDetail>?>(null, null)
    private val oldCreditCards = mutableListOf<CreditCard?>(null, null)
    private val newCreditCards = mutableListOf<CreditCard?>(null, null)
    /**
     * Set in init when any matched reserved info has flag 2 or 3; price and oldPrice are built
     * only when it is true.
     */
    private var modified = false
    private val point: ReservePoint
    private val price: Price?
    private val oldPrice: Price?
    private val cancelFeeFlag: Boolean
    private val cancelFee: Int
    private val threeDSecure: Boolean
    private val attentionMessage: LocalizeMessage
    private val attentionPresent: Boolean
    private val orderInfoMessage: LocalizeMessage
    private val orderInfoPresent: Boolean
    private val anyMessage: Boolean
    private val backEquipSelect: Boolean
    private val trainListResultsField: List<TrainListResult>?

    init {
        // Any other response type makes this cast throw ClassCastException, and a missing
        // totalInformation throws IllegalArgumentException on the next line, so construction fails
        // rather than leaving fields unset.
        val response = page.response as NewReserveApiResponse
        val totalInformation = response.totalInformation ?: throw IllegalArgumentException("totalInformation is null")
        val reservedCompleteInfoList = totalInformation.reservedCompleteInfoList


        // Copied into every direction's ReserveDetail.
        val travelFlg = totalInformation.travelFlg.isNonZero()

        // Outward takes the first reserved info with flag 1 or 2, and return takes the first with
        // flag 3; a direction with no match is skipped and its slots stay null.
        for (roundTrip in RoundTrip.values()) {
            val reservedInfo =
                totalInformation.reservedInfoList?.firstOrNull { info ->
                    if (roundTrip == RoundTrip.OUTWARD) {
                        info.reservedInfoFlg == 1 || info.reservedInfoFlg == 2
                    } else {
                        info.reservedInfoFlg == 3
                    }
                }
            reservedInfo?.let { info ->
                if (info.reservedInfoFlg == 2 || info.reservedInfoFlg == 3) {
                    // For example, an outward entry with flag 1 and no return entry leaves
                    // modified false, so price and oldPrice both end up null.
                    modified = true
                }

                // wayType は往路が1、復路が2
                val priceNewList = totalInformation.priceNewList?.priceList?.firstOrNull { priceNewList ->
                    priceNewList.wayType == (if (roundTrip == RoundTrip.OUTWARD) 1 else 2)
                }

                // A direction that has reserved info but no price entry with the matching wayType
                // makes this !! throw.
                val date = priceNewList!!.depDate

                // The IC flag comes from the completion info, using the 1st field for outward and
                // the 2nd for return; a null completion list passes null to fromValue.
                val icFlag = when (roundTrip) {
                    RoundTrip.OUTWARD -> TicketType.fromValue(reservedCompleteInfoList?._1stIcFlg)
                    RoundTrip.RETURN -> TicketType.fromValue(reservedCompleteInfoList?._2ndIcFlg)
                    else -> null
                }

                // A missing trip number becomes an empty string; the display flag decides whether
                // it is shown.
                val businessNumber = BusinessNumber.create(
                    info.businessTripNoDisplayFlg.isNonZero(),
                    info.businessTripNo ?: ""
                )

                val ticketCd = info.ticketCd
                // Looks up the product by the current language code and ticket code; productName
                // stays null when nothing is found.
                val product = databaseManager.findProduct(
                    LocalizeLanguageManager.getLocalizeLanguage().languageCode, ticketCd
                )
                val productName = product?.name

                val isNonReservedSeat = StringUtil.isNonReservedSeat(ticketCd)

                val transitDetails: List<ReserveTransitDetail> =
                    parseReservedTrainDetail(messageRepository, info, true)

                // Stores this direction's legs in the field, which the local variable of the same
                // name shadows inside this block.
                this.transitDetails[roundTrip.code] = transitDetails

                // A leg with neither arrival nor departure time leaves the times unset. Only the
                // first leg is checked, and transitDetails[0] throws if parseReservedTrainDetail
                // returns an empty list.
                val isTimeUnset = transitDetails[0].arrivalTime == null && transitDetails[0].departureTime == null

                val departureStation: StationCode = if (isTimeUnset) {
                    StationCode.fromCode(info.go1stDepStCode)
                } else {
                    transitDetails[0].departureStation
                }
                // With the times unset, the arrival station comes from the raw codes chosen by
                // trainNum: 1 uses the first train's arrival, 2 the second's, and any other value
                // the third's. Otherwise it is the last leg's arrival station.
                val arrivalStation: StationCode = if (isTimeUnset) {
                    if (info.trainNum == 1) StationCode.fromCode(info.go1stArvStCode)
                    else StationCode.fromCode(if (info.trainNum == 2) info.go2ndArvStCode else info.go3rdArvStCode)
                } else {
                    transitDetails[transitDetails.size - 1].arrivalStation
                }
                // With the times unset, both departure and arrival time stay null rather than using
                // the first or last leg.
                val arrivalTime: Time? = if (isTimeUnset) {
                    null
                } else {
                    transitDetails[transitDetails.size - 1].arrivalTime
                }
                val departureTime: Time? = if (isTimeUnset) {
                    null
                } else {
                    transitDetails[0].departureTime
                }

                // Parsed from the same depDate that is also kept as the raw date for
                // ReserveContentsInfo.
                val departureOn = DateUtil.parseDate(priceNewList.depDate)
                val adultNum = priceNewList.adultNum
                val childNum = priceNewList.childNum
                val ticket = Ticket(icFlag)

                val passenger = Passenger(adultNum, childNum)
                val detail = ReserveDetail(
                    0,
                    departureOn,
                    ticket,
                    departureStation,
                    arrivalStation,
                    productName,
                    isNonReservedSeat,
                    departureTime,
                    arrivalTime,
                    passenger,
                    businessNumber,
                    isTimeUnset,
                    travelFlg,
                    note = info.seatDecisionDate
                )
                // The new wayPoint is used only when it is non-null and isNonZero() is true,
                // otherwise 0; for example 500 gives wayPoint 500 with the display flag on.
                val outDiscountDisplay = priceNewList.wayPoint.isNonZero()
                var inDiscountDisplay = false
                var inDiscount = 0

                val wayPoint = if (outDiscountDisplay && priceNewList.wayPoint != null
                ) {
                    priceNewList.wayPoint!!
                } else {
                    0
                }

                // Attached to the contents info on every page type; the card number is masked
                // before it is stored.
                val newCreditCard = if (priceNewList.creditCompanyDisplayFlg
                        .isNonZero()
                ) {
                    CreditCard(
                        priceNewList.creditCompany,
                        priceNewList.creditNo.maskCardNumber()
                    )
                } else {
                    null
                }

                // On modify pages the old price entry for this direction must exist or the !!
                // throws; its wayPoint becomes the in-discount, and both old and new cards go into
                // the per-direction card lists.
                if (isRswp240Page()) {
                    val priceOldList = totalInformation.priceOldList?.priceList?.firstOrNull { priceOldList ->
                        priceOldList.wayType == (if (roundTrip == RoundTrip.OUTWARD) 1 else 2)
                    }!!
                    if (priceOldList.wayPoint.isNonZero()) {
                        inDiscount = priceOldList.wayPoint!!
                        inDiscountDisplay = true
                    }
                    if (priceOldList.creditCompanyDisplayFlg.isNonZero()) {
                        oldCreditCards[roundTrip.code] = CreditCard(
                            priceOldList.creditCompany,
                            priceOldList.creditNo.maskCardNumber()
                        )
                    }
                    if (priceNewList.creditCompanyDisplayFlg.isNonZero()) {
                        newCreditCards[roundTrip.code] = CreditCard(
                            priceNewList.creditCompany,
                            priceNewList.creditNo.maskCardNumber()
                        )
                    }
                }

                // Looked up again here as a nullable value, so Subtotal also receives the old
                // entry on non-RSWP240 pages when one exists.
                val priceOldList = totalInformation.priceOldList?.priceList?.firstOrNull { priceOldList ->
                    priceOldList.wayType == (if (roundTrip == RoundTrip.OUTWARD) 1 else 2)
                }

                val subtotal = Subtotal.fromPriceLists(isRswp240Page(), priceNewList, priceOldList)
                // Outside RSWP240 pages inDiscount stays 0 and its display flag false, so only the
                // new wayPoint is shown.
                val pointValue = ReservePoint(wayPoint, inDiscount, outDiscountDisplay, inDiscountDisplay)

                contentsInfoListField[roundTrip.code] =
                    ReserveContentsInfo(date, transitDetails, detail, subtotal, pointValue, newCreditCard)

            }
        }

        // The screen-wide point totals use subsPoint and the old list's totalPoint, each replaced
        // by 0 when isNonZero() is false; the display flags come from isNonZero() on the same
        // values.
        val subsPoint = if (totalInformation.subsPoint.isNonZero()) totalInformation.subsPoint else 0
        val totalPoint =
            if (totalInformation.priceOldList?.totalPoint.isNonZero()) totalInformation.priceOldList?.totalPoint else 0

        point = ReservePoint(subsPoint!!, totalPoint!!, subsPoint.isNonZero(), totalPoint.isNonZero())

        val priceNew = totalInformation.priceNewList

        val priceOld = totalInformation.priceOldList

        // The new total needs modified plus all three new fares; if any fare is null, price is
        // null rather than partly filled.
        price = if (modified && priceNew != null && priceNew.totalFare != null && priceNew.totalAdultFare != null && priceNew.totalChildFare != null) {
            Price(basePrice = priceNew.totalFare!!, adultPrice = priceNew.totalAdultFare!!, childPrice = priceNew.totalChildFare!!)
        } else {
            null
        }

        // oldPrice needs both the per-entry modified flag and isRswp240Page(), along with all three old
        // fares.
        oldPrice = if (modified && isRswp240Page() && priceOld != null && priceOld.totalFare != null && priceOld.totalAdultFare != null && priceOld.totalChildFare != null) {
            Price(basePrice = priceOld.totalFare!!, adultPrice = priceOld.totalAdultFare!!, childPrice = priceOld.totalChildFare!!)
        } else {
            null
        }

        // The fee amount is read only when the flag is set, so the !! below runs on a value that
        // isNonZero() accepted.
        cancelFeeFlag = totalInformation.cancelFee.isNonZero()

        cancelFee = if (cancelFeeFlag) totalInformation.cancelFee!! else 0

        threeDSecure = totalInformation._3dsecureFlg.isNonZero()

        attentionMessage = messageRepository.buildLocalizeMessage(totalInformation.attentionAgreementMessage)
        // The attention text is nullable and checked with isNullOrEmpty, while the order-info text
        // is checked with isNotEmpty; anyMessage is true when either check passes.
        attentionPresent = !(totalInformation.attentionAgreementMessage.isNullOrEmpty())
        orderInfoMessage = messageRepository.buildLocalizeMessage(totalInformation.orderInfoMessage)
        orderInfoPresent = totalInformation.orderInfoMessage.isNotEmpty()
        anyMessage    = !totalInformation.attentionAgreementMessage.isNullOrEmpty() || totalInformation.orderInfoMessage.isNotEmpty()
        // Never true on card-purchase pages, whatever the response flag says.
        backEquipSelect = !isCardPage && totalInformation.backEquipselectDisplayFlg.isNonZero()

        val transactionResult = response.inquireTransactionResult
        // Null when the response has no transaction result or no search conditions.
        boardingTime = transactionResult?.searchConditionList?.searchTime
        // Null means no transaction result, while an empty list means a result without a search
        // list.
        trainListResultsField = if (transactionResult != null) {
            buildTrainListResults(transactionResult)
        } else {
            null
        }
    }

    /**
     * Each entry wraps the parsed trains with the discount flag, a fixed Action(null), both
     * boolean flags false and the transfer guide joined into one string.
     */
    private fun buildTrainListResult(
        searchList: InquireTransactionResult.SearchList,
        index: Int
    ): TrainListResult {
        val discountFlg = searchList.discountFlg.isNonZero()
        val selectedTrain = parseTrainList(searchList)
        val transferGuideMessage = messageRepository.buildLocalizeMessage(searchList.transferGuideMessage)

        return TrainListResult(
            selectedTrain,
            discountFlg,
            Action(null),
            false,
            transferGuideMessage.getJoinedString(),
            false
        )
    }

    /**
     * The legs are read the same way as on the train list screens.
     */
    private fun parseTrainList(searchList: InquireTransactionResult.SearchList): List<Train> =
        with(BaseReserveSelectScreen(page!!, messageRepository)) { searchList.createTrainList() }

    /**
     * Builds one TrainListResult per search entry, in order.
     */
    private fun buildTrainListResults(transactionResult: InquireTransactionResult): List<TrainListResult> {
        val searchList = transactionResult.searchList ?: return listOf()

        return searchList.mapIndexed { index, search ->
            buildTrainListResult(search, index)
        }
    }


    /**
     * Localizes the base screen first, then each filled direction slot and each train result; null
     * slots are skipped.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)

        contentsInfoListField.forEach { it?.localize(converter) }

        trainListResultsField?.forEach { it.localize(converter) }
    }

    /**
     * Picks one of four continue requests from the page kind: modify or new, and card-purchase or
     * not.
     */
    fun getNextAction(): Action = if (isRswp240Page()) {
        if (isCardPage) {
            Action(ModifyReserveApiRequest("RSWP240A212", "RSWP240AIDA075"))
        } else {
            Action(ModifyReserveApiRequest("RSWP240A206", "RSWP240AIDA033"))
        }
    } else {
        if (isCardPage) {
            Action(NewReserveApiRequest("RSWP200A111", "RSWP200AIDA055"))
        } else {
            Action(NewReserveApiRequest("RSWP200A105", "RSWP200AIDA019"))
        }
    }

    /**
     * Modify pages build a ModifyReserveApiRequest and other pages a NewReserveApiRequest.
     * SMART_EX credentials use a different action id and send the security code only when
     * threeDSecure is set, otherwise an empty string. The agreement argument is used only for a
     * new reservation with SMART_EX; every other path sends "1" when anyMessage is true. For
     * example, a new reservation with SMART_EX, agreement null and an order-info message sends
     * agreementFlg "1".
     */
    fun createSubmitAction(
        credentialType: CredentialType,
        securityCode: String,
        agreement: String?
    ): Action {
        val isModifyReserve = isRswp240Page()

        return if (isModifyReserve) {
            val request = if (credentialType == CredentialType.SMART_EX) {
                ModifyReserveApiRequest("RSWP240A206", "RSWP240AIDA031").apply {
                    sc01 = if (threeDSecure) securityCode else ""
                }
            } else {
                ModifyReserveApiRequest("RSWP240A206", "RSWP240AIDA030")
            }
            request.apply {
                // Applied after the credential-specific setup, so both modify requests carry the
                // flag.
                this.agreementFlg = if (anyMessage) "1" else "0"
            }
            Action(request)
        } else {
            val request = if (credentialType == CredentialType.SMART_EX) {
                NewReserveApiRequest("RSWP200A105", "RSWP200AIDA017").apply {
                    this.setSc01(if (threeDSecure) securityCode else "")
                    this.agreementFlg = agreement ?: if (anyMessage) "1" else "0"
                }
            } else {
                NewReserveApiRequest("RSWP200A105", "RSWP200AIDA016").apply {
                    this.agreementFlg = if (anyMessage) "1" else "0"
                }
            }
            Action(request)
        }
    }

    /**
     * Builds the same shapes as createSubmitAction, but uses the card-purchase page ids that
     * isCardPage checks, with their own action ids.
     */
    fun createAltSubmitAction(
        credentialType: CredentialType,
        securityCode: String,
        agreement: String?
    ): Action {
        val isModifyReserve = isRswp240Page()

        return if (isModifyReserve) {
            val request = if (credentialType == CredentialType.SMART_EX) {
                // Like the non-card path, sc01 is the security code only when 3-D Secure is
                // required.
                ModifyReserveApiRequest("RSWP240A212", "RSWP240AIDA227").apply {
                    sc01 = if (threeDSecure) securityCode else ""
                }
            } else {
                ModifyReserveApiRequest("RSWP240A212", "RSWP240AIDA226")
            }
            request.apply {
                // As in the other branches, the flag is "1" when any attention or order-info
                // message exists.
                this.agreementFlg = if (anyMessage) "1" else "0"
            }
            Action(request)
        } else {
            val request = if (credentialType == CredentialType.SMART_EX) {
                // A non-null agreement argument is sent as given and overrides the anyMessage
                // default.
                NewReserveApiRequest("RSWP200A111", "RSWP200AIDA218").apply {
                    this.setSc01(if (threeDSecure) securityCode else "")
                    this.agreementFlg = agreement ?: if (anyMessage) "1" else "0"
                }
            } else {
                NewReserveApiRequest("RSWP200A111", "RSWP200AIDA217").apply {
                    this.agreementFlg = if (anyMessage) "1" else "0"
                }
            }
            Action(request)
        }
    }
}
