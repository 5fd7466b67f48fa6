/*
 * Shows the adult and child counts, each count setter writing its number into its text view, and
 * forwards a tap on the spinner layout to the listener given by
 * setOnPersonSpinnerViewTouchListener.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewPersonSpinnerBinding

/**
 * 乗車人数(大人・こども)を表示するスピナーです。タップで人数選択ダイアログを開きます。
 */
class PersonSpinnerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding = ViewPersonSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    private var touchListener: (() -> Unit)? = null

    var adultsCount: Int = 0
        set(value) {
            field = value
            binding.adultNumber.text = value.toString()
        }

    var childrenCount: Int = 0
        set(value) {
            field = value
            binding.childNumber.text = value.toString()
        }

    init {
        binding.spinnerLayout.setOnClickListener(this)
    }

    fun setPersonCount(adults: String, children: String) {
        // A text that is not a number counts as 0.
        adultsCount = adults.toIntOrNull() ?: 0
        childrenCount = children.toIntOrNull() ?: 0
        // The texts are then set to the strings as given, overwriting what the setters wrote, so
        // an empty string gives a count of 0 but an empty text.
        binding.adultNumber.text = adults
        binding.childNumber.text = children
    }

    fun setEnable(enable: Boolean) {
        binding.spinnerLayout.isEnabled = enable
        // INVISIBLE keeps the icon's space, so nothing shifts when the spinner is disabled.
        binding.childNumberDropDownIcon.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(v: View) {
        touchListener?.invoke()
    }

    fun setOnPersonSpinnerViewTouchListener(onPersonSpinnerViewTouchListener: () -> Unit) {
        this.touchListener = onPersonSpinnerViewTouchListener
    }
}
