/*
 * A form field that shows a title and the chosen date. Tapping the text opens an AlertDialog
 * holding a CalendarMultipleMonthsView. The dialog is built when the view is attached and dropped
 * when it is detached, while the same month view is reused inside each new dialog. OK copies the
 * month view's selection into selectedDateItem and notifies the listener, and Cancel keeps the
 * previous value. The date list is pushed to the month view whenever it is set while the dialog is
 * closed, and again before each show.
 */
package jp.co.jalrelin.exreserve.view.calendar

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewCalendarSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.model.form.DateItemList

class CalendarSpinnerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs),
        View.OnClickListener {
        private val binding =
            ViewCalendarSpinnerBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

        // One instance for this view's lifetime, moved into each dialog created in
        // onAttachedToWindow.
        private val monthsView = CalendarMultipleMonthsView(context)
        private var dialog: Dialog? = null
        private var dateItemList = DateItemList(value = listOf())
        private var onItemSelectedListener: ((dateItem: DateItem) -> Unit)? = null
        private var onTouchListener: (() -> Unit)? = null

        // Updating this also updates the label; null shows empty text.
        var selectedDateItem: DateItem? = null
            set(value) {
                field = value
                binding.spinnerViewText.text =
                    selectedDateItem?.formatLabel(context) ?: ""
            }

        init {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    styleable.SpinnerView,
                    0,
                    0,
                )
            // Index 5 of the SpinnerView attribute array supplies the title; an unset attribute
            // gives null.
            binding.spinnerViewTitle.text =
                typedArray.getString(5)
            typedArray.recycle()
            binding.spinnerViewText.setOnClickListener(this)
            // handleTouch returns false, so the touch is not consumed and the text's click still
            // works.
            binding.spinnerViewLayout.setOnTouchListener {
                    _,
                    ev,
                ->
                handleTouch(ev)
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            (monthsView.parent as? ViewGroup)?.removeView(monthsView)
            // Until the view is attached, dialog is null and showDialog does nothing.
            dialog = createDialog()
        }

        override fun onClick(v: View) {
            showDialog()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // A dialog left showing would outlive this view's window, so it is dismissed before
            // the reference is dropped.
            dialog?.let {
                if (it.isShowing) dialog?.dismiss()
            }
            dialog = null
        }

        fun setDateList(dateList: DateItemList) {
            this.dateItemList = dateList
            // While the dialog is open, the month view is not reset under the user. The stored
            // list is still pushed in the next showDialog.
            if (dialog?.isShowing != true) {
                monthsView.setDateItems(dateList, selectedDateItem)
            }
        }

        fun setEnable(enabled: Boolean) {
            // This is a separate name from setEnabled. It also swaps the background drawable and
            // the title colour.
            super.setEnabled(enabled)
            binding.spinnerViewText.isEnabled = enabled
            if (enabled) {
                binding.spinnerViewLayout.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_spinner_input,
                    )
            } else {
                binding.spinnerViewLayout.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_spinner_input_disable,
                    )
            }
            val textColor =
                if (enabled) {
                    R.color.gray
                } else {
                    R.color.pastel_gray
                }
            binding.spinnerViewTitle.setTextColor(ContextCompat.getColor(context, textColor))
        }

        fun setOnCalendarItemSelectedListener(dateSelectedListener: ((dateItem: DateItem) -> Unit)?) {
            this.onItemSelectedListener = dateSelectedListener
        }

        fun setOnCalendarSpinnerViewTouchListener(listener: (() -> Unit)?) {
            this.onTouchListener = listener
        }

        private fun createDialog(): Dialog =
            AlertDialog
                .Builder(
                    context,
                    R.style.AlertDialogCustomThemeThatButtonColorIsDarkCerulean,
                ).setPositiveButton(
                    R.string.ok,
                ) { _, _ ->
                    selectedDateItem = monthsView.selectedDateItem
                    // The listener runs only for a non-null date. If nothing was selected before
                    // and nothing was tapped, OK sets null and clears the label.
                    selectedDateItem?.let { dateItem ->
                        onItemSelectedListener?.invoke(dateItem)
                    }
                }.setNegativeButton(R.string.cancel, null)
                .setView(monthsView)
                .create()

        private fun handleTouch(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                // Only the first touch-down of a gesture notifies the listener.
                MotionEvent.ACTION_DOWN -> onTouchListener?.invoke()
                else -> Unit
            }
            return false
        }

        private fun showDialog() {
            val dialog = dialog ?: return
            if (dialog.isShowing) return
            // Resets the month view to the committed selection, which drops any tapped date from a
            // cancelled dialog.
            monthsView.setDateItems(dateItemList, selectedDateItem)
            dialog.show()
        }
    }
