package jp.co.jalrelin.exreserve.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.jalrelin.exreserve.extension.formatDate

/**
 * Dates from the reservation server are day strings in "yyyyMMdd" form; times of day are "H:mm"
 * (as Time.formatHourMinute writes them) and push dates are "yyyyMMddHHmmss". Output is formatted
 * through Date.formatDate, so month and day names are English whatever the device locale.
 */
object DateUtil {

    private const val DAY_FORMAT = "yyyyMMdd"
    private const val DATE_TIME_FORMAT = "yyyyMMddHHmmss"

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe. Non-lenient
     * parsing makes an impossible day, such as a 30th of February, throw ParseException instead of
     * rolling into March. Parsing uses the device's time zone.
     */
    private fun parser(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).apply { isLenient = false }

    /** Parses a "yyyyMMdd" day string; throws ParseException for any other form. */
    fun parseDate(value: String): Date = parser(DAY_FORMAT).parse(value)!!

    /**
     * This and toDate are the same as parseDate.
     */
    fun parse(value: String): Date = parseDate(value)

    fun toDate(value: String): Date = parseDate(value)

    /** Parses a "yyyyMMddHHmmss" date and time. */
    fun parseDateTime(value: String): Date = parser(DATE_TIME_FORMAT).parse(value)!!

    /**
     * Midnight of the day in the device's time zone. toCalendar(value) is the same.
     */
    fun parseCalendar(value: String): Calendar = Calendar.getInstance().apply { time = parseDate(value) }

    fun toCalendar(value: String): Calendar = parseCalendar(value)

    /**
     * The day at the given "H:mm" time, or at midnight when the time is null.
     */
    fun toCalendar(day: String, time: String?): Calendar {
        if (time == null) return parseCalendar(day)
        // Day and time are parsed together as "yyyyMMdd H:mm", e.g. a day with "9:05". A time out
        // of range, such as "25:00", throws rather than rolling over.
        return Calendar.getInstance().apply { this.time = parser("$DAY_FORMAT H:mm").parse("$day $time")!! }
    }

    /**
     * The day after the given "yyyyMMdd" day, in the same form: an all-day entry ends at the start
     * of the next day.
     */
    fun adjustDateString(day: String): String =
        format(DAY_FORMAT, parseCalendar(day).apply { add(Calendar.DATE, 1) }.time)

    fun format(pattern: String, date: Date): String = date.formatDate(pattern)

    /**
     * This, formatWithWeek and formatWithText only pass the pattern through, so any weekday text
     * has to come from the pattern itself.
     */
    fun formatDate(pattern: String, date: Date): String = format(pattern, date)

    fun formatWithWeek(pattern: String, date: Date): String = format(pattern, date)

    /** Reformats a "yyyyMMdd" day string with the pattern. */
    fun formatDateString(pattern: String, day: String): String = format(pattern, parseDate(day))

    fun formatWithText(pattern: String, day: String): String = formatDateString(pattern, day)
}
