/*
 * FrameLayout showing a message text with a dismiss button. The message and whether the button
 * shows come from styled attributes at construction; setMessage can change the message later.
 * Tapping the button animates the message layout's height from its measured height down to zero,
 * collapsing it in place instead of changing its visibility.
 */
package jp.co.jalrelin.exreserve.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewMessageBinding

class MessageView : FrameLayout, View.OnClickListener {
    interface OnClickDismissListener

    private val binding = ViewMessageBinding.inflate(LayoutInflater.from(context), this, true)

    private val messageLayout = binding.messageLayout
    private val messageText = binding.messageText
    private val dismissButton = binding.dismissMessageButton

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The two-argument constructor delegates here with defStyleAttr 0; property initializers run
     * before this body, so dismissButton already exists when the listener is attached.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        dismissButton.setOnClickListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.MessageView, 0, 0)
        setMessage(typedArray.getString(1))
        // The button is shown unless the attribute is explicitly false.
        setDisplayDismissButton(typedArray.getBoolean(0, true))
        typedArray.recycle()
    }

    private fun setDisplayDismissButton(display: Boolean) {
        dismissButton.visibility = if (display) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onClick(v: View) {

        // Collapse the message layout down to zero height
        val valueAnimator = ValueAnimator.ofInt(messageLayout.measuredHeight, 0)
        // Each frame writes the animated height into the layout params and reassigns them, which
        // requests a new layout; once the animation ends, the height stays at 0.
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val lp = messageLayout.layoutParams
            lp.height = value
            messageLayout.layoutParams = lp
        }
        valueAnimator.start()

    }

    fun setOnClickDismissListener(onClickDismissListener: OnClickDismissListener?) {
    }

    fun setMessage(message: String?) {
        messageText.text = message
    }
}
