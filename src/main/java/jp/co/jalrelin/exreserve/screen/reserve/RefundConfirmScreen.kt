/*
 * Builds the refund-confirmation screen model from a ModifyReserveApiResponse and supplies the
 * actions that continue the flow. Construction reads totalInformation, sets the overall refund and
 * point totals, and fills up to two per-leg RefundContentsInfo entries. Each entry combines a
 * reserved entry picked by its flag, the price entry with the matching wayType, a product name
 * from the DatabaseManager, and transit details from the base class. After construction, localize
 * updates the base screen and each leg's content. getConfirmAction and getCredentialAction are
 * independent of the parsed data and return fixed ModifyReserveApiRequest actions.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.refund.Refund
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil

class RefundConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    databaseManager: DatabaseManager = DatabaseManagerImpl(),
) : BaseReserveInformationScreen(page, localizeMessageRepository) {

    /**
     * The databaseManager argument is left out, so parsed screens always use DatabaseManagerImpl.
     */
    class Parser : ScreenParser() {

        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RefundConfirmScreen(page, localizeMessageRepository)
        }
    }

    val refundPoint: RefundPoint
    val refund: Refund

    /**
     * Slot RoundTrip.code holds that leg's content, or null when no reserved entry matched or the
     * lists were absent.
     */
    val refundContents = mutableListOf<RefundContentsInfo?>(null, null)

    /**
     * Is set when the outward entry has flag 2 or the return entry has flag 3, and only init
     * writes it.
     */
    var partialFlag = false
        private set

    init {
        // Any other response type fails this cast with ClassCastException.
        val modifyReserveApiResponse = page.response as ModifyReserveApiResponse

        // Without totalInformation, construction fails with IllegalArgumentException.
        val totalInformation = modifyReserveApiResponse.totalInformation
            ?: throw IllegalArgumentException("totalInformation is null")

        refundPoint = RefundPoint(totalInformation.subsPoint)
        // Null total fare and cancel fee default to 0 in the overall Refund.
        refund = Refund(
            totalInformation.priceOldList?.totalFare ?: 0,
            totalInformation.receiptAmount,
            totalInformation.cancelFee ?: 0
        )

        // Both lists must be present for any leg to be filled, and each RoundTrip value is handled
        // independently.
        if (totalInformation.reservedInfoList != null && totalInformation.priceOldList != null) RoundTrip.values().forEach { roundTrip ->
            // if reserved exists.
            val reservedInfo =
                totalInformation.reservedInfoList?.firstOrNull { info ->
                    when (roundTrip) {
                        RoundTrip.OUTWARD -> {
                            // Outward accepts flag 1 or 2, and return accepts only flag 3. Entries
                            // with other flags are never picked, and a leg without a match skips
                            // to the next value.
                            info.reservedInfoFlg == 1 || info.reservedInfoFlg == 2
                        }
                        RoundTrip.RETURN -> {
                            info.reservedInfoFlg == 3
                        }
                    }
                } ?: return@forEach

            val reservationNumber = when (roundTrip) {
                RoundTrip.OUTWARD -> {
                    // Each leg reads its own reservation number, using 0 when the number or its
                    // list is absent.
                    totalInformation.reservedCompleteInfoList?._1stReservedNum?.toInt() ?: 0
                }
                RoundTrip.RETURN -> {
                    totalInformation.reservedCompleteInfoList?._2ndReservedNum?.toInt() ?: 0
                }
            }

            // For example, a response holding outward flag 1 and return flag 3 fills both slots,
            // and partialFlag ends up true because of the return leg.
            if (reservedInfo.reservedInfoFlg == 2 || reservedInfo.reservedInfoFlg == 3) {
                partialFlag = true
            }

            // Takes the first price entry whose wayType is 1 for outward or 2 for return. An
            // absent entry makes price!! throw NullPointerException.
            val price = totalInformation.priceOldList!!.priceList?.firstOrNull {
                it.wayType == when (roundTrip) {
                    RoundTrip.OUTWARD -> 1
                    RoundTrip.RETURN -> 2
                }
            }

            // refund
            val departureDate = DateUtil.parseDate(price!!.depDate)
            // Looks up the product name in the current language, which can be null when ticketCd
            // has no product.
            val productName = databaseManager.findProduct(
                LocalizeLanguageManager.getLocalizeLanguage().languageCode,
                reservedInfo.ticketCd
            )?.name
            val isNonReservedSeat = StringUtil.isNonReservedSeat(reservedInfo.ticketCd)
            val adultPassengerNum = price.adultNum
            val childPassengerNum = price.childNum
            val fareAmount = price.wayFare
            val cancelFee = price.cancelFee
            val refundAmount = price.refundMoney
            // A null businessTripNo becomes an empty string, and display depends on
            // businessTripNoDisplayFlg being non-zero.
            val businessNumber = BusinessNumber.create(
                reservedInfo.businessTripNoDisplayFlg.isNonZero(),
                reservedInfo.businessTripNo ?: ""
            )
            // Free boarding requires exactly one train whose first equipment class code is
            // EquipmentCode.FREE.
            val isFreeBoarding =
                reservedInfo.trainNum == 1 && EquipmentCode.FREE.code == reservedInfo.go1stEquipmentClassCode

            val listTransitDetailInfo =
                parseReservedTrainDetail(localizeMessageRepository, reservedInfo, false)

            val departureStationCode: StationCode
            val departureTime: Time?
            val arrivalStationCode: StationCode
            val arrivalTime: Time?

            if (!isFreeBoarding) {
                // Non-free trips take departure from the first transit entry and arrival from the
                // last; an empty list throws IndexOutOfBoundsException.
                departureStationCode = listTransitDetailInfo[0].departureStation
                departureTime = listTransitDetailInfo[0].departureTime
                arrivalStationCode =
                    listTransitDetailInfo[listTransitDetailInfo.size - 1].arrivalStation
                arrivalTime =
                    listTransitDetailInfo[listTransitDetailInfo.size - 1].arrivalTime
            } else {
                // A free-boarding leg takes its stations from the reserved entry's first-train
                // codes, and it has no times.
                departureStationCode = StationCode.fromCode(reservedInfo.go1stDepStCode)
                arrivalStationCode = StationCode.fromCode(reservedInfo.go1stArvStCode)
                departureTime = null
                arrivalTime = null
            }

            val creditCompany = price.creditCompany
            val displayCreditCardFlag = price.creditCompanyDisplayFlg.isNonZero()
            // The screen keeps only the masked card number.
            val creditCardNumber = price.creditNo.maskCardNumber()
            // Points default to 0 when wayPoint is null.
            val point = price.wayPoint ?: 0

            // roundTrip.code must be 0 or 1 to index the two-slot list. fareAmount!! throws
            // NullPointerException if wayFare is absent.
            refundContents[roundTrip.code] = RefundContentsInfo(
                ReserveDetail(
                    reservationNumber,
                    departureDate,
                    null,
                    departureStationCode,
                    arrivalStationCode,
                    productName,
                    isNonReservedSeat,
                    departureTime,
                    arrivalTime,
                    Passenger(adultPassengerNum, childPassengerNum),
                    businessNumber,
                    isFreeBoarding
                ),
                listTransitDetailInfo,
                Refund(fareAmount!!, refundAmount, cancelFee),
                point,
                creditCardNumber = creditCardNumber,
                creditCompany = creditCompany,
                isCreditCardDisplayed = displayCreditCardFlag
            )
        }
    }

    /**
     * Runs the base localization before each non-null leg's content.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        refundContents.forEach {
            it?.localize(converter)
        }
    }

    /**
     * Returns a fixed ModifyReserveApiRequest wrapped in an Action built with true as its second
     * argument.
     */
    fun getConfirmAction(): Action {
        val request = ModifyReserveApiRequest(
            "RSWP250A102",
            "RSWP250AIDA044",
        )
        return Action(request, true)
    }

    /**
     * Both branches send the same first identifier and differ only in the second: one value for
     * CredentialType.SMART_EX and another for every other type. Unlike getConfirmAction, both
     * Actions use the one-argument constructor.
     */
    fun getCredentialAction(credentialType: CredentialType): Action {
        return if (credentialType == CredentialType.SMART_EX) {
            Action(
                ModifyReserveApiRequest(
                    "RSWP250A102",
                    "RSWP250AIDA046",
                )
            )
        } else {
            Action(
                ModifyReserveApiRequest(
                    "RSWP250A102",
                    "RSWP250AIDA045",
                )
            )
        }
    }
}
