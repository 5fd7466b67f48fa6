/*
 * Builds a passenger label from the adult and child counts using string resources.
 */
@file:JvmName("PassengerKt")

package jp.co.jalrelin.exreserve.model

import android.content.Context
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R

fun Passenger.toPassengerString(context: Context): String {
	val numberFormat = context.getString(R.string.person_number_format)

	var passengerLabel = String.format(
		Locale.ENGLISH,
		numberFormat,
		context.getString(R.string.search_title_adult),
		adultPersonCount
	)
	val childPassengerLabel = String.format(
		Locale.ENGLISH,
		numberFormat,
		context.getString(R.string.search_title_child),
		childPersonCount
	)

	// Both positive joins the two labels with the separator format; zero adults uses only the
	// child label, so zero adults and zero children shows a child count of 0.
	passengerLabel = when {
		adultPersonCount > 0 && childPersonCount > 0 ->
			String.format(context.getString(R.string.vertical_separate_format), passengerLabel, childPassengerLabel)
		adultPersonCount <= 0 -> {
			childPassengerLabel
		}
		else -> passengerLabel
	}

	return passengerLabel
}
