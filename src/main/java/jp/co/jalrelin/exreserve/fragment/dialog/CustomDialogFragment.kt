/*
 * Shows an AlertDialog whose title, message and button labels come from the fragment arguments,
 * and reports how it was closed through optional callbacks. createInstance packs the values into
 * arguments. onCreate copies them into @State fields after StateSaver has restored saved state,
 * and onCreateDialog builds the dialog from those fields. Buttons, the back key and cancellation
 * run the positive or negative callback and set isSelectedPositive, which onDismiss hands to
 * dismissListener. The callbacks and listener are plain fields that are not saved, so a recreated
 * fragment has them null until they are set again.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

/**
 * カスタムダイアログ
 */
class CustomDialogFragment : DialogFragment() {

    interface OnCustomDialogDismissListener {
        /**
         * ダイアログを閉じたときに実行されます。
         *
         * @param isSelectedPositive OKボタンがタップされたかどうかを示す値。
         * true：タップされた、false：未タップ
         */
        fun onDismissed(isSelectedPositive: Boolean)
    }

    @State
    var title: String? = null

    @State
    var message: String? = null

    @State
    var positiveText: String? = null

    @State
    var negativeText: String? = null

    @State
    var outSideCancelable: Boolean = false

    @State
    var isSelectedPositive: Boolean = false

    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null
    var dismissListener: OnCustomDialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read after the restore, so they overwrite the restored title, texts
        // and outSideCancelable; only isSelectedPositive keeps its restored value.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        this.title = arguments?.getString(titleArgKey)
        this.message = arguments?.getString(messageArgKey)
        this.positiveText = arguments?.getString(positiveTextArgKey)
        this.negativeText = arguments?.getString(negativeTextArgKey)
        // Falls back to true when there are no arguments or the key is absent; createInstance
        // always writes the key.
        this.outSideCancelable = this.arguments?.getBoolean(outsideCancelableArgKey, true) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = AlertDialog.Builder(activity!!)

        val dialog = alert.create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        // AlertDialog dismisses after the button handler returns, so the flag is already true when
        // onDismiss reads it.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText) { _: DialogInterface, _: Int ->
            positiveCallback?.invoke()
            isSelectedPositive = true
        }
        // A null or empty negativeText leaves the dialog with only the positive button.
        if (negativeText.isNullOrEmpty().not()) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _: DialogInterface, _: Int ->
                invokeNegativeCallback()
                isSelectedPositive = false
            }
        }

        // Returns true for every key, so any key event is consumed and dismisses the dialog; only
        // the back key also runs the negative callback. dismiss() does not go through onCancel, so
        // that callback is not run a second time there.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                invokeNegativeCallback()
                isSelectedPositive = false
            }
            dialog.dismiss()
            true
        }
        // An outside tap cancels the dialog, which reaches onCancel and then onDismiss.
        dialog.setCanceledOnTouchOutside(outSideCancelable)

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Leaves isSelectedPositive unchanged, so onDismiss reports whatever value it already
        // holds, false by default.
        invokeNegativeCallback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed(isSelectedPositive)
    }

    private fun invokeNegativeCallback() {
        negativeCallback?.invoke()
    }

    companion object {

        private val titleArgKey: String get() = "arg_title"
        private val messageArgKey: String get() = "arg_message"
        private val positiveTextArgKey: String get() = "positive_text_message"
        private val negativeTextArgKey: String get() = "negative_text_message"
        private val outsideCancelableArgKey: String get() = "arg_outside_cancelable"

        /**
         * No title, and outside taps never cancel.
         */
        fun newInstance(
            message: String,
            positiveText: String?,
            negativeText: String? = null
        ): CustomDialogFragment {
            return createInstance(
                null,
                message,
                positiveText,
                negativeText,
                false
            )
        }

        fun createInstance(
            title: String?,
            message: String,
            positiveText: String?,
            negativeText: String?,
            outsideCancelable: Boolean
        ): CustomDialogFragment {
            return CustomDialogFragment().apply {
                arguments = bundleOf(
                    titleArgKey to title,
                    messageArgKey to message,
                    positiveTextArgKey to positiveText,
                    negativeTextArgKey to negativeText,
                    outsideCancelableArgKey to outsideCancelable
                )
            }
        }
    }
}
