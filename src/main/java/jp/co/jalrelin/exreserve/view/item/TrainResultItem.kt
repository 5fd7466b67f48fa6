/*
 * Renders one train search result as a list row. Each bind clears the detail container and
 * rebuilds its child views. A result with a special train gets one delay view per train, each
 * bound to a progressively shortened copy; any other result gets a single info view. A click
 * listener must be set before bind to reach those children. Rows containing an under-release train
 * are greyed out by a recursive walk of the view tree, while other rows have their icon and text
 * colours reset because row views are reused.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ListTrainItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.enums.EquipmentType

class TrainResultItem(
    private val trainListResult: TrainListResult,
    private val showDetails: Boolean = true,
    private val usedBy: UsedBy = UsedBy.OTHER,
    private val baggageCheck: EquipmentType = EquipmentType.UNSPECIFIED
) : BindableItem<ListTrainItemBinding>() {
    /**
     * Handed to the child views that bind creates; a listener set after bind reaches the children
     * only on the next bind.
     */
    private var trainIconClickListener: OnTrainIconClickListener? = null

    override fun getLayout() = R.layout.list_train_item


    override fun bind(viewBinding: ListTrainItemBinding, position: Int) {
        val listItem = viewBinding.trainItemLayout
        val trainListItemDiscountable = viewBinding.trainListItemDiscountable
        // The row view is recycled, so without this each rebind would stack further detail views
        // under the earlier ones.
        viewBinding.trainItemDetail.removeAllViewsInLayout()

        if (trainListResult.transferGuideMessage.isNotEmpty()) {
            viewBinding.trainItemMessageLayout.visibility = View.VISIBLE
            viewBinding.trainItemMessage.text = trainListResult.transferGuideMessage
        } else {
            viewBinding.trainItemMessageLayout.visibility = View.GONE
        }

        // Shown only when remainingSeats is exactly 0.
        viewBinding.hiddenTrainDescription.visibility =
            if (trainListResult.remainingSeats == 0) View.VISIBLE else View.GONE


        if (trainListResult.hasSpecialTrain()) {
            // data is replaced by copyExcludingFirst() after each child is bound, so child i
            // receives the result of i such calls. With three trains, the children get the full
            // copy, then one with the first train excluded, then one with the first two excluded.
            // The flag i != 0 is false only for the first child.
            var data = trainListResult.copyTrains()
            val size = data.trainList.size
            // size is read once, before data shrinks, so the loop runs once per train in the first
            // copy.
            for (i in 0 until size) {
                val item = TrainResultTrainInfoDelayItem(listItem.context)
                item.bind(
                    data,
                    showDetails,
                    i != 0,
                    usedBy = usedBy,
                    baggageCheck = baggageCheck
                )
                viewBinding.trainItemDetail.addView(
                    item, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                data = data.copyExcludingFirst()
                // Attached only if a listener was set on this item before bind.
                trainIconClickListener?.let { item.setOnTrainIconClickListener(it) }
            }
        } else {
            val item = TrainResultTrainInfoItem(listItem.context)
            trainIconClickListener?.let { item.setOnTrainIconClickListener(it) }
            item.bindTrainResult(
                trainListResult,
                showDetails,
                usedBy = usedBy,
                baggageCheck = baggageCheck
            )
            viewBinding.trainItemDetail.addView(
                item, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift
        // between valid and invalid results.
        trainListItemDiscountable.visibility = if (trainListResult.isValid) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        val context = viewBinding.root.context
        // Disabled styling is applied to a row with a train under release. The row's own icon and
        // texts outlive a bind, so a reused view bound to a normal result gets their normal look
        // back (the adapter makes the row clickable again on each bind).
        val bgColor = if (trainListResult.hasUnderReleaseTrain()) {
            applyDisabledStyle(viewBinding.trainItemLayout)
            R.color.white_smoke
        } else {
            viewBinding.iconGeneralAttention.setImageDrawable(null)
            viewBinding.hiddenTrainDescription.setTextColor(ContextCompat.getColor(context, R.color.black))
            viewBinding.trainItemMessage.setTextColor(ContextCompat.getColor(context, R.color.black))
            R.color.white
        }
        listItem.setBackgroundColor(
            ContextCompat.getColor(context, bgColor)
        )
    }

    override fun initializeViewBinding(view: View): ListTrainItemBinding {
        return ListTrainItemBinding.bind(view)
    }

    /**
     * Returns the result instance passed to the constructor.
     */
    fun getTrainListResult(): TrainListResult {
        return trainListResult
    }

    fun setOnTrainIconClickListener(listener: OnTrainIconClickListener) {
        this.trainIconClickListener = listener
    }

    interface OnTrainIconClickListener {
        fun onIconClick()
    }

    /**
     * Walks the tree depth-first and makes every ViewGroup reached non-clickable, including the
     * root. Leaf views are matched by id at any depth. The attention icon gets its disabled
     * drawable, and prediction_icon gets a disabled background with white_smoke text. Other
     * TextViews turn manatee for title, name and times, and dark_gray otherwise. Other leaves stay
     * unchanged.
     */
    private fun applyDisabledStyle(parent: ViewGroup?) {
        if (parent == null) {
            return
        }
        parent.isClickable = false
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // getChildAt may return null for a missing index; such slots are skipped.
            val child = parent.getChildAt(i) ?: continue
            // A ViewGroup is always recursed into, even if it carries one of the ids checked
            // below.
            if (child is ViewGroup) {
                applyDisabledStyle(child)
            } else if (child.id == R.id.icon_general_attention) {
                if (child is ImageView) {
                    child.setImageResource(R.drawable.ic_icon_general_attention_disabled)
                }
            } else if (child.id == R.id.prediction_icon) {
                if (child is TextView) {
                    child.setBackgroundResource(R.drawable.bg_orange_corner_radius_disabled)
                    child.setTextColor(
                        ContextCompat.getColor(
                            child.context,
                            R.color.white_smoke
                        )
                    )
                }
            } else if (child is TextView) {
                val color = when (child.id) {
                    R.id.title, R.id.train_list_item_name, R.id.train_list_item_time_from, R.id.train_list_item_time_to -> R.color.manatee
                    else -> R.color.dark_gray
                }
                child.setTextColor(ContextCompat.getColor(child.context, color))
            }
        }
    }

    /**
     * Forwarded unchanged to the child views' bind calls; this class does not branch on it itself.
     */
    enum class UsedBy {
        TRAIN_LIST,
        TRAIN_LIST_SECOND,
        OTHER
    }
}
