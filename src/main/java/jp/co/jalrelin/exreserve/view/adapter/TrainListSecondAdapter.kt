/*
 * Shows TrainListResult entries as selectable rows in a RecyclerView, each with a radio image and
 * a highlighted background when selected. On each bind a new train-info view is built from the
 * value returned by copyExcludingFirst and swapped into the row's container. Selection lives in
 * the public selectedPosition, which this adapter never changes itself. A click only reports the
 * position to the listener, so the caller must set selectedPosition and notify the adapter for the
 * highlight to move.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.TrainListResult
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.view.item.TrainResultItem
import jp.co.jalrelin.exreserve.view.item.TrainResultTrainInfoDelayItem
import jp.co.jalrelin.exreserve.view.item.TrainResultTrainInfoItem

class TrainListSecondAdapter(
  private val trainListResultList: List<TrainListResult>,
  private val baggageCheck: EquipmentType,
  private val listener: OnClickSecondTrainListListener?
) : RecyclerView.Adapter<TrainListSecondAdapter.ItemViewHolder>() {
  class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Colors and drawables are resolved once per holder, when it is constructed, instead of on
     * every selection change.
     */
    private val selectedBackgroundColor: Int = ContextCompat.getColor(view.context, R.color.hex_0F6AA4_opacity_15)
    private val unselectedBackgroundColor: Int = ContextCompat.getColor(view.context, R.color.bg_white)
    private val radioNormalDrawable: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.btn_radio_normal)
    private val radioCheckedDrawable: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.btn_radio_checked)

    private val radioImageView: ImageView = view.findViewById(R.id.preorder_train_list_item_radio_image)
    private val backgroundLayout: FrameLayout = view.findViewById(R.id.preorder_train_list_item_background)
    private val trainInfoLayout: LinearLayout = view.findViewById(R.id.train_item_detail)
    private val discountableImage: ImageView = view.findViewById(R.id.preorder_train_list_item_discountable)

    /**
     * Updates the radio image and background together, so the two always agree.
     */
    fun updateSelection(selected: Boolean) {
      radioImageView.setImageDrawable(
        if (selected) radioCheckedDrawable else radioNormalDrawable
      )
      backgroundLayout.setBackgroundColor(
        if (selected) selectedBackgroundColor else unselectedBackgroundColor
      )
    }

    fun bind(result: TrainListResult, baggageCheck: EquipmentType) {
      // Every later step reads this value instead of result itself.
      val adjustTrainListResult = result.copyExcludingFirst()

      // If hasSpecialTrain is true, a delay item is bound with is_JR_ATE true and showTransfer
      // false. Otherwise a plain info item is bound with layoutVisible true. Both use the
      // SECOND_TRAIN_LIST type and the TRAIN_LIST_SECOND usage.
      val trainInfoItem =
        if (adjustTrainListResult.hasSpecialTrain()) {
          TrainResultTrainInfoDelayItem(trainInfoLayout.context).apply {
            bind(
              trainListResult = adjustTrainListResult,
              is_JR_ATE = true,
              showTransfer = false,
              trainInfoType = TrainResultTrainInfoItem.TrainInfoType.SECOND_TRAIN_LIST,
              usedBy = TrainResultItem.UsedBy.TRAIN_LIST_SECOND,
              baggageCheck = baggageCheck
            )
          }
        } else {
          TrainResultTrainInfoItem(trainInfoLayout.context).apply {
            bindTrainResult(
              trainListResult = adjustTrainListResult,
              layoutVisible = true,
              trainInfoType = TrainResultTrainInfoItem.TrainInfoType.SECOND_TRAIN_LIST,
              usedBy = TrainResultItem.UsedBy.TRAIN_LIST_SECOND,
              baggageCheck = baggageCheck
            )
          }
        }
      // A recycled holder still holds the view from its last bind, so the container is cleared
      // first; without this, rows would stack several info views.
      trainInfoLayout.removeAllViews()
      trainInfoLayout.addView(
        trainInfoItem,
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        )
      )
      // The discount image is shown only when the adjusted result's isValid is true.
      discountableImage.visibility = if (adjustTrainListResult.isValid) View.VISIBLE else View.GONE
    }
  }

  /**
   * -1 means nothing is selected; any other value is compared with each bound position.
   */
  var selectedPosition = -1

  fun hasSelection(): Boolean = selectedPosition != -1

  private fun onItemClicked(position: Int) {
    listener?.onItemClick(position)
  }

  /**
   * Guards against positions past the end of the list; such a position leaves the holder as it
   * was.
   */
  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    if (position < trainListResultList.size) {
      holder.bind(trainListResultList[position], baggageCheck)
      // The listener captures the position at bind time, so it reports the index this row had when
      // it was last bound.
      holder.itemView.setOnClickListener { onItemClicked(position) }
      // Reapplied on every bind so that a recycled holder does not keep the highlight of the row
      // it showed before.
      holder.updateSelection(position == selectedPosition)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.list_traint_second_item, parent, false)
    return ItemViewHolder(view)
  }

  override fun getItemCount(): Int {
    return trainListResultList.size
  }

  /**
   * Receives the clicked adapter position; whether to select that row is up to the implementer.
   */
  interface OnClickSecondTrainListListener {
    fun onItemClick(position: Int)
  }

  companion object
}
