/*
 * Shows a swipeable set of month calendars, one page per calendar month from the first to the last
 * item of dateItemList, under a header with the selected date's year and its month and day. An
 * inner PagerAdapter builds each page by keeping only the items in that page's month, counted from
 * the first item. Each month page reports taps back through onDateChanged, which stores the
 * selection and highlights it on every attached page. setDateItems supplies the data: it rebuilds
 * the pages, jumps to the selected date's month and refreshes the previous/next buttons.
 */
package jp.co.jalrelin.exreserve.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.Calendar
import jp.co.jalrelin.exreserve.databinding.ViewCalendarMultipleMonthsBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.DateItem
import jp.co.jalrelin.exreserve.model.form.DateItemList
import jp.co.jalrelin.exreserve.util.DateUtil

class CalendarMultipleMonthsView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CalendarOneMonthView.OnDateChangeListener {

    private val binding: ViewCalendarMultipleMonthsBinding =
        ViewCalendarMultipleMonthsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The first item fixes page 0 and the last item fixes the page count, so the list is expected
     * in date order.
     */
    var dateItemList = DateItemList(value = listOf())
    /**
     * Written both by setDateItems and by taps through onDateChanged.
     */
    var selectedDateItem: DateItem? = null

    init {
        binding.monthPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page changes only drive the enabled state of the previous/next buttons.
                onPageChanged(position)
            }
        })
        binding.toNextMonth.setOnClickListener {
            binding.monthPager.currentItem = binding.monthPager.currentItem + 1
        }
        binding.toPreviousMonth.setOnClickListener {
            binding.monthPager.currentItem = binding.monthPager.currentItem - 1
        }
        // The adapter reads dateItemList on demand, so it reports 0 pages until setDateItems
        // supplies items.
        binding.monthPager.adapter = CalendarMonthPagerAdapter()
    }

    /**
     * Called by a CalendarOneMonthView when a day that has a DateItem is tapped; the header and
     * the highlight on the neighbouring pages follow.
     */
    override fun onDateChanged(selectedDay: DateItem) {
        selectedDateItem = selectedDay
        showSelectedDate(selectedDay)
    }

    fun setDateItems(
        dateItemList: DateItemList,
        selectedDateItem: DateItem?
    ) {
        this.dateItemList = dateItemList
        this.selectedDateItem = selectedDateItem
        selectedDateItem?.let { item ->
            showSelectedDate(item)
        }
        // getItemPosition returns POSITION_NONE, so this drops and recreates every page with the
        // new items and selection.
        binding.monthPager.adapter?.notifyDataSetChanged()

        // A null selection, or one before the first month, leaves the current page and the buttons
        // unchanged here.
        val currentPageIndex = findPageIndex(selectedDateItem)
        currentPageIndex?.let { index ->
            binding.monthPager.currentItem = index
            onPageChanged(index)
        }
    }

    private inner class CalendarMonthPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            val lastDateItem = dateItemList.value.lastOrNull()
            // Example: first item in month 10 of a year and last item in month 0 of the next
            // (Calendar months are 0-based) gives index (Y+1)*12+0 − (Y*12+10) = 2, so 3 pages. An
            // empty list gives null, then -1 + 1 = 0.
            return (findPageIndex(lastDateItem) ?: -1) + 1
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page object is the CalendarOneMonthView itself, as returned by instantiateItem.
            return view == any
        }

        override fun getItemPosition(any: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            // An empty list gives a count of 0, so no page is requested in that case.
            val firstCalendar =
                dateItemList.value.firstOrNull()?.toCalendar() ?: throw IllegalStateException()
            // The clone keeps firstCalendar unchanged, and add rolls over years: month 10 plus 3
            // pages is month 1 of the next year.
            val targetCalendar = (firstCalendar.clone() as Calendar).apply {
                add(Calendar.MONTH, position)
            }
            // A month with no items gets an empty list, and its page then shows no title and binds
            // no days.
            val targetDateItems = dateItemList.value.filter {
                it.toCalendar().get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR) &&
                        it.toCalendar().get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH)
            }

            return CalendarOneMonthView(parent.context).apply {
                setData(targetDateItems, selectedDateItem)
                // Routes taps to onDateChanged; destroyItem clears it again.
                setListener(this@CalendarMultipleMonthsView)
                parent.addView(this)
            }
        }

        override fun destroyItem(parent: ViewGroup, position: Int, any: Any) {
            (any as? CalendarOneMonthView)?.setListener(null)
            parent.removeView(any as? View)
        }
    }

    /**
     * Counts months as year*12 + month so the difference works across year boundaries. Returns
     * null for a null date, an empty list or a date before the first month. Dates after the last
     * month are not rejected.
     */
    private fun findPageIndex(dateItem: DateItem?): Int? {
        val firstDateItem = dateItemList.value.firstOrNull() ?: return null
        dateItem ?: return null
        val currentPage =
            dateItem.toCalendar().get(Calendar.MONTH) + 12 * dateItem.toCalendar()
                .get(Calendar.YEAR)
        val firstPageIndex =
            firstDateItem.toCalendar().get(Calendar.MONTH) + 12 * firstDateItem.toCalendar()
                .get(Calendar.YEAR)
        val currentPageIndex = currentPage - firstPageIndex
        return if (currentPageIndex >= 0) {
            currentPageIndex
        } else {
            null
        }
    }

    private fun onPageChanged(position: Int) {
        updateNavigationButtons(position)
    }

    private fun updateNavigationButtons(position: Int) {
        // Next is enabled only before the last page; with no adapter the limit is 0, so it is
        // disabled.
        binding.toNextMonth.isEnabled =
            position < (binding.monthPager.adapter?.let { it.count - 1 } ?: 0)
        binding.toPreviousMonth.isEnabled = position > 0
    }

    /**
     * Only pages that are currently children of the pager are highlighted. Pages created later
     * take selectedDateItem in instantiateItem.
     */
    private fun showSelectedDate(dateItem: DateItem) {
        binding.currentYear.text = DateUtil.format(
            context.getString(R.string.format_with_year),
            dateItem.toCalendar().time
        )
        binding.currentMonthAndDay.text = DateUtil.format(
            context.getString(R.string.format_with_date_and_day_of_week),
            dateItem.toCalendar().time
        )
        binding.monthPager.children
            .mapNotNull { view ->
                if (view is CalendarOneMonthView) {
                    view
                } else null
            }
            .forEach { view ->
                view.setSelectedDate(dateItem)
            }
    }

    companion object
}
