/*
 * Shows ChangeHistory entries in a RecyclerView, one row per entry with its used date and amount.
 * The date is formatted with a pattern from string resources under Locale.ENGLISH, and the amount
 * is formatted by StringUtil.formatAmount. Tapping a row passes that entry to the optional click
 * lambda.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.history.ChangeHistory
import jp.co.jalrelin.exreserve.util.StringUtil
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView

class UsageHistoryListAdapter(
  private val changeHistoryList: List<ChangeHistory>,
  private val onItemClickListener: ((ChangeHistory) -> Unit)?
) : RecyclerView.Adapter<UsageHistoryListAdapter.ViewHolder>() {

  /**
   * With a null listener, taps are silently ignored.
   */
  private fun handleItemClick(changeHistory: ChangeHistory) {
    onItemClickListener?.invoke(changeHistory)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (position < changeHistoryList.size) {
      val changeHistory = changeHistoryList[position]
      holder.bind(changeHistory)
      // The lambda captures the entry itself rather than its position, so it always reports the
      // object that was bound.
      holder.itemView.setOnClickListener { handleItemClick(changeHistory) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater
      .from(parent.context)
      .inflate(R.layout.list_usage_history_item, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount(): Int {
    return changeHistoryList.size
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes holder construction fail at once if the inflated layout lacks this view.
     */
    private val useDateInfo: TrainInfoItemView = view.findViewById(R.id.history_use_date_info)!!
    private val priceInfo: TrainInfoItemView = view.findViewById(R.id.history_price_info)!!
    /**
     * Only the pattern is cached; a new SimpleDateFormat is built from it on each bind.
     */
    private val dateFormat: String = view.context.getString(R.string.usage_history_date_format)

    fun bind(changeHistory: ChangeHistory) {
      val context = this.itemView.context
      // Locale.ENGLISH fixes month and day names regardless of the device language.
      val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
      useDateInfo.setInfoText(
        text = simpleDateFormat.format(changeHistory.usedDate)
      )
      priceInfo.setInfoText(
        text = StringUtil.formatAmount(
          context = context,
          amount = changeHistory.amount
        )
      )
    }
  }
}
