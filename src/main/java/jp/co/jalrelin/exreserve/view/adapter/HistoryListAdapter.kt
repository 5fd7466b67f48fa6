/*
 * Shows purchase and refund history as a header row followed by one row per HistoryDetail. The
 * caller sets the flags and message, then passes data through setHistoryDetailList, which drops
 * duplicates and refreshes everything. Position 0 is the header, so item rows read the list at
 * position minus one. An empty list shows no rows at all, not even the header. A row tap reports
 * only the reservation number to OnHistoryListListener.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.history.History
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.view.MessageView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView

class HistoryListAdapter(
    private val listener: OnHistoryListListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only position 0 takes the header type, and every other position is an item.
         */
        private const val HISTORY_HEADER_VIEW_TYPE = 0
        private const val HISTORY_ITEM_VIEW_TYPE = 1
    }

    /** お知らせメッセージ */
    var localizeMessage: LocalizeMessage? = null

    /** 超過運賃お知らせ表示フラグ */
    var showExcessMessage = false

    /** 家族カードお知らせ表示フラグ */
    var showFamilyCardMessage = false

    /**
     * Replaced as a whole by setHistoryDetailList and never modified in place.
     */
    private var historyDetailList = listOf<HistoryDetail>()

    fun setHistoryDetailList(value: List<HistoryDetail>) {
        // Keeps the first detail for each reservedNumber and drops later ones. For example,
        // details numbered A, A, B become two rows. blockingGet returns once fromIterable has
        // emitted every element.
        historyDetailList = Observable
            .fromIterable(value)
            .distinct { it.reservedNumber }
            .toList()
            .blockingGet()

        // The header flags are read only when the header is bound, so they should be set before
        // this call for the refresh to show them.
        notifyDataSetChanged()
    }

    /**
     * Three details give four rows (one header plus three items), while zero details give zero
     * rows and no header.
     */
    override fun getItemCount(): Int = when (historyDetailList.isEmpty()) {
        true -> 0
        else -> historyDetailList.size + 1
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> HISTORY_HEADER_VIEW_TYPE
        else -> HISTORY_ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.setExcessVisible(showExcessMessage)
            holder.setFamilyCardVisible(showFamilyCardMessage)
            return
        }

        // Shifts past the header, so position 1 maps to index 0.
        val i = position - 1

        // Binds nothing for a position beyond the data.
        if (i >= historyDetailList.size) {
            return
        }

        // The cast relies on getItemViewType, which creates every non-zero position as an
        // ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder
        val historyDetail = historyDetailList[i]
        itemViewHolder.bind(historyDetail)
        holder.itemView.setOnClickListener { onItemClick(historyDetail, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HISTORY_HEADER_VIEW_TYPE -> {
            HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_history_header, parent, false)
            )
        }
        else -> {
            ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_history_item, parent, false)
            )
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * As an inner class, the holder reads the adapter's current localizeMessage. The text is
         * set once at creation, so a later change to localizeMessage reaches only headers created
         * after it.
         */
        private val excessMessageView = itemView.findViewById<MessageView>(R.id.excess_message_view)!!.apply {
            setMessage(localizeMessage?.getJoinedString())
        }
        /**
         * This lookup has no !!, unlike excessMessageView, so a missing view fails only when
         * setFamilyCardVisible is called.
         */
        private val familyCardMessageView = itemView.findViewById<MessageView>(R.id.family_card_message_view)

        fun setExcessVisible(value: Boolean) {
            excessMessageView!!.visibility = if (value) View.VISIBLE else View.GONE
        }

        fun setFamilyCardVisible(value: Boolean) {
            familyCardMessageView!!.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val reservationNumberInfo = itemView.findViewById<TrainInfoItemView>(R.id.history_reservation_number_info)
        private val departureDateInfo = itemView.findViewById<TrainInfoItemView>(R.id.history_departure_date_info)
        private val trainStationInfo = itemView.findViewById<TrainInfoRangeItemView>(R.id.history_train_station_info)
        private val stateText = itemView.findViewById<TextView>(R.id.history_state_text)

        /**
         * Colours and the date format are resolved once per holder rather than on every bind.
         */
        private val refundedColor = ContextCompat.getColor(view.context, R.color.rosso_corsa)
        private val purchaseColor = ContextCompat.getColor(view.context, R.color.dark_cerulean)

        private val dateFormat = view.context.getString(R.string.format_with_date_and_week)

        fun bind(history: History) {
            val context = itemView.context
            // Each field is checked on its own and its view hidden when the value is missing.
            // VISIBLE is set again in the other branch because holders are recycled.
            if (history.reservedNumber.isNullOrEmpty()) {
                reservationNumberInfo!!.visibility = View.GONE
            } else {
                reservationNumberInfo!!.visibility = View.VISIBLE
                reservationNumberInfo!!.setInfoText(history.reservedNumber)
            }

            if (history.date == null) {
                departureDateInfo!!.visibility = View.GONE
            } else {
                departureDateInfo!!.visibility = View.VISIBLE
                departureDateInfo!!.setInfoText(
                    DateUtil.formatDate(
                        dateFormat,
                        history.date!!
                    )
                )
            }

            // nameRes is a string resource id, and the range is shown only when both stations have
            // one.
            val from = history.fromStation?.nameRes
            val to = history.toStation?.nameRes

            if (from == null || to == null) {
                trainStationInfo!!.visibility = View.GONE
            } else {
                trainStationInfo!!.visibility = View.VISIBLE

                val fromStationName = context.getString(from)
                val toStationName = context.getString(to)

                trainStationInfo!!.setRangeText(fromStationName, toStationName)
            }

            // Any useType other than PURCHASE is labelled and coloured as refunded.
            if (history.useType == UseTypeCode.PURCHASE) {
                stateText!!.setText(R.string.history_item_purchase_label)
                stateText!!.setTextColor(purchaseColor)
            } else {
                stateText!!.setText(R.string.history_item_refunded_label)
                stateText!!.setTextColor(refundedColor)
            }
        }
    }

    /**
     * 行クリック時イベント
     * @param historyDetail 乗車券の内訳
     * @param view [View]
     */
    private fun onItemClick(historyDetail: HistoryDetail, view: View?) {
        // Only reservedNumber is passed to the listener, which matches setHistoryDetailList
        // keeping a single detail per number.
        listener?.onHistoryClick(historyDetail.reservedNumber)
    }

    interface OnHistoryListListener {
        fun onHistoryClick(reservedNumber: String)
    }
}
