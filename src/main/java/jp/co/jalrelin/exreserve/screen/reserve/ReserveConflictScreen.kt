/*
 * Builds the screen shown when a new or modified reservation overlaps an existing booking or a
 * round trip, using the duplexCheckResult of a NewReserveApiResponse. The init block reads the
 * reserved-duplex and round-trip-duplex flags and turns each "<br>"-separated message string into
 * localized messages. For a reserved duplex it also summarizes the existing booking as a
 * ProductInfo. create turns the user's choice into the next Action, using modify-reserve requests
 * on RSWP240 pages and new-reserve requests otherwise. Parser builds the screen from a parsed page
 * with the default database manager.
 */
package jp.co.jalrelin.exreserve.screen.reserve

import java.util.Date

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Time
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.request.NewReserveApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.NewReserveApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.DuplexCheckResult
import jp.co.jalrelin.exreserve.realm.DatabaseManager
import jp.co.jalrelin.exreserve.realm.DatabaseManagerImpl
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.ProductInfo

class ReserveConflictScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository,
    databaseManager: DatabaseManager = DatabaseManagerImpl()
) : NormalScreen(page, localizeMessageRepository) {

    val productInfo: ProductInfo?
    var reservedDuplexMessages = listOf<LocalizeMessage>()
        private set
    var roundTripDuplexMessages = listOf<LocalizeMessage>()
        private set

    val otherDuplexNum: Int
    val hasReservedDuplex: Boolean
    val hasRoundTripDuplex: Boolean

    override fun requiresReauth(): Boolean = true

    /**
     * On RSWP240 pages isRoundTripDuplex is not consulted: a reserved duplex wins, and otherwise
     * isContinue picks between the two remaining event codes. On other pages the order is reserved
     * duplex, then round-trip duplex, then isContinue, so passing both flags as true yields the
     * reserved-duplex request.
     */
    fun create(isReservedDuplex: Boolean, isRoundTripDuplex: Boolean, isContinue: Boolean): Action {
        return if (isRswp240Page()) {
            if (isReservedDuplex) {
                Action(ModifyReserveApiRequest("RSWP240A813", "RSWP240AIDA822"))
            } else {
                Action(
                    ModifyReserveApiRequest(
                        "RSWP240A813",
                        if (isContinue) "RSWP240AIDA073" else "RSWP240AIDA806"
                    )
                )
            }
        } else {
            if (isReservedDuplex) {
                Action(NewReserveApiRequest("RSWP200A813", "RSWP200AIDA822"))
            } else if (isRoundTripDuplex){
                Action(NewReserveApiRequest("RSWP200A813", "RSWP200AIDA302"))
            } else {
                Action(
                    NewReserveApiRequest(
                        "RSWP200A813",
                        if (isContinue) "RSWP200AIDA053" else "RSWP200AIDA806"
                    )
                )
            }
        }
    }

    init {
        // Any other response type, or a missing duplexCheckResult, makes construction fail with a
        // RuntimeException.
        val totalInformation = (page.response as? NewReserveApiResponse)?.duplexCheckResult ?: throw RuntimeException()

        hasReservedDuplex = totalInformation.reservedDuplexFlg.isNonZero()

        val reservedDuplexInfo = totalInformation.reservedDuplexInfo
        // If the flag is set but reservedDuplexInfo is null, control reaches the else branch, so
        // productInfo is null and otherDuplexNum is 0 while hasReservedDuplex stays true.
        if (hasReservedDuplex && reservedDuplexInfo != null) {
            // 予約済み重複乗車内容
            val departureTime = Time.parseHHmm(reservedDuplexInfo.goDepTime1)

            // 重複予約メッセージ
            if (reservedDuplexInfo.reservedDuplexStr.isNotEmpty()) {
                reservedDuplexMessages = reservedDuplexInfo.reservedDuplexStr
                    .split("<br>")
                    .map { localizeMessageRepository.buildLocalizeMessage(it) }
            }

            // reserveNo is normalized through Int: "000123" becomes "123", and a non-numeric value
            // such as "AB" becomes "0". productName is null when no product matches the current
            // language code and ticketCd.
            productInfo = ProductInfo(
                reserveNo = (reservedDuplexInfo.reservedNo.toIntOrNull() ?: 0).toString(),
                issueDate = null,
                boardingDate = DateUtil.parseDate(reservedDuplexInfo.goDate),
                departureTime = departureTime,
                departureStation = StationCode.fromCode(reservedDuplexInfo.goDepSt1),
                arrivalStation = StationCode.fromCode(reservedDuplexInfo.goArvSt1),
                productName = databaseManager
                    .findProduct(
                        LocalizeLanguageManager.getLocalizeLanguage().languageCode,
                        reservedDuplexInfo.ticketCd
                    )?.let {
                        it.name
                    },
                isNonReservedSeat = StringUtil.isNonReservedSeat(reservedDuplexInfo.ticketCd)
            )

            otherDuplexNum = reservedDuplexInfo.otherDuplexNum
        } else {
            productInfo = null
            otherDuplexNum = 0
        }

        hasRoundTripDuplex = totalInformation.roundTripDuplexFlg.isNonZero()
        if (hasRoundTripDuplex) {
            // Messages are set only when roundTripDuplexInfo and its string are both present;
            // otherwise the empty default remains even though hasRoundTripDuplex is true.
            totalInformation.roundTripDuplexInfo?.roundTripDuplexStr?.let {
                roundTripDuplexMessages = it
                    .split("<br>")
                    .map { message -> localizeMessageRepository.buildLocalizeMessage(message) }
            }
        }
    }

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return ReserveConflictScreen(page, localizeMessageRepository)
        }
    }
}
