/*
 * Shows a fixed title and message with a single close button that only dismisses the dialog;
 * show(manager) is the entry point that keeps a second copy off the screen.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.jalrelin.exreserve.exride.R

/**
 * 乗換変更(乗り継ぎ列車の変更)についての説明ダイアログです。列車一覧で一度だけ表示します。
 */
class TransitChangeTutorialDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): TransitChangeTutorialDialogFragment {
            return TransitChangeTutorialDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.transit_change_tutorial_title)
            .setMessage(R.string.transit_change_tutorial_message)
            .setPositiveButton(R.string.close, null)
            .create()
    }

    // 同一タグでの複数呼び出しを防ぐ
    fun show(manager: FragmentManager) {
        // Looks up the same fixed tag that super.show uses below, so both strings must stay equal;
        // a dialog restored after rotation also counts as present.
        if (manager.findFragmentByTag("TransitChangeTutorialDialogFragment") != null) {
            return
        }
        super.show(manager, "TransitChangeTutorialDialogFragment")
    }
}
