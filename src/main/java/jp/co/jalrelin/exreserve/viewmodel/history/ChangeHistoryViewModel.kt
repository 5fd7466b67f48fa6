/*
 * Serializable model for the change-history list, copying the caption and change histories from
 * the list screen once at construction.
 */
package jp.co.jalrelin.exreserve.viewmodel.history

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.Caption
import jp.co.jalrelin.exreserve.model.history.ChangeHistory
import jp.co.jalrelin.exreserve.screen.history.ChangeHistoryListScreen

/**
 * 利用（変更）履歴一覧画面用データモデル
 */
class ChangeHistoryViewModel(screen: ChangeHistoryListScreen) : Serializable {
    val caption: Caption
    val histories: List<ChangeHistory>

    init {
        caption = screen.caption
        histories = screen.changeHistories
    }
}
