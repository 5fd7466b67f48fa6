/*
 * Holds the last login time, parsed from text.
 */
package jp.co.jalrelin.exreserve.model

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class LastLoginDate(val value: Date?) : Serializable {
    companion object {
        @Throws(ParseException::class)
        fun parse(text: String?) = if (text.isNullOrEmpty()) {
            LastLoginDate(Date())
        } else {
            SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).parse(text).let { LastLoginDate(it) }
        }
    }
}
