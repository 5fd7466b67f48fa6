/*
 * Asks the user to confirm invalidating a QR code and logs which button was pressed as a Firebase
 * Analytics select_content event. Only the positive button notifies the
 * ConfirmQrInvalidatingListener, which onAttach resolves from the target fragment, the parent
 * fragment or the context. The button handlers are companion functions that take the fragment
 * explicitly. show adds the dialog only when no fragment with its tag exists.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

class ConfirmQrInvalidatingDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): ConfirmQrInvalidatingDialogFragment {
            return ConfirmQrInvalidatingDialogFragment()
        }

        /**
         * Logs the positive content_type label first and then calls onConfirmed; the AlertDialog
         * closes itself after the click.
         */
        private fun handlePositiveClick(
            fragment: ConfirmQrInvalidatingDialogFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            fragment
                .getAnalytics()
                .logEvent(
                    "select_content",
                    bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_TICKETING_QR_CONFIRM_POSITIVE.label
                    )
                )
            fragment.listener?.onConfirmed()
        }

        /**
         * Only logs the negative label; the listener hears nothing when the user declines.
         */
        private fun handleNegativeClick(
            fragment: ConfirmQrInvalidatingDialogFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            fragment
                .getAnalytics()
                .logEvent(
                    "select_content",
                    bundleOf(
                        "content_type" to AnalyticsConstants.TOUCH_TICKETING_QR_CONFIRM_NEGATIVE.label
                    )
                )
        }
    }

    interface ConfirmQrInvalidatingListener {
        fun onConfirmed()
    }

    /**
     * Stays null when no candidate implements the interface.
     */
    private var listener: ConfirmQrInvalidatingListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The target fragment, then a parent fragment, when present, takes precedence over the
        // activity. If none implements the interface, the listener is null and confirming only logs.
        listener = (targetFragment ?: parentFragment ?: context) as? ConfirmQrInvalidatingListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .apply {
                setMessage(R.string.nav_confirm_qr_invalid)
                setPositiveButton(R.string.ok) { dialog, which ->
                    handlePositiveClick(this@ConfirmQrInvalidatingDialogFragment, dialog, which)
                }
                setNegativeButton(R.string.cancel) { dialog, which ->
                    handleNegativeClick(this@ConfirmQrInvalidatingDialogFragment, dialog, which)
                }
            }
            .create()
    }

    /**
     * The tag check keeps repeated calls from stacking a second copy of the dialog.
     */
    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag("ConfirmQrInvalidatingDialogFragment") == null) {
            super.show(fragmentManager, "ConfirmQrInvalidatingDialogFragment")
        }
    }
}

/**
 * Uses context!!, so it requires an attached fragment; it is only called from button clicks while
 * the dialog is showing.
 */
private fun ConfirmQrInvalidatingDialogFragment.getAnalytics(): FirebaseAnalytics {
    return FirebaseAnalytics.getInstance(context!!)
}
