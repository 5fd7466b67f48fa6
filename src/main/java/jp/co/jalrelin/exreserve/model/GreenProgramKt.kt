package jp.co.jalrelin.exreserve.model

import android.content.Context

import java.util.Locale

import jp.co.jalrelin.exreserve.exride.R

/**
 * Locale.ENGLISH keeps the digits and separators fixed whatever the device locale is.
 */
fun Point.formatPoint(context: Context): String = String.format(Locale.ENGLISH, context.getString(R.string.point_format_non_pt), value)
