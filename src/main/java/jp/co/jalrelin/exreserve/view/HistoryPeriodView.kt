/*
 * Pairs two DateSpinnerView widgets as the start and end of a date range. setPeriod gives both
 * spinners the same lower bound, the first millisecond of the minimum day, and the same upper
 * bound, the last millisecond of the maximum day. Whenever either spinner reports a change, the
 * listener gets the whole range: the changed spinner's new values plus the other spinner's current
 * values. Callers pass months as 1 to 12, and the class converts them to and from Calendar's
 * 0-based months.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewHistoryPeriodBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.fragment.dialog.DateSpinnerView
import java.util.Calendar
import java.util.Date

// 期間指定ウィジェット
class HistoryPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    DateSpinnerView.OnDateSpinnerListener {

    private val binding = ViewHistoryPeriodBinding.inflate(LayoutInflater.from(context), this, true)

    // FROM,TO両方のウィジェットを保持
    private val fromSpinner = binding.dateFromSpinner
    private val toSpinner = binding.dateToSpinner

    /**
     * This is null until a listener is set, and spinner changes made before then are not reported.
     */
    private var selectPeriodListener: OnSelectPeriodListener? = null

    /**
     * Both spinners report to this same object, so onDateSpinnerChanged tells them apart by view
     * id.
     */
    init {
        fromSpinner.setTitle(context.getString(R.string.history_from))
        fromSpinner.setOnDateSpinnerListener(this)

        toSpinner.setTitle(context.getString(R.string.history_to))
        toSpinner.setOnDateSpinnerListener(this)
    }

    /**
     * 期間選択イベントリスナー
     */
    interface OnSelectPeriodListener {
        /**
         * 指定された日付期間をリスナーへ通知する.
         * @param fromYear from 年
         * @param fromMonth from 月
         * @param fromDay from日
         * @param toYear to 年
         * @param toMonth to 月
         * @param toDay to日
         */
        fun onPeriodSelected(
            fromYear: Int,
            fromMonth: Int,
            fromDay: Int,
            toYear: Int,
            toMonth: Int,
            toDay: Int
        )
    }

    /**
     * FROM, TOウィジェットの下限日付を設定する.
     *
     * @param year From 年
     * @param month From 月
     * @param day From 日
     */
    private fun applyMinDate(year: Int, month: Int, day: Int) {
        // 月は1引いておく
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, day)
            // 丸め込む時間は最小値にする
            set(Calendar.HOUR_OF_DAY, getMinimum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getMinimum(Calendar.MINUTE))
            set(Calendar.SECOND, getMinimum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getMinimum(Calendar.MILLISECOND))
        }

        // 丸め込み
        val minTime = calendar.timeInMillis
        // The same lower bound is given to both spinners. For example, year 2024, month 4, day 1
        // becomes Calendar month 3 at 00:00:00.000 local time.
        fromSpinner.minDate = minTime
        toSpinner.minDate = minTime
    }

    /**
     * FROM, TOウィジェットの上限日付を設定する.
     *
     * @param year to 年
     * @param month to 月
     * @param day to 日
     */
    private fun applyMaxDate(year: Int, month: Int, day: Int) {
        // 月は1引いておく
        val calendar = Calendar.getInstance().apply {
            set(year, month - 1, day)
            // 丸め込む時間は最大値にする
            set(Calendar.HOUR_OF_DAY, getMaximum(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, getMaximum(Calendar.MINUTE))
            set(Calendar.SECOND, getMaximum(Calendar.SECOND))
            set(Calendar.MILLISECOND, getMaximum(Calendar.MILLISECOND))
        }

        // 丸め込み
        val maxTime = calendar.timeInMillis
        // getMaximum supplies 23, 59, 59 and 999, so the bound covers the whole last day through
        // its final millisecond.
        fromSpinner.maxDate = maxTime
        toSpinner.maxDate = maxTime
    }

    /**
     * The changed side comes from the callback arguments and the other side from that spinner's
     * current properties, so the listener always receives a complete range.
     */
    override fun onDateSpinnerChanged(dateSpinner: View, year: Int, month: Int, day: Int) {
        if (selectPeriodListener != null) {
            // Changes reported by a view with any other id are ignored.
            when (dateSpinner.id) {
                R.id.date_from_spinner -> {
                    selectPeriodListener?.onPeriodSelected(
                        year, month, day, toSpinner.year,
                        toSpinner.month, toSpinner.day
                    )
                }
                R.id.date_to_spinner -> {
                    selectPeriodListener?.onPeriodSelected(
                        fromSpinner.year,
                        fromSpinner.month,
                        fromSpinner.day,
                        year,
                        month,
                        day
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * FROM, TOに設定する期間を指定する.
     * @param minYear From 年
     * @param minMonth From 月
     * @param minDay From 日
     * @param maxYear To 年
     * @param maxMonth To 月
     * @param maxDay To 日
     */
    fun setPeriod(minYear: Int, minMonth: Int, minDay: Int, maxYear: Int, maxMonth: Int, maxDay: Int) {
        val minCalendar = Calendar.getInstance()
        minCalendar.set(minYear, minMonth - 1, minDay)

        val maxCalendar = Calendar.getInstance()
        maxCalendar.set(maxYear, maxMonth - 1, maxDay)

        // From to 共通のカレンダー枠を設定
        this.applyMinDate(minYear, minMonth, minDay)
        // Both bounds apply to both spinners at once, so neither spinner can go outside the
        // period.
        this.applyMaxDate(maxYear, maxMonth, maxDay)
    }

    /**
     * FROM期間の日付を設定する.
     * @param date 期間
     */
    fun setFromSpinnerDate(date: Date) {
        // Calendar.getInstance uses the default time zone, so the day fields reflect local time.
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        // Adding 1 turns Calendar's 0-based month into the 1-to-12 month that setDate receives
        // here.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        fromSpinner.setDate(year, month, day)
    }

    /**
     * TO期間の日付を設定する.
     * @param date 期間
     */
    fun setToSpinnerDate(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        toSpinner.setDate(year, month, day)
    }

    /**
     * 期間選択イベントリスナーを設定する.
     * @param onSelectPeriodListener 期間選択イベントリスナー
     */
    fun setOnSelectPeriodListener(onSelectPeriodListener: OnSelectPeriodListener) {
        // This replaces any previous listener, since only one is kept.
        selectPeriodListener = onSelectPeriodListener
    }
}
