package jp.co.jalrelin.exreserve.model.reservation

import android.content.Context
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R

/**
 * Locale.ENGLISH keeps digit and separator rendering fixed whatever the device locale is; the
 * pattern itself comes from resources.
 */
fun Price.format(context: Context): String {
    val format = context.getString(R.string.price_format)
    return String.format(Locale.ENGLISH, format, amount)
}
