/*
 * Builds a list screen of change-history entries from a HistoryApiResponse and creates the request
 * that opens one entry. The init block casts the response and maps each usageHistoryList item to a
 * ChangeHistory. buildChangeAction reads no screen state: it packs the given register date and
 * time into a HistoryApiRequest wrapped in an Action.
 */
package jp.co.jalrelin.exreserve.screen.history

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.history.ChangeHistory
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.UsageHistoryInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser
import jp.co.jalrelin.exreserve.util.DateUtil

class ChangeHistoryListScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen =
            ChangeHistoryListScreen(page, localizeMessageRepository)
    }

    /** 変更履歴リスト */
    val changeHistories: List<ChangeHistory>

    init {
        // The cast throws if the response is not a HistoryApiResponse. A missing usageHistoryInfo
        // or list gives an empty changeHistories instead of an error.
        changeHistories = buildChangeHistories((page.response as HistoryApiResponse).usageHistoryInfo?.usageHistoryList)
    }

    /**
     * useDate is parsed into a Calendar and converted to a Date for display. registDate and
     * registTime are kept as raw strings, the same form buildChangeAction takes as arguments.
     */
    private fun buildChangeHistories(list: List<UsageHistoryInfo.UsageHistoryList>?) = list.orEmpty().map {
            ChangeHistory(
                reservedNumber = it.reservedNum,
                usedDate = DateUtil.parseCalendar(it.useDate).time,
                amount = it.useFareS,
                registerDate = it.registDate,
                registerTime = it.registTime
            )
        }.toList()

    override fun requiresReauth(): Boolean {
        return true
    }

    fun buildChangeAction(registerDate: String, registerTime: String): Action {
        // The two fixed identifier strings are passed as they are, so only the date and time vary
        // from entry to entry.
        val request = HistoryApiRequest("RSWP360A104", "RSWP360AIDA004").apply {
            this.registerDate = registerDate
            this.registerTime = registerTime
        }
        return Action(request)
    }
}
