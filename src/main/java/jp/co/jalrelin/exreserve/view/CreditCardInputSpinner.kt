/*
 * Shows an expiration-date field whose button text is built from the month and year properties
 * using a format string resource. Assigning either property redraws the text at once. A tap on the
 * button does nothing except call the callback registered through
 * setOnCreditCardSpinnerViewTouchListener.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.jalrelin.exreserve.databinding.ViewCreditCardInputSpinnerBinding
import jp.co.jalrelin.exreserve.exride.R

class CreditCardInputSpinner constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding = ViewCreditCardInputSpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    private val titleView: TextView = binding.timeSpinnerTitle
    private val spinnerButton: TextView = binding.timeSpinnerButton

    /**
     * The format is read once at construction, and its placeholders are filled in month-then-year
     * order.
     */
    private val dateFormat: String = context.getString(R.string.expiration_date_format)

    private var clickCallback: (() -> Unit)? = null

    /**
     * Setting month and then year redraws twice, and the first redraw pairs the new month with the
     * old year.
     */
    var month: String = DEFAULT_EXPIRE_DATE_VALUE
        set(value) {
            field = value
            updateDisplay()
        }

    var year: String = DEFAULT_EXPIRE_DATE_VALUE
        set(value) {
            field = value
            updateDisplay()
        }

    /**
     * This runs after the property initializers, so the first render shows the "--" placeholders
     * for both parts.
     */
    init {
        titleView.text = context.getString(R.string.expiration_date)
        spinnerButton.setOnClickListener(this)
        updateDisplay()
    }

    private fun updateDisplay() {
        spinnerButton.text = String.format(dateFormat, month, year)
    }

    fun reset() {
        month = DEFAULT_EXPIRE_DATE_VALUE
        year = DEFAULT_EXPIRE_DATE_VALUE
    }

    /**
     * With no callback registered, a tap has no effect.
     */
    override fun onClick(v: View) {
        clickCallback?.invoke()
    }

    fun setOnCreditCardSpinnerViewTouchListener(onTimeSpinnerViewTouchListener: () -> Unit) {
        clickCallback = onTimeSpinnerViewTouchListener
    }

    companion object {

        private const val DEFAULT_EXPIRE_DATE_VALUE = "--"
    }
}
