/*
 * Shows a list dialog where the user picks a full or partial refund and reports the choice to the
 * host. Each tap logs a Firebase SELECT_CONTENT event with a content-type label, then calls the
 * matching listener method. The listener is the attached context only if it implements the
 * interface: onAttach sets it and onDetach clears it, so a tap with no such host is only logged.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.trello.rxlifecycle4.components.support.RxDialogFragment
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.AnalyticsConstants

class RefundAllOrPartSelectDialogFragment : RxDialogFragment() {

    /**
     * Stays null when the host context does not implement the interface, and the ?. calls below
     * then do nothing.
     */
    private var listener: OnSelectRefundAllOrPartListener? = null

    interface OnSelectRefundAllOrPartListener {
        fun onRefundAllSelected()
        fun onRefundPartSelected()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSelectRefundAllOrPartListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        retainInstance = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tapped row index picks the branch: row 0 of refund_all_or_part_dialog means a full
        // refund, and every other row counts as partial.
        return AlertDialog.Builder(requireContext())
                .setItems(resources.getStringArray(R.array.refund_all_or_part_dialog)) { _, which ->
                    if (which == 0) {
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REFUND_ALL.label))
                        listener?.onRefundAllSelected()
                    } else {
                        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(FirebaseAnalytics.Param.CONTENT_TYPE to AnalyticsConstants.TOUCH_REFUND_PART.label))
                        listener?.onRefundPartSelected()
                    }
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
    }

    companion object {

        fun newInstance(): RefundAllOrPartSelectDialogFragment {
            return RefundAllOrPartSelectDialogFragment()
        }
    }
}

/**
 * Looked up from the fragment's context on each use; context!! throws if the fragment is not
 * attached.
 */
private val RefundAllOrPartSelectDialogFragment.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(context!!)
