/*
 * Shows a from/to text pair with an optional title and an asterisk icon beside each end, using
 * views from a binding inflated into this layout.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewTrainInfoRangeItemBinding

class TrainInfoRangeItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child before init reads the
     * bound views.
     */
    private val binding: ViewTrainInfoRangeItemBinding =
        ViewTrainInfoRangeItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val fromText: TextView
    private val toText: TextView
    private val fromAsteriskIcon: ImageView
    private val toAsteriskIcon: ImageView
    private val titleText: TextView


    init {
        fromText = binding.trainInfoFrom
        toText = binding.trainInfoTo
        fromAsteriskIcon = binding.trainInfoFromAsteriskIcon
        toAsteriskIcon = binding.trainInfoToAsteriskIcon
        titleText = binding.trainInfoTitle
        val attributes = context.obtainStyledAttributes(
            attrs, styleable.TrainInfoItemView, 0, 0
        )

        // The title comes from index 1 of the TrainInfoItemView styleable array; when that
        // attribute is absent the text is null and the title stays empty.
        titleText.text = attributes.getString(
            1
        )

        attributes.recycle()
    }

    fun setRangeText(
        from: String,
        to: String,
        showTitle: Boolean = true,
        displayFromAsterisk: Int? = null,
        displayToAsterisk: Int? = null
    ) {
        titleText.visibility = if (showTitle) View.VISIBLE else View.GONE
        fromText.text = from
        toText.text = to
        fromAsteriskIcon.visibility = if (displayFromAsterisk == 1) View.VISIBLE else View.GONE
        toAsteriskIcon.visibility = if (displayToAsterisk == 1) View.VISIBLE else View.GONE
    }
}
