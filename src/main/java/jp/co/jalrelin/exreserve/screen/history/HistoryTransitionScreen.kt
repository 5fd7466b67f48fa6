/*
 * Builds a screen from a history API response by reading the purchase-history searchable date
 * range and splitting both ends into integer year, month and day fields. It also builds an action
 * that requests the history transition with every date field left empty. The nested Parser only
 * constructs this screen from a parsed page. Construction throws if the response is not a
 * HistoryApiResponse or carries no search condition info.
 */
package jp.co.jalrelin.exreserve.screen.history

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.HistoryApiRequest
import jp.co.jalrelin.exreserve.model.retrofit.response.HistoryApiResponse
import jp.co.jalrelin.exreserve.model.retrofit.response.parameter.HistorySearchConditionInfo
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class HistoryTransitionScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    val searchableFromYear: Int
    val searchableFromMonth: Int
    val searchableFromDay: Int
    val searchableToYear: Int
    val searchableToMonth: Int
    val searchableToDay: Int

    init {
        val info: HistorySearchConditionInfo? =
            (page.response as HistoryApiResponse).historySearchConditionInfo
        // require throws IllegalArgumentException with this message when info is null, and
        // smart-casts info to non-null for the reads below.
        require(info != null) { "historySearchConditionInfo is null" }

        // Dates are given as yyyyMMdd
        val dateFrom = info.kounyurirekiSearchableDateFrom
        // Each date must be at least eight digit characters, or substring or toInt throws during
        // construction; leading zeros are dropped, so a month slice of "03" becomes 3.
        searchableFromYear = dateFrom.substring(0, 4).toInt()
        searchableFromMonth = dateFrom.substring(4, 6).toInt()
        searchableFromDay = dateFrom.substring(6, 8).toInt()

        val dateTo = info.kounyurirekiSearchableDateTo
        searchableToYear = dateTo.substring(0, 4).toInt()
        searchableToMonth = dateTo.substring(4, 6).toInt()
        searchableToDay = dateTo.substring(6, 8).toInt()
    }

    fun createHistoryTransitionAction(): Action {
        val transitionRequest = HistoryApiRequest("RSWP360A103", "RSWP360AIDA001")
        // All four date parts are sent as empty strings, unlike the date search on the purchase
        // list screen, which passes caller-supplied values.
        transitionRequest.setStartYearMonth("")
        transitionRequest.setStartDay("")
        transitionRequest.setEndYearMonth("")
        transitionRequest.setEndDay("")
        return Action(transitionRequest)
    }

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): Screen {
            return HistoryTransitionScreen(page, localizeMessageRepository)
        }
    }
}
