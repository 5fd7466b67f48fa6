/*
 * Shows a notice icon, a message and a help button, and exposes those views so callers can fill
 * them. Taps on the help button go to a listener set through setOnClickHelpListener. After layout,
 * the message gets small top and bottom margins once its text overflows.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.jalrelin.exreserve.databinding.ViewEquipmentNoticeBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isTextOverflowing

class EquipmentNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewEquipmentNoticeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val noticeImageView: AppCompatImageView = binding.noticeImageView
    val noticeMessageTextView: TextView = binding.noticeMessageTextView

    val helpImageButton: ImageButton = binding.helpImageButton

    /**
     * Stays null until setOnClickHelpListener is called, so taps before that do nothing.
     */
    private var helpClickListener: (() -> Unit)? = null

    /**
     * Cleared only after the overflow margins are applied; while the text fits, the check runs
     * again on every layout pass.
     */
    private var marginPending = true

    init {
        binding.helpImageButton.setOnClickListener(::onHelpButtonClick)
    }

    private fun onHelpButtonClick(view: View) {
        helpClickListener?.invoke()
    }

    /**
     * 説明文がはみ出している場合、レイアウト後に一度だけ上下のmarginを調整する。
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (marginPending) {
            if (binding.noticeMessageTextView.isTextOverflowing()) {
                val messageLayoutParams = binding.noticeMessageTextView.layoutParams as ViewGroup.MarginLayoutParams

                messageLayoutParams.setMargins(
                    messageLayoutParams.leftMargin,
                    resources.getDimension(R.dimen.small_padding).toInt(),
                    messageLayoutParams.rightMargin,
                    resources.getDimension(R.dimen.small_padding).toInt()
                )

                // Assigning the params back asks for a new layout with the margins, and clearing
                // the flag stops later passes from setting them again.
                binding.noticeMessageTextView.layoutParams = messageLayoutParams

                marginPending = false
            }
        }
    }

    fun setOnClickHelpListener(listener: () -> Unit) {
        helpClickListener = listener
    }
}
