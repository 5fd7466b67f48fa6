/*
 * Shows ride history entries in a RecyclerView, each row listing reservation number, departure
 * date, station range and a colored use-type label. setHistoryDetailList replaces the backing list
 * with only the entries whose receipt display type is visible, and getItemCount and
 * onBindViewHolder read from that filtered list. Each bound row forwards taps to the optional
 * listener with the entry it shows. The view holder resolves its colors and date format once when
 * it is created and reuses them on every bind; HistoryDetail rows are passed to bind, which reads
 * them through the History type.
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
import jp.co.jalrelin.exreserve.model.history.History
import jp.co.jalrelin.exreserve.model.history.HistoryDetail
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoItemView
import jp.co.jalrelin.exreserve.view.reservation.TrainInfoRangeItemView

class HistoryRelativeListAdapter(
    private val listener: OnHistoryListListener?
) : RecyclerView.Adapter<HistoryRelativeListAdapter.ViewHolder>() {

    /**
     * Receives the entry a tapped row was bound with; the adapter may hold no listener, in which
     * case taps do nothing.
     */
    interface OnHistoryListListener {
        fun onHistoryClicked(historyDetail: HistoryDetail)
    }

    /**
     * Holds only entries that passed the visibility filter in setHistoryDetailList, so positions
     * count visible entries; starts empty, giving zero rows.
     */
    private var historyDetails = listOf<HistoryDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end leaves the holder's earlier content and click listener as they
        // were, instead of throwing.
        if (position < historyDetails.size) {
            val historyDetail = historyDetails[position]
            holder.bind(historyDetail)
            // The listener captures this entry, so a recycled row reports whatever it was last
            // bound to.
            holder.itemView.setOnClickListener {
                notifyHistoryClicked(historyDetail)
            }
        }
    }

    private fun notifyHistoryClicked(historyDetail: HistoryDetail) {
        listener?.onHistoryClicked(historyDetail)
    }

    override fun getItemCount(): Int {
        return historyDetails.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val reservationNumberInfo: TrainInfoItemView = view.findViewById<TrainInfoItemView>(R.id.history_reservation_number_info)!!
        private val departureDateInfo: TrainInfoItemView = view.findViewById<TrainInfoItemView>(R.id.history_departure_date_info)!!
        private val stationInfo: TrainInfoRangeItemView = view.findViewById<TrainInfoRangeItemView>(R.id.history_train_station_info)!!
        private val stateText: TextView = view.findViewById<TextView>(R.id.history_state_text)!!
        /**
         * Colors are looked up once per holder; bind only picks between them.
         */
        private val defaultStateColor = ContextCompat.getColor(view.context, R.color.rosso_corsa)
        private val purchaseStateColor = ContextCompat.getColor(view.context, R.color.dark_cerulean)
        private val dateFormat: String = view.context.getString(R.string.format_with_date_and_week)

        /**
         * Each view is hidden rather than left blank when its data is missing, so rows reuse
         * cleanly.
         */
        fun bind(history: History) {
            val context = itemView.context
            reservationNumberInfo.run {
                if (history.reservedNumber.isEmpty())
                    visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    setInfoText(history.reservedNumber)
                }
            }
            departureDateInfo.run {
                if (history.date == null)
                    visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    setInfoText(
                        DateUtil.formatDate(
                            dateFormat,
                            history.date!!
                        )
                    )
                }
            }
            // The range is shown only when both stations are present; if either is null the whole
            // view is hidden.
            stationInfo.run {
                history.fromStation.let { fromStation ->
                    history.toStation.let { toStation ->
                        if (fromStation != null && toStation != null) {
                            visibility = View.VISIBLE
                            val from = context.getString(fromStation.nameRes)
                            val to = context.getString(toStation.nameRes)
                            setRangeText(from, to)
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
            }
            stateText.run {
                setText(history.useType.labelResId)
                // Only PURCHASE gets the purchase color; every other use type gets the default
                // color.
                setTextColor(if (history.useType == UseTypeCode.PURCHASE) purchaseStateColor else defaultStateColor)
            }
        }
    }

    /**
     * Keeps an entry only if its receiptDispType.isVisible is true; with an empty input the
     * adapter shows zero rows.
     */
    fun setHistoryDetailList(historyDetailList: List<HistoryDetail>) {
        historyDetails = Observable.fromIterable(historyDetailList)
            .filter { historyDetail -> historyDetail.receiptDispType.isVisible }
            .toList()
            .blockingGet()
    }
}
