/*
 * Lets the user pick a card's expiration month and year with two NumberPickers in an AlertDialog,
 * and returns the chosen strings through a listener. newInstance stores the initial month and year
 * strings as arguments. onCreate builds both lists from the current calendar and turns those
 * strings into picker positions, and onCreateDialog sets up the pickers from those positions. On
 * OK, each picker's position is mapped back to the string at that index. The listener is kept only
 * in a field and is never stored in the arguments.
 */
package jp.co.jalrelin.exreserve.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.jalrelin.exreserve.exride.R
import java.util.Calendar
import java.util.Locale

class CreditCardSpinnerDialogFragment : DialogFragment()  {

    private var selectedListener: ((String, String) -> Unit)? = null
    private lateinit var monthList: Array<String>
    private lateinit var yearList: Array<String>
    /**
     * This stays at 0, the placeholder entry, when there are no arguments or the given string is
     * not in the list.
     */
    private var monthIndex = 0
    private var yearIndex = 0
    private lateinit var calendar: Calendar
    private lateinit var monthPicker: NumberPicker
    private lateinit var yearPicker: NumberPicker
    @ColorRes
    private var headerColor = R.color.hex_0F6AA4

    private fun buildMonthList(): Array<String> {
        // getString needs an attached context, so without one an empty list is returned.
        context ?: return arrayOf()

        // Calendar.MONTH counts from 0, so for the Gregorian range 0..11 the loop adds "01" to
        // "12" after the placeholder, 13 entries in all.
        val minMonth = calendar.getActualMinimum(Calendar.MONTH)
        val maxMonth = calendar.getActualMaximum(Calendar.MONTH)

        val list = ArrayList<String>()
        list.add(getString(R.string.credit_card_default_value))
        for (i in minMonth .. maxMonth) {
            list.add(String.format(Locale.US, "%02d", i + 1))
        }

        return list.toTypedArray()
    }

    private fun buildYearList(): Array<String> {
        context ?: return arrayOf()

        // This keeps only the two-digit year. For example, 2025 gives 25, and the loop adds "25"
        // through "45", 21 entries after the placeholder.
        val year = calendar.get(Calendar.YEAR) % 100
        val maxYear = year + 21

        val list = ArrayList<String>()
        list.add(getString(R.string.credit_card_default_value))
        for (i in year until maxYear) {
            list.add(String.format(Locale.US, "%02d", i))
        }

        return list.toTypedArray()
    }

    /**
     * Picker values run from 0 and line up with the displayed arrays, so each value is an index
     * into its list. Position 0 gives back the placeholder string.
     */
    private fun onConfirm(dialog: DialogInterface, which: Int) {
        selectedListener?.invoke(monthList[monthPicker.value], yearList[yearPicker.value])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The calendar must be set before either list is built, because both build methods read
        // it.
        calendar = Calendar.getInstance(Locale.getDefault())
        yearList = buildYearList()
        monthList = buildMonthList()

        if (args != null) {
            val year = args.getString(ARG_YEAR_INDEX)
            // The month is read from the same key that newInstance writes it under.
            val month = args.getString(ARG_HOUR_INDEX)

            // If year is null, toString gives "null", which matches no entry. indexOf then returns
            // -1, and the coercion turns that into 0, the placeholder.
            yearIndex = yearList.indexOf(year.toString()).coerceAtLeast(0)
            monthIndex = monthList.indexOf(month.toString()).coerceAtLeast(0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Setup NumberPickers
        val linearLayout = View.inflate(context, R.layout.fragment_credit_card_spinner_dialog, null)
        monthPicker = linearLayout.findViewById(R.id.month_picker)!!
        yearPicker = linearLayout.findViewById(R.id.year_picker)!!

        monthPicker.minValue = 0
        // maxValue is size - 1 so that every entry of displayedValues has its own picker position.
        monthPicker.maxValue = monthList.size - 1
        monthPicker.displayedValues = monthList
        monthPicker.value = monthIndex
        // With wrapping turned off, the wheel stops at the ends instead of cycling back to the
        // placeholder.
        monthPicker.wrapSelectorWheel = false

        yearPicker.minValue = 0
        yearPicker.maxValue = yearList.size - 1
        yearPicker.displayedValues = yearList
        yearPicker.value = yearIndex
        yearPicker.wrapSelectorWheel = false

        // Setup Builder
        val activity = this.activity!!
        // Cancel and back dismiss the dialog without calling the listener, because only the
        // positive button calls onConfirm.
        return AlertDialog.Builder(activity, R.style.TimeSpinnerDialog)
            .setPositiveButton(R.string.ok) { dialog, which -> onConfirm(dialog, which) }
            .setNegativeButton(R.string.cancel, null)
            .setTitle(R.string.expiration_date)
            .setCancelable(true)
            .setView(linearLayout)
            .create()
    }

    fun setOnCreditCardSelectedListener(onCreditCardSelectedListener: (String, String) -> Unit) {
        selectedListener = onCreditCardSelectedListener
    }

    companion object {

        private const val ARG_HOUR_INDEX = "arg_hour_index"
        private const val ARG_YEAR_INDEX = "arg_year_index"

        /**
         * The values must be passed exactly as the lists display them, for example "03" and "27",
         * or the match in onCreate falls back to the placeholder.
         */
        fun newInstance(month: String, year: String): CreditCardSpinnerDialogFragment {
            val fragment = CreditCardSpinnerDialogFragment()
            val args = bundleOf(ARG_HOUR_INDEX to month, ARG_YEAR_INDEX to year)
            fragment.arguments = args
            return fragment
        }

    }
}
