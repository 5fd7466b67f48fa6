/*
 * Formats a date with a new SimpleDateFormat; English month names by default.
 */
package jp.co.jalrelin.exreserve.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDate(format: String, locale: Locale = Locale.ENGLISH): String =
    SimpleDateFormat(format, locale).format(this)
