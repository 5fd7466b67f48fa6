/*
 * Serializable holder of a count, a busy flag and dates, fixed at construction.
 */
package jp.co.jalrelin.exreserve.viewmodel.busycounter

import java.io.Serializable
import java.util.Date

/**
 * ビジー状態表示画面用データモデル
 */
class BusyCounterViewModel(val count: Int, val busy: Boolean, dateList: List<Date>) :
        Serializable {
    val dates: List<Date>

    init {
        dates = dateList
    }
}
