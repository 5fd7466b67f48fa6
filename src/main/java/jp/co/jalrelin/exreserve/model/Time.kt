/*
 * Holds a clock time as hour and minute, parsed from a compact digit string and printed as hour,
 * colon and two-digit minute.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.util.Locale

class Time(
    val hour: Int,
    val minute: Int
) : Serializable {
    companion object {
        /**
         * Empty input gives null, and non-empty input shorter than four characters throws. Only
         * the first four characters are read, so "0905xx" gives Time(9, 5). There is no range
         * check, so "2599" is accepted.
         */
        fun parseHHmm(HHmm: String): Time? = when {
            HHmm.isEmpty() -> null
            HHmm.length >= 4 -> Time(
                hour = HHmm.substring(0, 2).toInt(),
                minute = HHmm.substring(2, 4).toInt()
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The hour is not padded, so Time(9, 5) prints "9:05" and Time(14, 0) prints "14:00".
     */
    fun formatHourMinute(): String =
        String.format(Locale.ENGLISH, "%d:%02d", hour, minute)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Time) return false

        if (hour != other.hour) return false
        if (minute != other.minute) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hour
        result = result * 31 + minute
        return result
    }

    override fun toString(): String =
        "Time(hour=$hour, minute=$minute)"
}
