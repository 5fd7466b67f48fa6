/*
 * Shows a notice layout whose help button taps go to a callback set through
 * setOnClickHelpListener. After each layout pass it checks the message text, and the first time
 * that text overflows, its top and bottom margins become the small padding; later passes skip the
 * check.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.jalrelin.exreserve.databinding.ViewUnreservedSeatNoticeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isTextOverflowing

class UnreservedSeatNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewUnreservedSeatNoticeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Stays true while the message has not yet overflowed, so the check repeats on every layout
     * until it does.
     */
    private var marginPending = true

    init {
        binding.helpImageButton.setOnClickListener {
            // The listener is read at tap time, so one set after construction is used, and a tap
            // with none set does nothing.
            this.helpClickListener?.invoke()
        }
    }

    val helpImageButton: ImageButton = binding.helpImageButton

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (marginPending) {
            binding.noticeMessageTextView.apply {
                if (isTextOverflowing()) {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        params.leftMargin,
                        resources.getDimension(R.dimen.small_padding).toInt(),
                        params.rightMargin,
                        resources.getDimension(R.dimen.small_padding).toInt()
                    )
                    // Reassigning layoutParams requests a new layout, which is what makes the new
                    // margins apply.
                    layoutParams = params
                    marginPending = false
                }
            }
        }
    }


    private var helpClickListener: (() -> Unit)? = null

    fun setOnClickHelpListener(listener: () -> Unit) {
        helpClickListener = listener
    }
}
