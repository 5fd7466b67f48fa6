/*
 * Yen amount, rendered through a string resource pattern under Locale.ENGLISH so the digits don't
 * follow the device locale.
 */
package jp.co.jalrelin.exreserve.model.reservation

import android.content.Context
import java.io.Serializable
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R

/**
 * An amount of money in yen.
 */
data class Price(val amount: Int) : Serializable

fun Price.formatPrice(context: Context): String {
    val format = context.getString(R.string.price_format)
    return String.format(Locale.ENGLISH, format, amount)
}

/**
 * The extension above compiles to the same JVM signature, so this Java-facing twin is renamed
 * formatPriceOf to avoid a clash.
 */
@JvmName("formatPriceOf")
fun formatPrice(price: Price, context: Context): String = price.formatPrice(context)
