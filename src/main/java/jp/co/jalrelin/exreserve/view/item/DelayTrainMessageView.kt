/*
 * A custom view that inflates the same delay message layout as DelayTrainMessageItem. Its
 * bindMessage lets a screen outside a list set the help button's visibility, its click callback
 * and the message text.
 */
package jp.co.jalrelin.exreserve.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import jp.co.jalrelin.exreserve.databinding.ItemDelayTrainMessageBinding

/**
 * 列車遅延メッセージで使うCustomView
 */
class DelayTrainMessageView : LinearLayout {

    private val binding: ItemDelayTrainMessageBinding =
        ItemDelayTrainMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the two-argument constructor used by XML inflation exists; creating the view in code
     * needs an AttributeSet argument, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 列車遅延メッセージのView
     */
    fun bindMessage(
        helpButtonClickListener: () -> Unit,
        isVisible: Boolean,
        message: String?
    ) {
        binding.apply {
            helpButton.apply {
                visibility = if (isVisible) VISIBLE else GONE
                setOnClickListener {
                    helpButtonClickListener.invoke()
                }
            }

            // A null message keeps whatever text is currently shown.
            message?.let {
                delayedMessageText.text = it
            }
        }
    }
}
