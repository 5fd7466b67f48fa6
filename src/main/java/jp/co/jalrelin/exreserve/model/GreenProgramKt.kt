package jp.co.jalrelin.exreserve.model

import android.content.Context

import java.util.Locale

import jp.co.jalrelin.exreserve.exride.R

/**
 * Locale.ENGLISH is passed as a format argument after value, not as the formatting locale.
 */
fun Point.formatPoint(context: Context): String = String.format(context.getString(R.string.point_format_non_pt), value, Locale.ENGLISH)
