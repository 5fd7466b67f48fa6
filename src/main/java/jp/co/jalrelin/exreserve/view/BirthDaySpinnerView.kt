/*
 * Birth-date picker built from three spinners for year, month and day, where each spinner position
 * is the value minus one. Changing the year or month rebuilds the day list so it holds only that
 * month's days, and for the same reason setBirthDate sets year and month before the day. The
 * picker starts at the date twenty years before today and keeps its 1-based values across state
 * save and restore.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewBirthDaySpinnerBinding
import jp.co.jalrelin.exreserve.exride.R

class BirthDaySpinnerView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val binding = ViewBirthDaySpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    private val yearSpinner = binding.birthInputYearSpinner
    private val monthSpinner = binding.birthInputMonthSpinner
    private val daySpinner = binding.birthInputDaySpinner

    init {
        setupSpinners()
    }

    /**
     * The calendar is cleared so the day defaults to 1. The month here is 1-based while Calendar
     * months start at 0, so a leap-year February gives "1" to "29".
     */
    private fun buildDayList(year: Int, month: Int): List<String> {

        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)

        val firstDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return (firstDay..lastDay).map { it.toString() }.toMutableList()
    }

    /**
     * Months run from the calendar's minimum to its maximum month index, each formatted with the
     * month_format pattern in the default locale. The labels are text, while the positions stay
     * 0-based month indexes.
     */
    private fun buildMonthList(): List<String> {

        val calendar = Calendar.getInstance()
        calendar.clear()

        val firstMonth = calendar.getActualMinimum(Calendar.MONTH)
        val lastMonth = calendar.getActualMaximum(Calendar.MONTH)

        val formatter = SimpleDateFormat(context.getString(R.string.month_format), Locale.getDefault())

        return (firstMonth..lastMonth).map { month ->
            calendar.set(Calendar.MONTH, month)
            formatter.format(calendar.time)
        }.toMutableList()
    }

    /**
     * Years run from the calendar's minimum year up to the current year; treating a position as
     * year - 1 assumes that minimum is 1.
     */
    private fun buildYearList(): List<String> {

        val calendar = Calendar.getInstance()
        val firstYear = calendar.getActualMinimum(Calendar.YEAR)
        val thisYear = calendar.get(Calendar.YEAR)

        return (firstYear..thisYear).map { it.toString() }.toMutableList()
    }

    private fun updateDayList(year: Int, month: Int) {

        daySpinner.setStringList(buildDayList(year, month))
    }

    private fun setupSpinners() {

        yearSpinner.setStringList(buildYearList())
        // The listener position is 0-based, so position + 1 is the year value under the year - 1
        // mapping.
        yearSpinner.setOnSpinnerItemClickListener { _, position ->

            updateDayList(position + 1, monthSpinner.selectedPosition + 1)
        }

        monthSpinner.setStringList(buildMonthList())
        monthSpinner.setOnSpinnerItemClickListener { _, position ->

            updateDayList(yearSpinner.selectedPosition + 1, position + 1)
        }

        val calendar = Calendar.getInstance()
        setBirthDate(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))
        updateDayList(yearSpinner.selectedPosition + 1, monthSpinner.selectedPosition + 1)
    }

    fun setBirthDate(year: Int, month: Int, day: Int) {

        setYear(year)
        setMonth(month)
        updateDayList(year, month)
        setDay(day)
    }

    private fun setYear(year: Int) {

        yearSpinner.selectedPosition = year - 1
    }

    private fun setMonth(month: Int) {

        monthSpinner.selectedPosition = month - 1
    }

    private fun setDay(day: Int) {

        daySpinner.selectedPosition = day - 1
    }

    fun getYear(): String {

        return (yearSpinner.selectedPosition + 1).toString()
    }

    fun getMonth(): String {

        return (monthSpinner.selectedPosition + 1).toString()
    }

    fun getDay(): String {

        return (daySpinner.selectedPosition + 1).toString()
    }

    /**
     * The superclass state and the three 1-based values share one Bundle, keyed by the companion
     * constants and by the simple name of Parcelable.
     */
    override fun onSaveInstanceState(): Parcelable {

        val parcelable = super.onSaveInstanceState()

        return Bundle().also {

            it.putParcelable(Parcelable::class.java.simpleName, parcelable)
            it.putInt(year, yearSpinner.selectedPosition + 1)
            it.putInt(month, monthSpinner.selectedPosition + 1)
            it.putInt(day, daySpinner.selectedPosition + 1)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {

        // A state that is not a Bundle is ignored entirely, including its superclass part.
        if (state !is Bundle) {

            return
        } else {

            super.onRestoreInstanceState(state.getParcelable(Parcelable::class.java.simpleName))
            setBirthDate(state.getInt(year), state.getInt(month), state.getInt(day))
        }
    }

    companion object {

        private const val year = "YEAR"
        private const val month = "MONTH"
        private const val day = "DAY"
    }
}
