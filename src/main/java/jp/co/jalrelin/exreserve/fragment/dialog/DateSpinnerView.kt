/*
 * A compound view with a title and a button whose text shows the held date. Tapping the button
 * opens a DatePickerDialog, and the picked date is stored, shown and passed to the listener. The
 * month is held 1-based (January = 1), while Calendar and DatePickerDialog use 0-based months, so
 * each crossing converts it by one. The date starts as today, and setDate changes it without
 * calling the listener.
 */
package jp.co.jalrelin.exreserve.fragment.dialog

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewDateSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R

class DateSpinnerView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet), View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    private val binding: ViewDateSpinnerBinding

    private val dateTextView: TextView
    private val titleTextView: TextView
    private var datePickerDialog: DatePickerDialog? = null
    private var dateSpinnerListener: OnDateSpinnerListener? = null

    /**
     * A string resource id for the SimpleDateFormat pattern, looked up again on every text update.
     */
    internal var dateFormat: Int = 0
    internal var year: Int = 0
    internal var month: Int = 0
    internal var day: Int = 0
    /**
     * Milliseconds; 0 means no limit is applied to the picker.
     */
    internal var maxDate: Long = 0L
    internal var minDate: Long = 0L

    interface OnDateSpinnerListener {
        fun onDateSpinnerChanged(
            view: View,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int
        )
    }

    init {
        binding = ViewDateSpinnerBinding.inflate(LayoutInflater.from(context), this, false)
        dateFormat = R.string.information_date_format

        addView(binding.root)

        val button = binding.dateSpinnerButton
        button.setOnClickListener(this)
        dateTextView = button

        val title = binding.dateSpinnerTitle
        titleTextView = title

        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)
        updateDateText()
    }

    private fun updateDateText() {

        val cal = Calendar.getInstance()
        // Calendar.set(year, month, date) takes a 0-based month, e.g. a stored 3 becomes index 2
        // for March; the time of day stays at the current time.
        cal[year, month - 1] = day
        val sdf: DateFormat =
            SimpleDateFormat(
                context.getString(
                    dateFormat
                ), Locale.ENGLISH
            )
        // Locale.ENGLISH gives English month and day names for the pattern whatever the device
        // locale.
        dateTextView.text = sdf.format(cal.time).toString()
    }

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        day = dayOfMonth
        updateDateText()
    }

    override fun onClick(v: View) {
        // Skips the tap while a picker is still open, so no second dialog stacks on top.
        if (datePickerDialog != null && datePickerDialog!!.isShowing) {
            return
        }
        // A new dialog is built on each tap, opening on the stored date with the month made
        // 0-based.
        datePickerDialog = DatePickerDialog(context, this, year, month - 1, day)
        if (maxDate != 0L) {
            val datePicker = datePickerDialog?.datePicker
            datePicker?.maxDate = maxDate
        }
        if (minDate != 0L) {
            val datePicker = datePickerDialog?.datePicker
            datePicker?.minDate = minDate
        }
        datePickerDialog?.show()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        this.year = year
        // The picker gives a 0-based month, e.g. December arrives as 11 and is stored as 12.
        this.month = (month + 1)
        this.day = day
        updateDateText()
        dateSpinnerListener?.onDateSpinnerChanged(this, this.year, this.month, this.day)
    }

    fun setOnDateSpinnerListener(dateSpinnerListener: OnDateSpinnerListener) {
        this.dateSpinnerListener = dateSpinnerListener
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    companion object
}
