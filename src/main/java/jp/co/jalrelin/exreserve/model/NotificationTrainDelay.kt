/*
 * Holds train delay notification settings, and its companion turns four-digit hhmm setting codes
 * into localized display text; null or non-four-character input yields an empty string.
 */
package jp.co.jalrelin.exreserve.model

import android.content.Context
import java.io.Serializable
import java.util.concurrent.TimeUnit
import jp.co.jalrelin.exreserve.exride.R
import timber.log.Timber

/**
 * 列車遅延通知設定詳細
 */
class NotificationTrainDelay(
	var delayNoticeEnabled: Boolean,
	var delayMinTimeEnabled: Boolean,
	var delayNoticeTimingEnabled: Boolean,
	var trainDelayMinTime: String,
	var trainDelayMinTimeCandidates: List<String>,
	var trainDelayNoticeTiming: String,
	var trainDelayNoticeTimingCandidates: List<String>,
	var notifyFlag: Boolean? = null
) : Serializable {

	companion object {

		fun getTrainDelayMinTimeString(context: Context, trainDelayMinTimeString: String?): String {
			return if (trainDelayMinTimeString != null && trainDelayMinTimeString.length == 4) {
				try {
					val hours = trainDelayMinTimeString.substring(0, 2).toLong()
					val minutes = trainDelayMinTimeString.substring(2, 4).toLong()
					// Collapses hours into a single minute count, e.g. "0130" gives 60 + 30 = 90
					// minutes.
					val delayMin = TimeUnit.HOURS.toMinutes(hours) + minutes

					String.format(context.getString(R.string.time_format_minutes), delayMin)
				} catch (e: Exception) {
					// Non-numeric characters make toLong throw; the failure is logged and an empty
					// string is returned.
					Timber.e(e, "getTrainDelayMinTimeString: Failed")
					""
				}
			} else {
				""
			}
		}

		fun getTrainDelayNoticeTimingString(context: Context, trainDelayNoticeTimingString: String?): String {
			return if (trainDelayNoticeTimingString != null && trainDelayNoticeTimingString.length == 4) {
				try {
					val hours = trainDelayNoticeTimingString.substring(0, 2).toLong()
					val minutes = trainDelayNoticeTimingString.substring(2, 4).toLong()

					// Picks a template by which parts are zero: "0045" shows only minutes, "0200"
					// only hours, "0130" both; "0000" takes the minutes branch.
					when {
						hours <= 0 -> String.format(context.getString(R.string.time_format_minutes_early), minutes)
						minutes <= 0 -> String.format(context.getString(R.string.time_format_hours_early), hours)
						else -> String.format(context.getString(R.string.time_format_hours_and_minutes_early), hours, minutes)
					}
				} catch (e: Exception) {
					Timber.e(e, "getTrainDelayNoticeTimingString: Failed")
					""
				}
			} else {
				""
			}
		}
	}
}
