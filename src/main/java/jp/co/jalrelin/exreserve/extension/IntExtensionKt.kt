/*
 * Int helpers where null counts as zero and formats as dashes.
 */
package jp.co.jalrelin.exreserve.extension

fun Int?.isNullOrZero(): Boolean {
    return this == null || this == 0
}

fun Int?.isNonZero(): Boolean {
    return this != null && this != 0
}

/**
 * For example, 7 gives "07", 123 gives "123" and null gives "--".
 */
fun Int?.formatTwoDigits(): String {
    return this?.let {
        return String.format("%02d", this)
    } ?: "--"
}
