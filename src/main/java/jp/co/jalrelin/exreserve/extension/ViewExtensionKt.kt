package jp.co.jalrelin.exreserve.extension

import android.view.View

/**
 * Disables the view for a moment so that a quick second tap does nothing.
 */
fun View.debounceClick(delayMillis: Long = 500L) {
    isEnabled = false
    // After delayMillis, 500 by default, isEnabled becomes true whatever it was then.
    postDelayed({ isEnabled = true }, delayMillis)
}
