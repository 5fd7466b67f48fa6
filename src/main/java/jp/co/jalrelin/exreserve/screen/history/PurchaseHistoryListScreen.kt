/*
 * Turns a purchase-history API response into screen state: the search date range, over-limit and
 * zero-result messages, a family card flag and a list of HistoryDetail entries. During
 * construction, createHistoryDetails maps each response item, calling createHistory for its
 * summary and createReceiptTransitDetails for its per-leg receipt rows. localize first runs the
 * base screen conversion and then converts every detail. Two action builders send requests under
 * the same first identifier to search by a date range or open one reservation's detail.
 */
package jp.co.jalrelin.exreserve.screen.history

import java.util.Date
import jp.co.jalrelin.exreserve.extension.isNullOrZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.ReceiptTransitDetail
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.ReceiptDispType
import jp.co.jalrelin.exreserve.model.history.History
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketClassCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TrainCode
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.PurchaseHistoryInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

class PurchaseHistoryListScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    val searchStartDate: Date
    val searchEndDate: Date
    val listCountOverFlag: Boolean
    val listCountOverFlagMessage: LocalizeMessage
    val zeroMessage: LocalizeMessage
    val familyCardFlag: Boolean
    val historyDetails: List<HistoryDetail>
    val historyTypeFlag: Boolean

    init {
        val info = (page.response as HistoryApiResponse).purchaseHistoryInfo
        // Throws IllegalArgumentException if the response has no purchase history info, and
        // smart-casts info for the reads below.
        requireNotNull(info) { "purchaseHistoryInfo is null" }

        searchStartDate = DateUtil.parseDate(info.searchStartYearMonthDay)
        searchEndDate = DateUtil.parseDate(info.searchEndYearMonthDay)
        // Only a value of exactly 1 sets the flag; any other value gives false, and familyCardFlag
        // follows the same rule.
        listCountOverFlag = info.buyhistoryListCntOverFlg == 1
        listCountOverFlagMessage = localizeMessageRepository.buildLocalizeMessage(info.buyhistoryListCntOverDisp)
        zeroMessage = localizeMessageRepository.buildLocalizeMessage(info.zeroMessage)
        familyCardFlag = info.familyCardFlg == 1
        historyDetails = createHistoryDetails(info.purchaseHistoryInfoList, localizeMessageRepository)
        historyTypeFlag = info.purchaseHistoryTypeFlg.isNullOrZero()
    }

    /**
     * Always true, so this screen asks for reauthentication regardless of its content.
     */
    override fun requiresReauth(): Boolean = true

    override fun localize(converter: LocalizeConverter) {
        // The base screen is converted before the details, so shared messages are localized first.
        super.localize(converter)
        historyDetails.forEach { it.localize(converter) }
    }

    /**
     * The four date strings are passed through unchecked; only the second request identifier
     * distinguishes this from the detail request.
     */
    fun createSearchByDateAction(startYearMonth: String, startDay: String, endYearMonth: String, endDay: String): Action {
        val request = HistoryApiRequest("RSWP360A206", "RSWP360AIDA002").apply {
            setStartYearMonth(startYearMonth)
            setStartDay(startDay)
            setEndYearMonth(endYearMonth)
            setEndDay(endDay)
        }
        return Action(request)
    }

    fun createDetailAction(reservedNumber: String): Action {
        // The reserved number is the only parameter set on this request.
        val request = HistoryApiRequest("RSWP360A206", "RSWP360AIDA003").apply {
            setReservedNumber(reservedNumber)
        }
        return Action(request)
    }

    /**
     * A null list is treated as empty, so the screen shows no entries rather than failing.
     */
    private fun createHistoryDetails(
        list: List<PurchaseHistoryInfo.PurchaseHistoryInfoList>?,
        localizeMessageRepository: LocalizeMessageRepository
    ): List<HistoryDetail> = (list ?: emptyList()).map { historyInfoList ->
        HistoryDetail(
            createHistory(historyInfoList),
            localizeMessageRepository.buildLocalizeMessage(historyInfoList.userFlgS),
            historyInfoList.cardNumberS.maskCardNumber(),
            ReceiptDispType.fromValue(historyInfoList.webReceiptTargetFlg),
            historyInfoList.displayDate,
            historyInfoList.amountFare?.let { Price(it) } ?: Price(historyInfoList.useFare),
            historyInfoList.cardCorp,
            historyInfoList.cardNo.let { if (it.isNotEmpty()) it.maskCardNumber() else "" },
            createReceiptTransitDetails(historyInfoList),
            historyInfoList.receiptIndexNumber
        )
    }

    /**
     * The departure station and ticket class come from the first leg and the arrival station from
     * the last. Legs A→B and B→C give departure A and arrival C.
     */
    private fun createHistory(historyInfoList: PurchaseHistoryInfo.PurchaseHistoryInfoList): History {
        val infoList = historyInfoList.receiptInfoList
        val useTypeCode = UseTypeCode.fromValue(historyInfoList.useTypeNameS)
        // An empty use date becomes null instead of being passed to the parser.
        val date = historyInfoList.useDate.let {
            if (it.isNotEmpty()) {
                DateUtil.parseDate(it)
            } else {
                null
            }
        }
        // With no legs, the date, both stations and the class label are all null, even if a use
        // date was present.
        if (infoList.isEmpty()) {
            return History(historyInfoList.reservedNum, historyInfoList.detailDate, useTypeCode, null, null, null, null)
        }

        return History(
            historyInfoList.reservedNum,
            historyInfoList.detailDate,
            useTypeCode,
            date,
            StationCode.fromCode(infoList[0].receiptInfoDepStCode),
            StationCode.fromCode(infoList[infoList.size - 1].receiptInfoArvStCode),
            TicketClassCode.fromCode(infoList[0].receiptInfoTicketClassCode).label
        )
    }

    /**
     * With more than one leg, index 0 is skipped and the rest keep their index as passengerCount.
     * Three entries yield rows 1 and 2, while a single entry yields one row with passengerCount
     * -1.
     */
    private fun createReceiptTransitDetails(historyInfoList: PurchaseHistoryInfo.PurchaseHistoryInfoList): List<ReceiptTransitDetail> =
        mutableListOf<ReceiptTransitDetail>().apply {
            val infoList = historyInfoList.receiptInfoList
            infoList.indices.forEach { index ->
                if (infoList.size > 1 && index == 0) {
                    // Returning to the forEach label acts as a continue for the skipped first
                    // entry.
                    return@forEach
                }

                val transit = infoList[index]
                add(ReceiptTransitDetail(
                    passengerCount = if (index == 0) -1 else index,
                    trainCode = transit.receiptInfoTicketTrainCode.let {
                        // An empty train code yields a null trainCode rather than a display name.
                        if (it.isEmpty()) {
                            null
                        } else {
                            TrainCode.toDisplayName(it, null)
                        }
                    },
                    trainNumber = transit.receiptInfoTicketTrainNo?.toInt() ?: 0,
                    departureDate = DateUtil.parseDate(transit.receiptInfoDepDate),
                    departureStation = StationCode.fromCode(transit.receiptInfoDepStCode),
                    arrivalStation = StationCode.fromCode(transit.receiptInfoArvStCode),
                    purchaseDate = transit.receiptInfoReservedPurchaseDate,
                    price = transit.receiptInfoTrainFare?.let { Price(it) }
                ))
            }
        }

    class Parser : ScreenParser() {
        /**
         * Builds the screen directly, so a null history info or a different response type fails
         * inside the constructor.
         */
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return PurchaseHistoryListScreen(page, localizeMessageRepository)
        }
    }
}
