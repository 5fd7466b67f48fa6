/*
 * Builds the refund-complete screen model from a ModifyReserveApiResponse. The init block reads
 * totalInformation once and sets the overall refund and point totals. It then walks each RoundTrip
 * value and fills one slot of refundContents for every leg it finds. Each leg joins four sources:
 * a reservedInfoList entry, the matching priceOldList price entry, a product name looked up
 * through the DatabaseManager, and transit details parsed by the base class. Every field is
 * settled when construction ends, and localize should be called afterwards to localize the base
 * screen and each filled leg.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.extension.maskCardNumber
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.BusinessNumber
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.refund.Refund
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.model.refund.RefundPoint
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil

class RefundCompleteScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    databaseManager: DatabaseManager = DatabaseManagerImpl(),
) : BaseReserveInformationScreen(page, localizeMessageRepository) {

    /**
     * Always builds the screen with the default DatabaseManagerImpl, because no databaseManager
     * argument is passed.
     */
    class Parser : ScreenParser() {

        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return RefundCompleteScreen(page, localizeMessageRepository)
        }
    }

    val refundPoint: RefundPoint
    val refund: Refund

    /**
     * Has two slots indexed by RoundTrip.code. A slot stays null when that leg has no matching
     * reserved entry, or when the loop in init is skipped.
     */
    val refundContents = mutableListOf<RefundContentsInfo?>(null, null)

    /**
     * Becomes true once any picked reserved entry has flag 2 or 3, and only init writes it.
     */
    var partialFlag = false
        private set

    init {
        // A response of any other type throws ClassCastException here.
        val modifyReserveApiResponse = page.response as ModifyReserveApiResponse

        val totalInformation = modifyReserveApiResponse.totalInformation
            ?: throw IllegalArgumentException("totalInformation is null")

        refundPoint = RefundPoint(totalInformation.subsPoint)
        // A missing total fare or cancel fee counts as 0, so a response without priceOldList still
        // yields a Refund.
        refund = Refund(
            totalInformation.priceOldList?.totalFare ?: 0,
            totalInformation.receiptAmount,
            totalInformation.cancelFee ?: 0
        )

        // If either list is missing, the loop is skipped, leaving refundContents as [null, null]
        // and partialFlag false.
        if (totalInformation.reservedInfoList != null && totalInformation.priceOldList != null) RoundTrip.values().forEach { roundTrip ->
            // if reserved exists.
            val reservedInfo =
                totalInformation.reservedInfoList?.firstOrNull { info ->
                    when (roundTrip) {
                        RoundTrip.OUTWARD -> {
                            // Outward takes the first entry with flag 1 or 2, and return takes the
                            // first with flag 3. For example, a list holding only a flag-2 entry
                            // fills the outward slot, sets partialFlag and leaves the return slot
                            // null.
                            info.reservedInfoFlg == 1 || info.reservedInfoFlg == 2
                        }
                        RoundTrip.RETURN -> {
                            info.reservedInfoFlg == 3
                        }
                    }
                } ?: return@forEach

            val reservationNumber = when (roundTrip) {
                RoundTrip.OUTWARD -> {
                    // A missing reservedCompleteInfoList or a missing number gives reservation
                    // number 0.
                    totalInformation.reservedCompleteInfoList?._1stReservedNum?.toInt() ?: 0
                }
                RoundTrip.RETURN -> {
                    totalInformation.reservedCompleteInfoList?._2ndReservedNum?.toInt() ?: 0
                }
            }

            if (reservedInfo.reservedInfoFlg == 2 || reservedInfo.reservedInfoFlg == 3) {
                partialFlag = true
            }

            // Picks the price entry whose wayType matches the leg: 1 for outward, 2 for return. If
            // there is none, price!! below throws NullPointerException.
            val price = totalInformation.priceOldList!!.priceList?.firstOrNull {
                it.wayType == when (roundTrip) {
                    RoundTrip.OUTWARD -> 1
                    RoundTrip.RETURN -> 2
                }
            }

            // refund
            val departureDate = DateUtil.parseDate(price!!.depDate)
            // Looks the product up in the local database in the current display language. The name
            // is null when no product matches ticketCd.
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
            // A null businessTripNo is passed as an empty string, and whether the number is shown
            // follows from businessTripNoDisplayFlg being non-zero.
            val businessNumber = BusinessNumber.create(
                reservedInfo.businessTripNoDisplayFlg.isNonZero(),
                reservedInfo.businessTripNo ?: ""
            )
            // A leg counts as free boarding when it is a single train whose first equipment class
            // code equals EquipmentCode.FREE.
            val isFreeBoarding =
                reservedInfo.trainNum == 1 && EquipmentCode.FREE.code == reservedInfo.go1stEquipmentClassCode

            val listTransitDetailInfo =
                parseReservedTrainDetail(localizeMessageRepository, reservedInfo, false)

            val departureStationCode: StationCode
            val departureTime: Time?
            val arrivalStationCode: StationCode
            val arrivalTime: Time?

            if (!isFreeBoarding) {
                // Stations and times come from the first and last transit entries; this assumes
                // the list is non-empty.
                departureStationCode = listTransitDetailInfo[0].departureStation
                departureTime = listTransitDetailInfo[0].departureTime
                arrivalStationCode =
                    listTransitDetailInfo[listTransitDetailInfo.size - 1].arrivalStation
                arrivalTime =
                    listTransitDetailInfo[listTransitDetailInfo.size - 1].arrivalTime
            } else {
                // Free-boarding legs read their stations from the first-train codes and leave both
                // times null.
                departureStationCode = StationCode.fromCode(reservedInfo.go1stDepStCode)
                arrivalStationCode = StationCode.fromCode(reservedInfo.go1stArvStCode)
                departureTime = null
                arrivalTime = null
            }

            val creditCompany = price.creditCompany
            val displayCreditCardFlag = price.creditCompanyDisplayFlg.isNonZero()
            // Only the masked card number is kept in the screen model.
            val creditCardNumber = price.creditNo.maskCardNumber()
            // A missing wayPoint counts as 0 points.
            val point = price.wayPoint ?: 0

            // Overwrites this leg's slot, so roundTrip.code must be 0 or 1, the only indices of
            // the two-slot list. fareAmount!! throws NullPointerException when the price entry has
            // no wayFare.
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
     * Localizes the base screen first, then each filled leg, and skips null slots.
     */
    override fun localize(converter: LocalizeConverter) {
        super.localize(converter)
        refundContents.forEach {
            it?.localize(converter)
        }
    }
}
