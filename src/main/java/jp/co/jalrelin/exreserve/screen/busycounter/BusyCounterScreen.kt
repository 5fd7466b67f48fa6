/*
 * Builds the busy-counter screen state from an API response and the requests it can send. The init
 * block takes the counter data from either an AuthApiResponse or a SignUpApiResponse and turns it
 * into a CounterInfo, and construction fails when there is none. The refresh and back actions each
 * wrap an AuthApiRequest that shares its first argument and differs only in the second.
 */
package jp.co.jalrelin.exreserve.screen.busycounter

import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.CounterInfo
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.AuthApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.SignUpApiResponse
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

class BusyCounterScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(
    page,
    localizeMessageRepository
) {

    class Parser : ScreenParser() {

        /**
         * Only constructs the screen, so the IllegalArgumentException thrown in init for missing
         * counter data surfaces from parse.
         */
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return BusyCounterScreen(page, localizeMessageRepository)
        }
    }

    // 窓口混雑状況ヘッダ情報（APIから取得）
    val counterInfo: CounterInfo

    init {
        val response = page.response
        // Any other response type maps to null, so it fails the same requireNotNull check as a
        // response whose counter is missing.
        val counter = when (response) {
            is AuthApiResponse -> response.counter
            is SignUpApiResponse -> response.counter
            else -> null
        }
        requireNotNull(counter) { "counterInfo is null" }
        counterInfo = CounterInfo(
            count = counter.waitingTime,
            open = counter.oneMonthReserveDispFlg.isNonZero(),
            // 利用可能日はカンマ区切りの日付文字列
            availableDateList = if (counter.availableDate.isEmpty()) {
                // The empty case is checked before splitting because splitting an empty string
                // yields one empty element, which would then go to DateUtil.parseDate. A string
                // with two comma-separated entries gives a two-element list, and each entry is
                // parsed separately.
                emptyList()
            } else {
                counter.availableDate.split(",").map { DateUtil.parseDate(it) }
            }
        )
    }

    /**
     * 更新
     */
    fun createRefreshAction(): Action {
        return Action(
            AuthApiRequest("RSWP100A801", "RSWP100AIDA803")
        )
    }

    /**
     * 戻る
     */
    fun createBackAction(): Action {
        return Action(
            AuthApiRequest("RSWP100A801", "RSWP100AIDA802")
        )
    }
}
