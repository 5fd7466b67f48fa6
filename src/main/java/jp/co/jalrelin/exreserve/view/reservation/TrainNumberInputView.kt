/*
 * A form row that shows a title, a station name and a train label, with a tappable spinner area;
 * all of it comes from the inflated train-info binding. The title is read once at construction
 * from the first attribute of the TrainNumberInputView styleable. Callers then fill the station
 * and train text through setTrainInfo and switch between enabled and disabled looks with
 * setEnable. A tap on the spinner area goes through notifySpinnerClick to the registered
 * OnTrainSpinnerClickListener; if no listener is set, the tap does nothing.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ContentTrainNumberInputTrainInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.R.styleable

class TrainNumberInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Loaded once in initView and applied with an Int argument, so the train number is formatted
     * as a number rather than as raw text.
     */
    private lateinit var trainNumberFormat: String
    private lateinit var binding: ContentTrainNumberInputTrainInfoBinding

    private lateinit var spinnerButton: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var stationText: TextView

    private var spinnerClickListener: OnTrainSpinnerClickListener? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding =
            ContentTrainNumberInputTrainInfoBinding.inflate(LayoutInflater.from(context), this, true)

        trainNumberFormat = context.getString(R.string.search_number_input_train_number_format)

        stationText = binding.trainNumberInputStationText
        titleText = binding.trainNumberInputTitleText
        spinnerButton = binding.trainNumberSpinnerButton

        // getString(0) reads the first entry of the styleable array, and it gives null when the
        // attribute is not set. The TypedArray must be recycled once it has been read.
        context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.TrainNumberInputView, 0, 0).apply {
            titleText.text = getString(0)
            recycle()
        }

        // The lambda passes this view, so the listener always receives the input view itself, not
        // the inner button.
        spinnerButton.setOnClickListener {
            onSpinnerButtonClick(this)
        }
    }

    private fun onSpinnerButtonClick(view: TrainNumberInputView) {
        view.notifySpinnerClick()
    }

    fun setStationTextColor(color: Int) {
        stationText.setTextColor(color)
    }

    /**
     * This is public, so code can fire the listener without a real tap. A null listener makes the
     * call a no-op.
     */
    fun notifySpinnerClick() {
        spinnerClickListener?.let {
            it.onTrainSpinnerClick(this)
        }
    }

    /**
     * Both a null and an empty station name fall back to the "unspecified" string.
     */
    fun setTrainInfo(stationName: String?, trainTypeName: String?, trainNumber: String?) {
        stationText.text = if (stationName.isNullOrEmpty()) {
            context.getString(R.string.unspecified)
        } else {
            stationName
        }

        // Example: type "Nozomi" with number "007" gives "Nozomi " followed by the format applied
        // to 7. A type alone gives just the type, a number alone gives the formatted number, and
        // neither gives "". The trainNumber value must be a decimal integer, or toInt throws
        // NumberFormatException.
        val trainSpinnerValue = if (trainTypeName.isNullOrEmpty() || trainNumber.isNullOrEmpty()) {
            if (trainTypeName.isNullOrEmpty()) {
                if (trainNumber.isNullOrEmpty()) {
                    ""
                } else {
                    String.format(trainNumberFormat, trainNumber.toInt())
                }
            } else {
                trainTypeName
            }
        } else {
            "$trainTypeName ${String.format(trainNumberFormat, trainNumber.toInt())}"
        }

        val trainText = findViewById<TextView>(R.id.train_number_input_train_text)
        trainText!!.text = trainSpinnerValue
    }

    /**
     * Enabling or disabling changes the root view and the button. It also swaps the button
     * background, the drop-down icon and the title colour between matching enabled and disabled
     * resources.
     */
    fun setEnable(isEnable: Boolean) {
        if (isEnable) {
            isEnabled = true
            binding.trainNumberSpinnerButton.isEnabled = true
            binding.trainNumberSpinnerButton.background =
                ContextCompat.getDrawable(getContext(), R.drawable.bg_spinner_input)
            binding.trainNumberSpinnerDropDownIcon.setImageResource(R.drawable.material_icons_arrow_drop_down)
            binding.trainNumberInputTitleText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.gray
                )
            )
        } else {
            isEnabled = false
            binding.trainNumberSpinnerButton.isEnabled = false
            binding.trainNumberSpinnerButton.background =
                ContextCompat.getDrawable(getContext(), R.drawable.bg_spinner_input_disable)
            binding.trainNumberSpinnerDropDownIcon.setImageResource(R.drawable.material_icons_arrow_drop_down_enabled)
            binding.trainNumberInputTitleText.setTextColor(
                ContextCompat.getColor(
                    getContext(), R.color.pastel_gray
                )
            )

        }

        // The station and train texts follow the same flag in both branches, so their
        // state-dependent styling stays in step with the button.
        binding.trainNumberInputStationText.isEnabled = isEnable
        binding.trainNumberInputTrainText.isEnabled = isEnable

    }

    fun setOnTrainSpinnerClickListener(onTrainSpinnerClickListener: OnTrainSpinnerClickListener) {
        this.spinnerClickListener = onTrainSpinnerClickListener
    }

    /**
     * The argument is the TrainNumberInputView that was tapped, which lets one listener serve
     * several rows.
     */
    interface OnTrainSpinnerClickListener {
        fun onTrainSpinnerClick(view: View)
    }
}
