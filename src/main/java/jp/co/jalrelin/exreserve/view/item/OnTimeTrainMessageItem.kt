/*
 * A Groupie list item for the normal-operation message that follows the delay item's pattern. Its
 * message is non-null and is written to the text view on every bind.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ItemOnTimeTrainMessageBinding
import jp.co.jalrelin.exreserve.exride.R

/**
 * 平常時メッセージで使うItem
 */
class OnTimeTrainMessageItem(
    private val helpButtonClickListener: () -> Unit,
    private val visible: Boolean,
    private val message: String
) : BindableItem<ItemOnTimeTrainMessageBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_on_time_train_message
    }

    override fun bind(viewBinding: ItemOnTimeTrainMessageBinding, position: Int) {
        // GONE rather than INVISIBLE means a hidden help button takes no space in the row.
        viewBinding.helpButton.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled row calls only this item's
            // callback.
            setOnClickListener {
                helpButtonClickListener()
            }
        }

        viewBinding.onTimeMessageText.text = message
    }

    override fun initializeViewBinding(view: View): ItemOnTimeTrainMessageBinding {
        return ItemOnTimeTrainMessageBinding.bind(view)
    }
}
