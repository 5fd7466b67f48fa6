/*
 * Draws one month as a fixed grid of 6 weeks × 7 days, starting on Sunday, with the cells inflated
 * once in init. setData takes the items of a single month (the first item decides which month),
 * sets the title, binds each day of that month to its cell and marks the selected date.
 * findDayView maps a date to its (week, weekday) cell. Taps on a cell that has an item go to the
 * listener, and the new highlight comes back through setSelectedDate.
 */
package jp.co.jalrelin.exreserve.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.util.Calendar
import jp.co.jalrelin.exreserve.databinding.ViewCalendarOneMonthBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.util.DateUtil

class CalendarOneMonthView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewCalendarOneMonthBinding =
        ViewCalendarOneMonthBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 6 rows are enough: a 31-day month starting on Saturday has 1 day in the first row, then 30
     * days over 4 full rows and 2 days in a sixth row.
     */
    private val dayViews = Array(6) {
        Array<CalendarOneDayView?>(7) { null }
    }

    private var dateItems: List<DateItem> = listOf()
    private var listener: OnDateChangeListener? = null

    interface OnDateChangeListener {
        fun onDateChanged(selectedDay: DateItem)
    }

    init {
        createDayViews()
    }

    fun setData(
        dateItemList: List<DateItem>,
        selectedDate: DateItem?
    ) {
        this.dateItems = dateItemList
        updateTitle()
        setUpCalendarDayViews(selectedDate)
    }

    /**
     * Clears every highlight first, so at most one cell is selected. A date outside this month
     * matches no cell and only clears.
     */
    fun setSelectedDate(newSelected: DateItem) {
        dayViews.forEach { week ->
            week.forEach { day ->
                if (day?.isSelected == true) {
                    day.isSelected = false
                }
            }
        }
        findDayView(newSelected.toCalendar())?.isSelected = true
    }

    private fun setUpCalendarDayViews(selectedDate: DateItem?) {
        // An empty list returns here, so no cell is bound and no selection is marked.
        val target = dateItems.firstOrNull()?.toCalendar() ?: return
        val dayCalendar = Calendar.getInstance()
        // clear drops the time fields, so the walk starts at the 1st with no time part.
        dayCalendar.clear()
        dayCalendar.set(Calendar.YEAR, target.get(Calendar.YEAR))
        dayCalendar.set(Calendar.MONTH, target.get(Calendar.MONTH))
        dayCalendar.set(Calendar.DAY_OF_MONTH, 1)
        // The loop ends when adding a day rolls into the next month.
        while (dayCalendar.get(Calendar.MONTH) == target.get(Calendar.MONTH)) {
            findDayView(dayCalendar)?.let { dayView ->
                val targetDateItem = dateItems.firstOrNull {
                    isSameDay(it.toCalendar(), dayCalendar)
                }
                dayView.bind(dayCalendar.get(Calendar.DAY_OF_MONTH), targetDateItem)
                dayView.setOnClickListener {
                    // onDayClicked ignores cells whose dateItem is null.
                    onDayClicked(it as CalendarOneDayView)
                }
            }
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        findDayView(selectedDate?.toCalendar())?.isSelected = true
    }

    fun setListener(listener: OnDateChangeListener?) {
        this.listener = listener
    }

    /**
     * Returns null for a null calendar, an empty list or a date outside the month of the first
     * item.
     */
    private fun findDayView(calendar: Calendar?): CalendarOneDayView? {
        calendar ?: return null
        val baseDate = dateItems.firstOrNull()?.toCalendar()
        if (!isSameMonth(baseDate, calendar)) {
            return null
        }

        // Sunday start with a minimum of 1 day means week 1 is the row holding the 1st. Example:
        // with the 1st on a Wednesday, the 10th is the Friday of week 2, which is dayViews[1][5].
        // This changes the passed calendar.
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.minimalDaysInFirstWeek = 1
        val week = calendar.get(Calendar.WEEK_OF_MONTH) - 1
        val day = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return dayViews[week][day]
    }

    private fun createDayViews() {
        val inflater = LayoutInflater.from(context)
        repeat(6) { week ->
            repeat(7) { day ->
                val cellView = inflater
                    .inflate(
                        R.layout.view_calendar_one_day,
                        binding.daysGridLayout,
                        false
                    ) as CalendarOneDayView
                // Cells are added row by row, in the same order as the dayViews indexes.
                binding.daysGridLayout.addView(cellView)
                dayViews[week][day] = cellView
            }
        }
    }

    /**
     * This does not change the highlight. The listener decides the selection and calls back
     * setSelectedDate.
     */
    private fun onDayClicked(view: CalendarOneDayView) {
        val dateItem = view.dateItem ?: return
        listener?.onDateChanged(dateItem)
    }

    private fun isSameDay(
        date1: Calendar?,
        date2: Calendar?
    ): Boolean {
        date1 ?: return false
        date2 ?: return false
        // Needs the same year, month and day of month.
        return (
            isSameMonth(date1, date2) &&
                date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH)
            )
    }

    private fun isSameMonth(
        date1: Calendar?,
        date2: Calendar?
    ): Boolean {
        date1 ?: return false
        date2 ?: return false
        return (
            date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR) &&
                date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
            )
    }

    private fun updateTitle() {
        // The title comes from the first item, so it matches the month that the grid was built
        // from.
        val dateItem = dateItems.firstOrNull() ?: return
        val dateCalendar = dateItem.toCalendar() ?: return
        binding.yearAndMonth.text = DateUtil.format(
            context.getString(R.string.format_with_year_and_month),
            dateCalendar.time
        )
    }

    companion object
}
