/*
 * Turns a reservation-list API response into ReserveTicket objects and picks the ticket to show
 * first. The constructor casts the page response and maps each reserved entry to a ticket through
 * toReserveTickets, which builds the train legs with toSections. It stores that list together with
 * the response's record time. localize passes a converter to every ticket, and findLatestTicket
 * chooses the nearest unused ticket using the system date and time. The two build methods make the
 * request actions for the list and for one indexed reservation.
 */
package jp.co.jalrelin.exreserve.screen.reservationlist

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.DelayTrainFlag
import jp.co.jalrelin.exreserve.model.enums.FinalizingStatus
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.reservationlist.ReserveTicket
import jp.co.jalrelin.exreserve.model.reservationlist.Section
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketState
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketType
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.ModifyReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.YuugakuTicketInformation
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

class ReserveListScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    /**
     * Overrides the base to always return true for this screen.
     */
    override fun requiresReauth() = true

    /**
     * Filled once in init, in response order, and empty when the response has no list.
     */
    private val reservedTickets: List<ReserveTicket>
    /**
     * Copied as-is from the response, and not parsed or checked here.
     */
    private val recordTime: String

    init {
        // A response of another type throws ClassCastException, and a null ticket block throws
        // IllegalArgumentException, so the screen is never built without both fields set.
        val response = page.response as ModifyReserveApiResponse
        val yuugakuTicketInformation = response.yuugakuTicketInformation

        if (yuugakuTicketInformation == null) {
            throw IllegalArgumentException("yuugakuTicketInformation is null")
        } else {
            val list = yuugakuTicketInformation.reservedInfoList
            this.reservedTickets = toReserveTickets(list)
            this.recordTime = yuugakuTicketInformation.recordTime
        }
    }

    /**
     * Maps each entry one to one in response order, and a null list yields an empty list rather
     * than an error.
     */
    private fun toReserveTickets(list: List<YuugakuTicketInformation.ReservedInfoList>?): List<ReserveTicket> {
        return list?.map { reservedInfo ->
            val sections = this.toSections(reservedInfo)

            // isTravel goes through isNonZero, but isSpecialDiscountTransferChange and isSaleDelay
            // are true only for exactly 1, so a value of 2 gives false. The per-leg flags, the
            // first departure time and the train count are also copied raw for later use, such as
            // the time ordering in findLatestTicket.
            ReserveTicket(
                reserveNumber = reservedInfo.reservedNoS,
                ticketState = TicketState.fromStateName(reservedInfo.icStatusS),
                pairReserveNumber = reservedInfo.pairedReservedNoS,
                depDate = DateUtil.parseDate(reservedInfo.goDateS),
                ticketType = TicketType.Companion.fromValue(reservedInfo.sendResultFlg),
                isTravel = reservedInfo.travelFlg.isNonZero(),
                sectionList = sections,
                isSpecialDiscountTransferChange = reservedInfo.specialDiscountTransferChangeFlg == 1,
                isSaleDelay = reservedInfo.delayFlg == 1,
                finalizingStatus = FinalizingStatus.fromCode(reservedInfo.reservedPeriod),
                departedFlg1 = reservedInfo.departedFlg1,
                suspendedFlg1 = reservedInfo.suspendedFlg1,
                go1stDelayFlg = reservedInfo.go1stDelayFlg,
                departedFlg2 = reservedInfo.departedFlg2,
                suspendedFlg2 = reservedInfo.suspendedFlg2,
                go2ndDelayFlg = reservedInfo.go2ndDelayFlg,
                departedFlg3 = reservedInfo.departedFlg3,
                suspendedFlg3 = reservedInfo.suspendedFlg3,
                go3rdDelayFlg = reservedInfo.go3rdDelayFlg,
                goDepTime1S = reservedInfo.goDepTime1S,
                goNumberOfTrain = reservedInfo.goNumberOfTrain,
                userId = reservedInfo.userId
            )
        } ?: emptyList()
    }

    /**
     * Builds one Section per train leg and chooses the case by goNumberOfTrain, so any count other
     * than 1, 2 or 3 returns an empty list. Legs are added from the last to the first, so a
     * three-train trip gives the list leg 3, leg 2, leg 1.
     */
    private fun toSections(reservedInfo: YuugakuTicketInformation.ReservedInfoList): List<Section> {
        val sections = mutableListOf<Section>()
        when (reservedInfo.goNumberOfTrain) {
            // One train gives only the first leg, built from the 1S and 1st fields.
            1 -> {
                sections.add(
                    Section(
                        departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt1S),
                        arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt1S),
                        departureTime = Time.parseHHmm(reservedInfo.goDepTime1S),
                        arrivalTime = Time.parseHHmm(reservedInfo.goArvTime1S),
                        depAttentionDispFlg = reservedInfo.depAttentionDispFlg1,
                        arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg1,
                        predictionDepartureTime = Time.parseHHmm(reservedInfo.go1stPredictionDepTime),
                        predictionArrivalTime = Time.parseHHmm(reservedInfo.go1stPredictionArvTime),
                        undecideDepTime = Time.parseHHmm(reservedInfo.go1stUndecideDepTime),
                        delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go1stDelayFlg)
                    )
                )
            }

            2 -> {
                // The second leg is added only when both its departure and arrival station codes
                // are non-empty; otherwise the result holds just the first leg.
                if (reservedInfo.goDepSt2S.isNotEmpty()
                    && reservedInfo.goArvSt2S.isNotEmpty()
                ) {
                    sections.add(
                        Section(
                            departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt2S),
                            arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt2S),
                            departureTime = Time.parseHHmm(reservedInfo.goDepTime2S),
                            arrivalTime = Time.parseHHmm(reservedInfo.goArvTime2S),
                            depAttentionDispFlg = reservedInfo.depAttentionDispFlg2,
                            arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg2,
                            predictionDepartureTime = Time.parseHHmm(reservedInfo.go2ndPredictionDepTime),
                            predictionArrivalTime = Time.parseHHmm(reservedInfo.go2ndPredictionArvTime),
                            undecideDepTime = Time.parseHHmm(reservedInfo.go2ndUndecideDepTime),
                            delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go2ndDelayFlg)
                        )
                    )
                }
                // The first leg is always added, whatever the check above decided.
                sections.add(
                    Section(
                        departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt1S),
                        arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt1S),
                        departureTime = Time.parseHHmm(reservedInfo.goDepTime1S),
                        arrivalTime = Time.parseHHmm(reservedInfo.goArvTime1S),
                        depAttentionDispFlg = reservedInfo.depAttentionDispFlg1,
                        arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg1,
                        predictionDepartureTime = Time.parseHHmm(reservedInfo.go1stPredictionDepTime),
                        predictionArrivalTime = Time.parseHHmm(reservedInfo.go1stPredictionArvTime),
                        undecideDepTime = Time.parseHHmm(reservedInfo.go1stUndecideDepTime),
                        delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go1stDelayFlg)
                    )
                )
            }

            3 -> {
                // Each later leg is checked on its own, so a missing third leg with a present
                // second leg gives leg 2 then leg 1, and with both missing only leg 1 remains.
                if (reservedInfo.goDepSt3S.isNotEmpty()
                    && reservedInfo.goArvSt3S.isNotEmpty()
                ) {
                    sections.add(
                        Section(
                            departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt3S),
                            arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt3S),
                            departureTime = Time.parseHHmm(reservedInfo.go3rdDepTime),
                            arrivalTime = Time.parseHHmm(reservedInfo.go3rdArvTime),
                            depAttentionDispFlg = reservedInfo.depAttentionDispFlg3,
                            arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg3,
                            predictionDepartureTime = Time.parseHHmm(reservedInfo.go3rdPredictionDepTime),
                            predictionArrivalTime = Time.parseHHmm(reservedInfo.go3rdPredictionArvTime),
                            undecideDepTime = Time.parseHHmm(reservedInfo.go3rdUndecideDepTime),
                            delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go3rdDelayFlg)
                        )
                    )
                }
                if (reservedInfo.goDepSt2S.isNotEmpty()
                    && reservedInfo.goArvSt2S.isNotEmpty()
                ) {
                    sections.add(
                        Section(
                            departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt2S),
                            arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt2S),
                            departureTime = Time.parseHHmm(reservedInfo.goDepTime2S),
                            arrivalTime = Time.parseHHmm(reservedInfo.goArvTime2S),
                            depAttentionDispFlg = reservedInfo.depAttentionDispFlg2,
                            arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg2,
                            predictionDepartureTime = Time.parseHHmm(reservedInfo.go2ndPredictionDepTime),
                            predictionArrivalTime = Time.parseHHmm(reservedInfo.go2ndPredictionArvTime),
                            undecideDepTime = Time.parseHHmm(reservedInfo.go2ndUndecideDepTime),
                            delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go2ndDelayFlg)
                        )
                    )
                }
                sections.add(
                    Section(
                        departureStation = StationCode.Companion.fromCode(reservedInfo.goDepSt1S),
                        arrivalStation = StationCode.Companion.fromCode(reservedInfo.goArvSt1S),
                        departureTime = Time.parseHHmm(reservedInfo.goDepTime1S),
                        arrivalTime = Time.parseHHmm(reservedInfo.goArvTime1S),
                        depAttentionDispFlg = reservedInfo.depAttentionDispFlg1,
                        arvAttentionDispFlg = reservedInfo.arvAttentionDispFlg1,
                        predictionDepartureTime = Time.parseHHmm(reservedInfo.go1stPredictionDepTime),
                        predictionArrivalTime = Time.parseHHmm(reservedInfo.go1stPredictionArvTime),
                        undecideDepTime = Time.parseHHmm(reservedInfo.go1stUndecideDepTime),
                        delayTrainFlag = DelayTrainFlag.Companion.fromCode(reservedInfo.go1stDelayFlg)
                    )
                )
            }
        }
        // Returns a new list on each call, exposed to callers as a read-only List.
        return sections
    }

    /**
     * Passes the converter to each ticket in list order. With no tickets nothing changes, and
     * recordTime is never touched.
     */
    override fun localize(converter: LocalizeConverter) {
        reservedTickets.forEach {
            it.localize(converter)
        }
    }

    /**
     * Both request builders share the first code and differ in the second, and neither reads this
     * screen's state.
     */
    fun buildAction(): Action {
        val request = ModifyReserveApiRequest(
            "RSWP230A102",
            "RSWP230AIDA022"
        )

        return Action(request)
    }

    fun buildActionWithNumber(reservationIndex: Int): Action {
        val request = ModifyReserveApiRequest(
            "RSWP230A102",
            "RSWP230AIDA002"
        ).apply {
            // The index is sent as its decimal text, so 2 becomes "2", and no range check is done
            // here.
            setReservationIndex(reservationIndex.toString())
        }

        return Action(request)
    }

    /**
     * Returns the list built in init, which may be empty but is never null.
     */
    fun getReservedTickets() = reservedTickets

    fun getRecordTime() = recordTime

    // 搭乗日の判定に使う日付(システム日付)
    val targetDate: String? get() = getSystemDate()

    /**
     * Returns the unused ticket that departs soonest, or null when there is none. The system date
     * and time must both be non-empty, or IllegalArgumentException is thrown, even before the
     * empty-list check.
     */
    fun findLatestTicket(): ReserveTicket? {
        val systemDate = getSystemDate()
        if (systemDate == null || systemDate.isEmpty()) {
            throw IllegalArgumentException("SystemDate is null")
        }

        val systemTime = getSystemTime()
        if (systemTime == null || systemTime.isEmpty()) {
            throw IllegalArgumentException("SystemDate is null")
        }

        val list = reservedTickets
        // With no tickets there is nothing to pick.
        if (list.isEmpty()) {
            return null
        }

        // 乗車券が未使用のもののみ取得
        val filteredTickets = list.asSequence()
            .filter {
                // Drops any state other than UN_USED, whatever fromStateName produced.
                it.ticketState == TicketState.UN_USED
            }
            // 発車日が現在日以降の場合のみ取得
            .filter {
                // The comparison is inclusive, so tickets dated on the system date are kept and
                // only earlier dates drop out.
                DateUtil.parseDate(systemDate) <= it.depDate
            }
            // 発車日,受付番号順でソート
            .sortedWith(
                compareBy<ReserveTicket>({ it.depDate }, { it.reserveNumber })
            )
            // 全要素get
            .toList()

        // Null when no ticket is both UN_USED and dated today or later.
        if (filteredTickets.isEmpty()) {
            return null
        }

        // 一番近い発車日
        val soonestDeparture = filteredTickets.first().depDate
        // 一番発車日が近い予約乗車券リスト
        val soonestDepartureTickets = filteredTickets.filter {
            it.depDate == soonestDeparture
        }

        // 一番発車日が近い予約乗車券が一つのみの場合
        if (soonestDepartureTickets.size == 1) {
            // A lone ticket on that date is returned without the time sort.
            return soonestDepartureTickets.first()

        } else {
            // 発車時間,受付番号順でソート
            return soonestDepartureTickets.asSequence()
                .sortedWith(
                    compareBy<ReserveTicket>(
                        { if (it.goDepTime1S.isNotEmpty()) it.goDepTime1S.toInt() else Int.MAX_VALUE },
                        { it.reserveNumber }
                    )
                ).firstOrNull()
            // 一番発車時間が一番近い予約乗車券リストから受付番号が一番若いもの返却
        }
    }

    /**
     * Builds a new screen for each parse, and the constructor's exceptions for a wrong or
     * incomplete response pass straight to the caller.
     */
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return ReserveListScreen(page, localizeMessageRepository)
        }
    }
}
