/*
 * Holds one date choice with its request string and its today, holiday, selectable and available
 * flags, and renders a locale-aware label. formatLabel picks a resource pattern by the holiday
 * flag and appends a today suffix only in Japanese. It then formats the stored Date with
 * SimpleDateFormat in the current localize language's locale. toCalendar parses the request string
 * instead of the stored Date.
 */
package jp.co.jalrelin.exreserve.model.form

import android.content.Context
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager
import jp.co.jalrelin.exreserve.util.DateUtil

/**
 * 日付選択アイテムクラス
 *
 * @property requestValue リクエストに使用する文字列
 * @property date 年月日
 * @property isWithToday 当日
 * @property isHoliday 休日
 * @property isSelectable 選択可能
 * @property isAvailable 利用可能
 */
class DateItem(
    val requestValue: String,
    private val date: Date,
    private val isWithToday: Boolean,
    private val isHoliday: Boolean,
    private val isSelectable: Boolean,
    private val isAvailable: Boolean,
) : Serializable {

    /**
     * 個別文字列用に特化したformatLabel
     *
     * @param formatStr 日付フォーマット文字列
     * @return [formatStr]でフォーマットされた日付の文字列
     */
    private fun formatDate(formatStr: String, localizeLanguage: LocalizeLanguage): String {
        // A new formatter is built per call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared.
        val simpleDateFormat = SimpleDateFormat(formatStr, localizeLanguage.locale)
        return simpleDateFormat.format(date)
    }

    fun getIsWithToday(): Boolean = isWithToday

    fun getIsHoliday(): Boolean = isHoliday

    fun getIsSelectable(): Boolean = isSelectable

    fun getIsAvailable(): Boolean = isAvailable

    /**
     * 日付値をCalendar型で取得する。
     *
     * @return [Calendar] インスタンス
     */
    fun toCalendar(): Calendar {
        // Parses requestValue rather than date, so the two must represent the same day.
        return DateUtil.parseCalendar(requestValue)
    }

    /**
     * 表示ラベルを取得する
     *
     * @return ラベル文字列
     */
    fun formatLabel(context: Context): String {
        val localizeLanguage = LocalizeLanguageManager.getLocalizeLanguage()
        val holidayFormatDate = context.getString(R.string.format_with_date_and_week)
        val holidayWeekFormatString = context.getString(R.string.format_with_holiday_and_week)
        // Only Japanese gets the today suffix, and every other language gets an empty one.
        val today = when (localizeLanguage) {
            LocalizeLanguage.JAPANESE -> context.getString(R.string.search_today)
            else -> ""
        }
        val format = if (isHoliday) holidayWeekFormatString else holidayFormatDate
        // The suffix is joined to the pattern itself, so any letters in it must be quoted pattern
        // literals.
        return if (getIsWithToday()) this.formatDate(format + today, localizeLanguage)
        else this.formatDate(format, localizeLanguage)
    }

}
