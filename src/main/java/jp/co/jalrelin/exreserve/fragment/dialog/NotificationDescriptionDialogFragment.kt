/*
 * Shows a fixed explanation layout in an AlertDialog with a close button, and notifies the host
 * through NotificationDescriptionDialogListener. show(manager) uses a fixed tag so that only one
 * copy is added at a time.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.jalrelin.exreserve.exride.R

/**
 * 通知についての説明ダイアログ
 *
 */
class NotificationDescriptionDialogFragment : DialogFragment() {
    interface NotificationDescriptionDialogListener {
        fun onClose()
    }

    private var listener: NotificationDescriptionDialogListener? = null

    companion object {
        fun newInstance(): NotificationDescriptionDialogFragment {
            return  NotificationDescriptionDialogFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is NotificationDescriptionDialogListener) {
            // Only the context, i.e. the host activity, is checked; a parent fragment that
            // implements the interface is not picked up.
            listener = context
        }
    }

    override fun onStop() {
        super.onStop()
        // After a stop, back and outside taps no longer close the dialog, so it can then be closed
        // only with the button.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LayoutInflater.from(requireContext()).inflate(
            R.layout.fragment_dialog_notification_description,
            null
        )
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
            .setView(layout)
            .setNegativeButton(R.string.close) { _, _ ->
                listener?.onClose()
            }
        return alertDialogBuilder.create()
    }

    // 同一タグでの複数呼び出しを防ぐ
    fun show(manager: FragmentManager) {
        // The tag has to match the one passed to super.show below, or this check never finds the
        // dialog already shown.
        if (manager.findFragmentByTag("NotificationDescriptionDialogFragment") != null) {
            return
        }
        super.show(manager, "NotificationDescriptionDialogFragment")
    }
}
