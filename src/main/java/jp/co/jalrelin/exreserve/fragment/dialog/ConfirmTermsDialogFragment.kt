/*
 * Shows a terms-and-conditions notice with a single OK button that only closes it and sends no
 * callback. Back press and a touch outside cannot close it, and show adds it only if no fragment
 * with its tag is present.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.jalrelin.exreserve.exride.R

class ConfirmTermsDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): ConfirmTermsDialogFragment {
            return ConfirmTermsDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        builder.run {
            setMessage(getString(R.string.terms_and_conditions_alert_message))
            // A null click listener means OK just dismisses the dialog.
            setPositiveButton(R.string.ok, null)
            setCancelable(false)
        }

        return builder.create().apply {
            // Blocks a touch outside from closing the dialog; setCancelable(false) on the builder
            // already blocks back press.
            setCanceledOnTouchOutside(false)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag("ConfirmTermsDialogFragment") == null) {
            super.show(fragmentManager, "ConfirmTermsDialogFragment")
        }
    }
}
