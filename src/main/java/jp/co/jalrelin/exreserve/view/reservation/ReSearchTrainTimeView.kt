/*
 * Shows a chosen time with an arrival or departure label, plus a message with an optional help
 * button. It also forwards clicks on the time spinner to a single registered callback. Clicks
 * before a callback is registered do nothing, and registering again replaces the earlier callback.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.jalrelin.exreserve.databinding.ViewReSearchTrainTimeBinding
import jp.co.jalrelin.exreserve.exride.R

class ReSearchTrainTimeView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private val binding =
        ViewReSearchTrainTimeBinding.inflate(LayoutInflater.from(context), this, true)
    private var touchListener: (() -> Unit)? = null

    /**
     * The setter does not run for the initial value, so the subtitle's starting visibility comes
     * from the layout.
     */
    var descriptionVisible: Boolean = true
        set(value) {
            field = value
            binding.subtitleStationFrom.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        binding.timeSpinner.setOnClickListener {
            notifyTouch(it)
        }
    }

    private fun notifyTouch(view: View) {
        touchListener?.invoke()
    }

    /**
     * When helpButtonVisible is false the click listener is left as it was, so a listener set
     * earlier stays on the now hidden button.
     */
    fun setMessage(message: String, helpButtonVisible: Boolean, onClickListener: OnClickListener) {
        binding.subtitleStationFrom.text = message
        binding.helpImageButton.visibility = if (helpButtonVisible) View.VISIBLE else View.GONE
        if (helpButtonVisible) {
            binding.helpImageButton.setOnClickListener(onClickListener)
        }
    }

    /**
     * No padding is added here, so "09" and "05" with arrDep 0 give "09:05" and the first array
     * entry. An arrDep outside the array throws ArrayIndexOutOfBoundsException.
     */
    fun setTrainTime(hourValue: String, minuteValue: String, arrDep: Int) {
        binding.startTimeText.text = "$hourValue:$minuteValue"
        binding.startTimeSpinner.text =
            resources.getStringArray(R.array.going_coming_array)[arrDep]
    }

    fun setOnReSearchTrainTimeViewTouchListener(onReSearchTrainTimeViewTouchListener: () -> Unit) {
        touchListener = onReSearchTrainTimeViewTouchListener
    }
}
