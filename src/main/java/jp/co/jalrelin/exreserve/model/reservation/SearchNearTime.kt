package jp.co.jalrelin.exreserve.model.reservation

import java.util.Calendar
import java.util.Locale

class SearchNearTime(
    hours: List<String>,
    minutes: List<String>,
    currentTime: Calendar = Calendar.getInstance(Locale.JAPAN)
) {
    // Every hour/minute combination as a time of the current day
    private val timeDateList = hours.asSequence().flatMap { hour ->
        minutes.asSequence().map { minute ->
            Calendar.getInstance(Locale.JAPAN).apply {
                set(Calendar.HOUR_OF_DAY, hour.toInt())
                set(Calendar.MINUTE, minute.toInt())
                // Clearing seconds makes a time equal to the current minute compare as not before
                // it only if the current seconds are also zero; otherwise that minute is skipped.
                clear(Calendar.SECOND)
            }
        }
    }

    // First listed time that is not before the current time
    private val nearestTime = timeDateList.find { it >= currentTime }

    /**
     * When no listed time is at or after the current time, nearestTime is null and this formats
     * "null" rather than two digits; check hasNearestTime() first.
     */
    fun getHourText(): String = String.format("%02d", nearestTime?.get(Calendar.HOUR_OF_DAY))

    fun getMinuteText(): String = String.format("%02d", nearestTime?.get(Calendar.MINUTE))

    fun hasNearestTime(): Boolean = nearestTime != null
}
