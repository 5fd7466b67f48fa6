/*
 * Reports whether the intent was relaunched from the recent-tasks list.
 */
package jp.co.jalrelin.exreserve.extension

import android.content.Intent

val Intent.isLaunchedFromHistory: Boolean
    get() = flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
