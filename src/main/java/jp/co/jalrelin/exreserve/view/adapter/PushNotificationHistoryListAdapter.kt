/*
 * Shows push notification history in a RecyclerView, one row per result. Each row has the receipt
 * date, title, reservation number and up to three train delay or suspension lines.
 * onBindViewHolder turns each car-number code into a DelayedSuspendedTrainFlag and shows a train
 * line only when the flag exists and is not on time; the text is built by formatTrainInfo. Row
 * taps go to the listener registered through setOnItemClickListener, if one is set.
 */
package jp.co.jalrelin.exreserve.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.formatDate
import jp.co.jalrelin.exreserve.model.PushNotificationHistoryListResult
import jp.co.jalrelin.exreserve.model.enums.DelayedSuspendedTrainFlag

class PushNotificationHistoryListAdapter(
    pushNotificationHistoryListResultList: List<PushNotificationHistoryListResult>
) : RecyclerView.Adapter<PushNotificationHistoryListAdapter.ViewHolder>() {
    /**
     * Stays null until a listener is set; taps before that do nothing.
     */
    private var onItemClickListener: ((Int, PushNotificationHistoryListResult) -> Unit)? = null
    private var items: List<PushNotificationHistoryListResult> = pushNotificationHistoryListResultList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_push_notification_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every view's text and visibility is set in both branches below, because the holder may
        // still carry a previous row's state.
        val item = items[position]

        // プッシュ受信日時
        holder.dateText.text =
            item.pushNotificationDate.formatDate(holder.dateTimeFormat)

        // タイトル
        holder.titleText.text = item.pushNotificationTitle

        // 予約番号
        val reservationNumber =
            "${holder.itemView.context.getString(R.string.reservation_number)} ${item.reserveNumber}"
        holder.reservationNumberText.text = reservationNumber

        // 車号
        val item1Flag = DelayedSuspendedTrainFlag.fromCode(item.carNumber2)
        val item2Flag = DelayedSuspendedTrainFlag.fromCode(item.carNumber1)

        // １本目乗車の遅延・運転見合わせの情報
        if (item2Flag == null || item2Flag.isOnTime()) {
            holder.firstTrainText.visibility = View.GONE
        } else {
            holder.firstTrainText.visibility = View.VISIBLE

            // ２本目乗車以降での場合は「１本目」という文字列が付加されるので、それをここで作っておく
            val trainOrderText = if (item1Flag != null) {
                holder.itemView.context.getString(R.string.first_train)
            } else {
                null
            }

            // The !! asserts that train code 1 and seat number 1 are present whenever the
            // carNumber1 flag is neither null nor on time.
            val trainInfo = formatTrainInfo(
                trainOrderText,
                holder.itemView.context.getString(item.trainCode1!!.nameResId),
                item.seatNumber1!!,
                holder.itemView.context.getString(item2Flag.textResourceId)
            )
            holder.firstTrainText.text = trainInfo
        }

        // ２本目乗車の遅延・運転見合わせの情報
        if (item1Flag == null || item1Flag.isOnTime()) {
            holder.secondTrainText.visibility = View.GONE
        } else {
            holder.secondTrainText.visibility = View.VISIBLE

            // ２本目
            val trainOrderText = holder.itemView.context.getString(R.string.second_train)

            // This path needs trainCode2 and seatNumber2 to be non-null whenever the carNumber2
            // flag is not on time.
            val trainInfo = formatTrainInfo(
                trainOrderText,
                holder.itemView.context.getString(item.trainCode2!!.nameResId),
                item.seatNumber2!!,
                holder.itemView.context.getString(item1Flag.textResourceId)
            )
            holder.secondTrainText.text = trainInfo
        }

        // ３本目乗車の遅延・運転見合わせの情報
        val item3Flag = DelayedSuspendedTrainFlag.fromCode(item.carNumber3)

        // The third line is checked on its own, with its own flag. It always carries the
        // third-train label.
        if (item3Flag == null || item3Flag.isOnTime()) {
            holder.thirdTrainText.visibility = View.GONE
        } else {
            holder.thirdTrainText.visibility = View.VISIBLE

            // ３本目
            val trainOrderText = holder.itemView.context.getString(R.string.third_train)

            val trainInfo = formatTrainInfo(
                trainOrderText,
                holder.itemView.context.getString(item.trainCode3!!.nameResId),
                item.seatNumber3!!,
                holder.itemView.context.getString(item3Flag.textResourceId)
            )
            holder.thirdTrainText.text = trainInfo
        }

        // タップ処理
        holder.itemLayout.setOnClickListener { onItemClickListener?.invoke(position, item) }
    }

    fun setOnItemClickListener(listener: (Int, PushNotificationHistoryListResult) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! fails at holder creation if the inflated layout lacks any of these ids.
         */
        val itemLayout: ConstraintLayout = view.findViewById(R.id.push_notification_item_layout)!!
        val dateText: TextView = view.findViewById(R.id.push_notification_date_text)!!
        val titleText: TextView = view.findViewById(R.id.push_notification_title_text)!!
        val reservationNumberText: TextView =
            view.findViewById(R.id.push_notification_reservation_number_text)!!
        val firstTrainText: TextView =
            view.findViewById(R.id.push_notification_first_delay_cancel_train_info_text)!!
        val secondTrainText: TextView =
            view.findViewById(R.id.push_notification_second_delay_cancel_train_info_text)!!
        val thirdTrainText: TextView =
            view.findViewById(R.id.push_notification_third_delay_cancel_train_info_text)!!

        /**
         * The date format string is read once per holder and reused by every bind.
         */
        val dateTimeFormat: String = view.context.getString(R.string.format_with_date_and_time)
    }

    /**
     * 列車情報のテキストをフォーマット
     *
     * @param ordinalText 本数のテキスト （nullもあり得る）
     * @param destinationText 列車コードの名称
     * @param departureTime 列車コードの名称の直後に続ける番号
     * @param statusText 遅延や運転見合わせのステータス
     *
     * @return フォーマット済みのテキスト
     */
    private fun formatTrainInfo(
        ordinalText: String?,
        destinationText: String,
        departureTime: Int,
        statusText: String
    ): String {
        // With a null ordinal the prefix and its space are dropped. For example, ordinal "X", name
        // "A", number 12 and status "S" give "X A12 S", and a null ordinal gives "A12 S". The
        // number follows the name with no space.
        return if (ordinalText == null) {
            "${destinationText}${departureTime} ${statusText}"
        } else {
            "${ordinalText} ${destinationText}${departureTime} ${statusText}"
        }
    }
}
