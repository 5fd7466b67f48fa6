/*
 * Turns a VIEW link with ex-prefixed query parameters into a route-search preset and copies its
 * valid parts into a TrainTimeSearchViewModel's search parameter. fromIntent is the only way to
 * build one and keeps most parameters as raw text. applyTo then validates that text against a base
 * calendar taken from the model's date or the current time. It clamps the date to at most one year
 * ahead, snaps the time to five minutes within 06:00-23:55, and writes stations and passenger
 * counts only when they validate.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Calendar
import jp.co.jalrelin.exreserve.extension.isDigitsOnly
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.TrainTimeSearchViewModel

class RouteSearchSiteParameter private constructor(
    val siteId: String,
    private val yearText: String,
    private val monthText: String,
    private val dayText: String,
    private val departureStationCode: String,
    private val arrivalStationCode: String,
    private val adultCount: String,
    private val childCount: String,
    private val departureHour: String,
    private val departureMinute: String,
    private val arrivalHour: String,
    private val arrivalMinute: String,
    private val searchMode: SearchMode
) : Serializable {
    /**
     * Read from ex210 as "d" or "a"; it picks which hour/minute pair buildTimePatch reads and
     * which way normalizeTime rounds.
     */
    private enum class SearchMode(val code: String) {
        DEPARTURE("d"),
        ARRIVAL("a");

        companion object {
            /**
             * A null or unrecognised code gives null, which makes fromIntent reject the link.
             */
            fun fromCode(code: String?): SearchMode? {
                return values().firstOrNull { it.code == code }
            }
        }
    }

    private data class TimePatch(
        val hour: String,
        val minute: String,
        val isArrival: Boolean
    )

    fun applyTo(model: TrainTimeSearchViewModel?) {
        if (model == null) return

        /**
         * The base for both the date and time fallbacks is the current time, replaced by the
         * model's getDate() when that returns a value.
         */
        val base = Calendar.getInstance().apply {
            model.getDate()?.let { this.time = it }
        }
        val dateCode = formatSearchDate(base)
        /**
         * The date is written only when formatting succeeded and the model accepts the code;
         * otherwise the existing dateValue stays.
         */
        if (dateCode != null && model.isDateTimeValid(dateCode)) {
            model.getSearchParameter().dateValue = dateCode
        }

        buildTimePatch(base)?.let { timePatch ->
            model.getSearchParameter().hour = timePatch.hour
            model.getSearchParameter().minute = timePatch.minute
            model.getSearchParameter().isArrival = timePatch.isArrival
        }

        val departureCode = getDepartureStationCode()
        val arrivalCode = getArrivalStationCode()
        /**
         * Both stations must resolve; if either does not, neither is changed, so the route is
         * never half-updated.
         */
        if (departureCode != null && arrivalCode != null) {
            model.getSearchParameter().departureStationCode = departureCode
            model.getSearchParameter().arrivalStationCode = arrivalCode
        }

        buildPassenger()?.let { passenger ->
            model.getSearchParameter().adultCount = passenger.adultPersonCount
            model.getSearchParameter().childCount = passenger.childPersonCount
        }
    }


    companion object {
        fun fromIntent(intent: android.content.Intent?): RouteSearchSiteParameter? {
            if (intent?.action != android.content.Intent.ACTION_VIEW) return null
            val uri = intent?.data ?: return null
            if (!AppLinkTrustHosts.isTrustedUri(uri)) return null
            val path = uri.path ?: return null
            if (path != "/RSV_P/ex_index.htm" && !Regex("/RSV_P/p.*/ex_index.htm").matches(path)) return null

            // ex200 は必須とする
            val siteId = uri.getQueryParameter("ex200")?.takeIf { it.isNotEmpty() } ?: return null
            val searchMode = SearchMode.fromCode(uri.getQueryParameter("ex210")) ?: return null
            // Absent parameters become empty strings and are only validated later in applyTo's
            // helpers, so a link with bad values still yields an object.
            return RouteSearchSiteParameter(
                siteId = siteId,
                yearText = uri.getQueryParameter("ex010").orEmpty(),
                monthText = uri.getQueryParameter("ex020").orEmpty(),
                dayText = uri.getQueryParameter("ex030").orEmpty(),
                departureStationCode = uri.getQueryParameter("ex040").orEmpty(),
                arrivalStationCode = uri.getQueryParameter("ex050").orEmpty(),
                adultCount = uri.getQueryParameter("ex060").orEmpty(),
                childCount = uri.getQueryParameter("ex070").orEmpty(),
                departureHour = uri.getQueryParameter("ex080").orEmpty(),
                departureMinute = uri.getQueryParameter("ex090").orEmpty(),
                arrivalHour = uri.getQueryParameter("ex100").orEmpty(),
                arrivalMinute = uri.getQueryParameter("ex110").orEmpty(),
                searchMode = searchMode
            )
        }
    }

    private fun getDepartureStationCode(): String? = toStationCode(departureStationCode)

    private fun getArrivalStationCode(): String? = toStationCode(arrivalStationCode)

    /**
     * Starts from the base day at midnight. The ex010/ex020/ex030 date replaces it only if all
     * three parts are digits, form a real date and are not before that day, and it is capped one
     * year ahead. The result is a yyyyMMdd string, or null if formatting throws.
     */
    private fun formatSearchDate(baseCalendar: Calendar): String? {
        var target = Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, baseCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, baseCalendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, baseCalendar.get(Calendar.DAY_OF_MONTH))
        }
        val year = yearText.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        val month = monthText.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        val day = dayText.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        if (year != null && month != null && day != null && isValidDate(year, month, day)) {
            val candidate = Calendar.getInstance().apply {
                clear()
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
            }
            if (!candidate.before(target)) {
                val base = target
                // 指定日は基準日から1年後までに制限する
                val maxDate = (base.clone() as Calendar).apply {
                    // Uses the same month and day next year when that exists. For a leap-day base,
                    // set(year + 1, month index + 1, 1) lands on 1 March and stepping back one day
                    // gives 28 February.
                    if (isValidDate(base.get(Calendar.YEAR) + 1, base.get(Calendar.MONTH) + 1, base.get(Calendar.DAY_OF_MONTH))) {
                        set(Calendar.YEAR, base.get(Calendar.YEAR) + 1)
                        set(Calendar.MONTH, base.get(Calendar.MONTH))
                        set(Calendar.DAY_OF_MONTH, base.get(Calendar.DAY_OF_MONTH))
                    } else {
                        set(base.get(Calendar.YEAR) + 1, base.get(Calendar.MONTH) + 1, 1)
                        add(Calendar.DAY_OF_MONTH, -1)
                    }
                }
                target = if (candidate.after(maxDate)) maxDate else candidate
            }
        }
        return runCatching { DateUtil.formatDate("yyyyMMdd", target.time) }.getOrNull()
    }

    /**
     * Reads ex080/ex090 for departure or ex100/ex110 for arrival. If either part is not digits or
     * falls outside 0-23 / 0-59, the normalized base time is used instead; the hour is unpadded
     * and the minute two-digit, e.g. "7" and "05".
     */
    private fun buildTimePatch(baseCalendar: Calendar): TimePatch? {
        val now = Calendar.getInstance().apply {
            clear()
            set(Calendar.HOUR_OF_DAY, baseCalendar.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, baseCalendar.get(Calendar.MINUTE))
        }
        normalizeTime(now)

        val hourText = when (searchMode) {
            SearchMode.DEPARTURE -> departureHour
            SearchMode.ARRIVAL -> arrivalHour
        }
        val minuteText = when (searchMode) {
            SearchMode.DEPARTURE -> departureMinute
            SearchMode.ARRIVAL -> arrivalMinute
        }
        val hour = hourText.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        val minute = minuteText.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        if (hour == null || minute == null || hour !in 0..23 || minute !in 0..59) {
            return runCatching {
                TimePatch(
                    hour = String.format("%d", now.get(Calendar.HOUR_OF_DAY)),
                    minute = String.format("%02d", now.get(Calendar.MINUTE)),
                    isArrival = searchMode == SearchMode.ARRIVAL
                )
            }.getOrNull()
        }

        val candidate = Calendar.getInstance().apply {
            clear()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        normalizeTime(candidate)

        return runCatching {
            TimePatch(
                hour = String.format("%d", candidate.get(Calendar.HOUR_OF_DAY)),
                minute = String.format("%02d", candidate.get(Calendar.MINUTE)),
                isArrival = searchMode == SearchMode.ARRIVAL
            )
        }.getOrNull()
    }

    /**
     * The 23:55 check runs first, so late arrival times are not rounded up past it. Any hour
     * before 6 becomes 06:00 whatever the minute.
     */
    private fun normalizeTime(calendar: Calendar) {
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        when {
            currentHour == 23 && currentMinute > 55 -> {
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 55)
            }
            currentHour < 6 -> {
                calendar.set(Calendar.HOUR_OF_DAY, 6)
                calendar.set(Calendar.MINUTE, 0)
            }
            // Departure rounds down and arrival rounds up, so 7:07 gives 7:05 or 7:10. An arrival
            // minute of 56-59 gives 60, which the default lenient Calendar carries into the next
            // hour, e.g. 22:58 becomes 23:00.
            currentMinute % 5 != 0 -> {
                val adjustedMinute = when (searchMode) {
                    SearchMode.DEPARTURE -> (currentMinute / 5) * 5
                    SearchMode.ARRIVAL -> (currentMinute / 5) * 5 + 5
                }
                calendar.set(Calendar.MINUTE, adjustedMinute)
            }
        }
    }

    private fun buildPassenger(): Passenger? {
        val adult = adultCount.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        val child = childCount.takeIf { it.isDigitsOnly() }?.toIntOrNull()
        // Both counts must be digits and non-negative, with a total of at most six. For example, 4
        // adults and 3 children make 7 and return null, leaving the model's counts unchanged.
        if (adult == null || child == null || adult < 0 || child < 0 || (adult + child) >= 7) {
            return null
        }
        return Passenger(
            adultPersonCount = adult,
            childPersonCount = child
        )
    }

    /**
     * Non-lenient parsing rejects values such as month 13 or 30 February instead of rolling them
     * over, and any thrown error counts as invalid.
     */
    private fun isValidDate(year: Int, month: Int, day: Int): Boolean {
        val df = java.text.SimpleDateFormat("y/M/d", java.util.Locale.JAPANESE)
        df.isLenient = false
        return try {
            df.parse("$year/$month/$day")
            true
        } catch (ignored: Throwable) {
            false
        }
    }

    /**
     * StationCode.UNKNOWN maps to null, so applyTo treats unrecognised station text as absent.
     */
    private fun toStationCode(value: String): String? {
        val code = StationCode.fromCode(value)
        return if (code == StationCode.UNKNOWN) null else code.code
    }
}
