/*
 * A custom view that inflates the normal-operation message layout used by OnTimeTrainMessageItem.
 * Its bindMessage sets the help button's visibility, its click callback and the message text from
 * outside a list.
 */
package jp.co.jalrelin.exreserve.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import jp.co.jalrelin.exreserve.databinding.ItemOnTimeTrainMessageBinding

/**
 * 平常時メッセージで使うCustomView
 */
class OnTimeTrainMessageView : LinearLayout {

    private val binding: ItemOnTimeTrainMessageBinding =
        ItemOnTimeTrainMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only the two-argument constructor used by XML inflation exists.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 平常時時メッセージのView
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

            // Unlike OnTimeTrainMessageItem, this accepts a null message, which leaves the current
            // text in place.
            message?.let {
                onTimeMessageText.text = it
            }
        }
    }
}
