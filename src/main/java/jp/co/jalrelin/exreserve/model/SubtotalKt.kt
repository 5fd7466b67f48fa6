/*
 * Turns an adult or child subtotal into display text. It picks the matching format resource,
 * formats the price with formatPrice, and fills in the price string and passenger count under
 * English locale rules.
 */
@file:JvmName("SubtotalKt")

package jp.co.jalrelin.exreserve.model

import android.content.Context
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.formatPrice

fun SubtotalPrice.formatSubtotalPrice(context: Context): String {
    val formatResId = when (this) {
        is SubtotalPrice.Adult -> R.string.adult_price_format
        is SubtotalPrice.Child -> R.string.child_price_format
    }
    val formattedPrice = formatPrice(price, context)
    return context.getString(formatResId).format(Locale.ENGLISH, formattedPrice, passengerCount)
}
