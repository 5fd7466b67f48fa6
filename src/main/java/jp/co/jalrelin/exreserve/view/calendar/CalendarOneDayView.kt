/*
 * One day cell of the calendar grid. It shows a day number and picks the text colour from its
 * selected state, its enabled state and the bound DateItem. bind sets the data and the enabled
 * state. The setSelected override recolours the cell on every selection change.
 */
package jp.co.jalrelin.exreserve.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.DateItem

class CalendarOneDayView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : ConstraintLayout(context, attrs) {
        // Null for a day with no matching item. Such a cell is disabled, and taps on it are
        // ignored by CalendarOneMonthView.
        var dateItem: DateItem? = null

        private fun updateTextColor() {
            // The first matching branch wins. A selected cell is white even on a holiday. A
            // disabled cell is grey even if it is today. Today beats holiday or Sunday, and those
            // beat Saturday.
            val colorResId =
                when {
                    isSelected -> {
                        R.color.white
                    }

                    dateItem == null -> {
                        R.color.pastel_gray
                    }

                    !isEnabled -> {
                        R.color.pastel_gray
                    }

                    dateItem?.getIsWithToday() == true -> {
                        R.color.bleu_de_france
                    }

                    dateItem?.getIsHoliday() == true ||
                        dateItem?.toCalendar()?.get(Calendar.DAY_OF_WEEK) ==
                        Calendar.SUNDAY
                    -> {
                        R.color.rosso_corsa
                    }

                    dateItem?.toCalendar()?.get(Calendar.DAY_OF_WEEK) ==
                        Calendar.SATURDAY
                    -> {
                        R.color.hex_2558B8
                    }

                    else -> {
                        R.color.black
                    }
                }
            // The cell layout must contain day_text, otherwise !! throws.
            findViewById<TextView>(R.id.day_text)!!.setTextColor(context.getColor(colorResId))
        }

        fun bind(
            day: Int,
            dateItem: DateItem?,
        ) {
            this.dateItem = dateItem
            visibility = VISIBLE
            // Only items that report selectable enable the cell, so a null item leaves it
            // disabled. This is set before updateTextColor reads isEnabled.
            isEnabled = dateItem?.getIsSelectable() == true
            findViewById<TextView>(R.id.day_text)!!.text = day.toString()
            updateTextColor()
        }

        override fun setSelected(selected: Boolean) {
            // super runs first so isSelected already holds the new value when the colour is
            // chosen.
            super.setSelected(selected)
            updateTextColor()
        }
    }
