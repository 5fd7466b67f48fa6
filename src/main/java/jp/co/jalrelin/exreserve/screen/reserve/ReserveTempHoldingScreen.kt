/*
 * Builds the temporary-hold screen for a round trip from the totalInformation of either a
 * new-reserve or a modify-reserve response. The init block derives one ReserveTempHoldingInfo per
 * direction through createHoldingInfo. That method matches a reserved entry to a price entry and
 * hands the reserved entry to parseReservedTrainDetail to get the train list. localize extends the
 * base conversion to the trains of both directions. The action builders send modify-reserve
 * requests on RSWP240 pages and new-reserve requests otherwise, except create, which always sends
 * a modify-reserve request that also sets goMyTicket.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import jp.co.jalrelin.exreserve.exception.UnknownScreenFlowException
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Passenger
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservation.ReserveTempHoldingInfo
import jp.co.jalrelin.exreserve.model.reservation.ReserveTicketType
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.TotalInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * 予約仮保留画面
 */
class ReserveTempHoldingScreen(
    page: ParsedPage,
    private val localizeMessageRepository: LocalizeMessageRepository
) : BaseReserveInformationScreen(page, localizeMessageRepository) {

    val forwardHoldingInfo: ReserveTempHoldingInfo?
    val backwardHoldingInfo: ReserveTempHoldingInfo?

    val nextBtnDisplayed: Boolean
    val roundTripCautionMessage: LocalizeMessage

    /**
     * This block must stay above the isOneWay initializer, which reads backwardHoldingInfo;
     * isOneWay is true only on non-RSWP240 pages where no backward reserved entry was found.
     */
    init {
        // Only NewReserveApiResponse and ModifyReserveApiResponse are accepted; any other
        // response, or a null totalInformation, throws IllegalArgumentException from the
        // constructor.
        val totalInformation = when (val response = page.response) {
            is NewReserveApiResponse -> response.totalInformation
            is ModifyReserveApiResponse -> response.totalInformation
            else -> null
        } ?: throw IllegalArgumentException("totalInformation is null")

        // Either direction can come back null when no matching reserved entry exists, but a
        // matching reserved entry without price data throws instead.
        forwardHoldingInfo = createHoldingInfo(totalInformation, ReserveTicketType.ROUND_TRIP_FORWARD)
        backwardHoldingInfo = createHoldingInfo(totalInformation, ReserveTicketType.ROUND_TRIP_BACKWARD)

        nextBtnDisplayed = totalInformation.nextBtnDispFlg.isNonZero()
        roundTripCautionMessage = localizeMessageRepository.buildLocalizeMessage(totalInformation.roundTripCautionMessage)
    }

    // 片道切符フラグ
    val isOneWay = !isRswp240Page() && backwardHoldingInfo == null

    /**
     * Direction is encoded by numbers: forward looks for reservedInfoFlg 2 and price wayType 1,
     * and backward looks for reservedInfoFlg 3 and wayType 2. A null reservedInfoList or no match
     * returns null before any price lookup.
     */
    private fun createHoldingInfo(totalInformation: TotalInformation, type: ReserveTicketType): ReserveTempHoldingInfo? {
        val forForward = type == ReserveTicketType.ROUND_TRIP_FORWARD

        val reservedInfo = totalInformation.reservedInfoList
            ?.find { it.reservedInfoFlg == if (forForward) 2 else 3 } ?: return null

        // 新料金を優先し、なければ旧料金を使う
        val y04_0_2 = run {
            // The new price list is searched first. The old list is consulted only when the new
            // list is null or lacks this direction, and if both fail the IllegalArgumentException
            // names the direction.
            val data = totalInformation.priceNewList?.priceList
                ?.find { it.wayType == if (forForward) 1 else 2 }
            // 乗車日
            // おとな人数
            // こども人数
            data?.let {
                // The Triple holds boarding date, adult count and child count, which are read
                // below as first, second and third.
                Triple(
                    data.depDate,
                    data.adultNum,
                    data.childNum
                )
            }
        } ?: run {
            val data = totalInformation.priceOldList?.priceList
                ?.find { it.wayType == if (forForward) 1 else 2 }
            // 乗車日
            // おとな人数
            // こども人数
            data?.let {
                Triple(
                    data.depDate,
                    data.adultNum,
                    data.childNum
                )
            }
        } ?: throw IllegalArgumentException("Y04_0_2 and Y04_0_3 not found. forForward=$forForward")

        val trainList = parseReservedTrainDetail(
            localizeMessageRepository,
            reservedInfo,
            true,
            true,
            true
        )

        // boardingDate comes from the price entry's depDate, not from the reserved entry.
        return ReserveTempHoldingInfo(
            boardingDate = DateUtil.parseDate(y04_0_2.first),
            passenger = Passenger(
                adultPersonCount = y04_0_2.second,
                childPersonCount = y04_0_2.third
            ),
            trainList = trainList,
            trainChangeCheckDisplayed = reservedInfo.changeBtnDisplayFlg.isNonZero()
        )
    }

    override fun localize(converter: LocalizeConverter) {

        // Base localization runs first, then each train in both directions; a null direction is
        // skipped.
        super.localize(converter)

        forwardHoldingInfo?.trainList?.forEach {
            it.localize(converter)
        }

        backwardHoldingInfo?.trainList?.forEach {
            it.localize(converter)
        }
    }

    fun create(): Action {
        return Action(ModifyReserveApiRequest("RSWP240A100", "RSWP240AIDA231"), goMyTicket = true)
    }

    /**
     * Any ticket type other than the two round-trip directions throws UnknownScreenFlowException
     * on either kind of page.
     */
    fun createRoundTripAction(ticketType: ReserveTicketType): Action {
        return if (isRswp240Page()) {
            when (ticketType) {
                ReserveTicketType.ROUND_TRIP_FORWARD -> Action(ModifyReserveApiRequest(
                    "RSWP240A100",
                    "RSWP240AIDA229"
                ))
                ReserveTicketType.ROUND_TRIP_BACKWARD -> Action(ModifyReserveApiRequest(
                    "RSWP240A100",
                    "RSWP240AIDA230"
                ))
                else -> throw UnknownScreenFlowException("this screen is for round trip only. $ticketType")
            }
        } else {
            when (ticketType) {
                ReserveTicketType.ROUND_TRIP_FORWARD -> Action(NewReserveApiRequest(
                    "RSWP200A100",
                    "RSWP200AIDA220"
                ))
                ReserveTicketType.ROUND_TRIP_BACKWARD -> Action(NewReserveApiRequest(
                    "RSWP200A100",
                    "RSWP200AIDA221"
                ))
                else -> throw UnknownScreenFlowException("this screen is for round trip only. $ticketType")
            }
        }
    }

    fun createNextAction(): Action {
        return if (isRswp240Page()) {
            Action(ModifyReserveApiRequest("RSWP240A100", "RSWP240AIDA228"))
        } else {
            Action(NewReserveApiRequest("RSWP200A100", "RSWP200AIDA219"))
        }
    }

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ReserveTempHoldingScreen(page, localizeMessageRepository)
        }
    }
}
