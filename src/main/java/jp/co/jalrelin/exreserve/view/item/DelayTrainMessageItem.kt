/*
 * A Groupie list item for the train delay message. On each bind it shows or hides the help button
 * according to the constructor flag, sends button clicks to the supplied callback, and fills in
 * the message text.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ItemDelayTrainMessageBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 列車遅延メッセージで使うItem
 */
class DelayTrainMessageItem(
    private val helpButtonClickListener: () -> Unit,
    private val visible: Boolean,
    private val message: String?
) : BindableItem<ItemDelayTrainMessageBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_delay_train_message
    }

    override fun bind(viewBinding: ItemDelayTrainMessageBinding, position: Int) {
        viewBinding.helpButton.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled view calls only the current
            // item's callback.
            setOnClickListener {
                helpButtonClickListener()
            }
        }

        // A null message leaves the text view as it is rather than clearing it.
        message?.let {
            viewBinding.delayedMessageText.text = it
        }
    }

    override fun initializeViewBinding(view: View): ItemDelayTrainMessageBinding {
        return ItemDelayTrainMessageBinding.bind(view)
    }
}
