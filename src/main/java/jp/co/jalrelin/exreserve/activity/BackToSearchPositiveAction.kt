/*
 * Runs as a zero-argument callback for a dialog's positive button. It first logs a select_content
 * analytics event, but only when the fragment is a ProductSelectFragment whose returnBeforeScreen
 * is ReserveConfirm. It then asks ReserveActivity either to start the detail-or-holding step or to
 * call the check menu screen.
 */
package jp.co.jalrelin.exreserve.activity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import jp.co.jalrelin.exreserve.extension.logEvent
import jp.co.jalrelin.exreserve.fragment.reserve.ProductSelectFragment
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants
import jp.co.jalrelin.exreserve.model.reservation.ReserveReturnBeforeScreen

internal class BackToSearchPositiveAction(
    private val fragment: Fragment,
    private val activity: ReserveActivity,
    private val isPendingCheck: Boolean,
    private val isDetailRequest: Boolean,
) : () -> Unit {
    fun onPositiveClick() {
        // Other fragment types skip logging and go straight to the navigation choice.
        if (fragment is ProductSelectFragment) {
            val returnBeforeScreen = fragment.returnBeforeScreen
            if (returnBeforeScreen == ReserveReturnBeforeScreen.ReserveConfirm) {
                activity.logEvent(
                    "select_content",
                    bundleOf("content_type" to AnalyticsConstants.TOUCH_BACK_TO_SEARCH_ALERT_POSITIVE.label)
                )
            }
        }

        // All three conditions must hold for the detail-or-holding path. If any is false, for
        // example isPendingCheck is false, control falls to callCheckMenuScreen.
        if (
            activity.currentFlow.requiresReauth() &&
            activity.hasPendingChange() &&
            isPendingCheck
        ) {
            activity.startDetailOrHolding(isDetailRequest)
        } else {
            activity.callCheckMenuScreen()
        }
    }

    override fun invoke() = onPositiveClick()
}
