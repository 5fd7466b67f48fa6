/*
 * Serializable model for the purchase-history list, combining the search limits from a
 * HistoryTransitionScreen with the results of a PurchaseHistoryListScreen. Caption and the six
 * counts are fixed at construction. updateFrom replaces the date range, overflow flag, messages,
 * flags and details from a newer list screen and returns the same instance. filterDetailList picks
 * the details to show for one reserved number.
 */
package jp.co.jalrelin.exreserve.viewmodel.history

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.screen.history.HistoryTransitionScreen
import jp.co.jalrelin.exreserve.screen.history.PurchaseHistoryListScreen

/**
 * 購入履歴一覧画面用データモデル
 */
class PurchaseHistoryViewModel(transitionScreen: HistoryTransitionScreen,
                               historyListScreen: PurchaseHistoryListScreen) :
        Serializable {
    val caption: Caption
    val totalCount: Int
    val pendingCount: Int
    val cancelledCount: Int
    val completedCount: Int
    val reservedCount: Int
    val changedCount: Int
    var fromDate: Date
        private set
    var toDate: Date
        private set
    var hasMore: Boolean
        private set
    var headerMessage: LocalizeMessage
        private set
    var footerMessage: LocalizeMessage
        private set
    var canCancel: Boolean
        private set
    var canChange: Boolean
        private set
    var historyDetails: List<HistoryDetail>
        private set

    init {
        caption = historyListScreen.caption
        // These six counts are filled from the transition screen's searchable start and end year,
        // month and day, in that order.
        totalCount = transitionScreen.searchableFromYear
        pendingCount = transitionScreen.searchableFromMonth
        cancelledCount = transitionScreen.searchableFromDay
        completedCount = transitionScreen.searchableToYear
        reservedCount = transitionScreen.searchableToMonth
        changedCount = transitionScreen.searchableToDay
        fromDate = historyListScreen.searchStartDate
        toDate = historyListScreen.searchEndDate
        hasMore = historyListScreen.listCountOverFlag
        headerMessage = historyListScreen.listCountOverFlagMessage
        footerMessage = historyListScreen.zeroMessage
        canCancel = historyListScreen.familyCardFlag
        canChange = historyListScreen.historyTypeFlag
        historyDetails = historyListScreen.historyDetails
    }

    /**
     * Caption and counts are not touched here, so they keep the values from the first screens.
     */
    fun updateFrom(screen: PurchaseHistoryListScreen): PurchaseHistoryViewModel {
        fromDate = screen.searchStartDate
        toDate = screen.searchEndDate
        hasMore = screen.listCountOverFlag
        headerMessage = screen.listCountOverFlagMessage
        footerMessage = screen.zeroMessage
        canCancel = screen.familyCardFlag
        historyDetails = screen.historyDetails
        canChange = screen.historyTypeFlag
        return this
    }

    // 表示対象の明細がなければ予約番号の最初の明細を返す
    fun filterDetailList(reservedNumber: String): List<HistoryDetail> {
        val sequence = historyDetails.asSequence()
                .filter { detail -> reservedNumber == detail.reservedNumber }
        // At least one detail must match reservedNumber; otherwise first throws
        // NoSuchElementException.
        val defaultItem = sequence.first()
        // The lazy sequence is filtered again from the start, e.g. matches [A not visible, B
        // visible, C visible] give [B, C], while only non-visible matches give [A].
        return sequence
                .filter { historyDetail -> historyDetail.receiptDispType.isVisible }
                .ifEmpty { sequenceOf(defaultItem) }
                .toList()
    }
}
