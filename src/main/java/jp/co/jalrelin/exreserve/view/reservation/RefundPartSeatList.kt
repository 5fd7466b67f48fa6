/*
 * Renders one section of the partial refund screen for a list of refund seats. The section shows
 * nothing, a single seat summary label, or a titled list of seats. showSeats picks one of these
 * from whether every seat is checked or any seat starts with row zero, and from whether this list
 * is the refund side. In the list case it fills a Groupie adapter with one item for each seat that
 * has a position.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.jalrelin.exreserve.databinding.ViewRefundPartSeatListBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.Seat
import jp.co.jalrelin.exreserve.view.item.RefundPartReservationInfoItem

/**
 * 画面で一部払戻対象席、残す席、指定必須無座席以外選択のリストを表示するためのView
 */
class RefundPartSeatList @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding =
        ViewRefundPartSeatListBinding.inflate(LayoutInflater.from(context), this, true)
    private val seatText: TextView = binding.refundPartKeepSeatText
    private val carTypeLabel: TextView = binding.refundPartKeepCarTypeLabel
    private val seatList: RecyclerView = binding.refundPartSeatList
    private val seatTypeLabel: TextView = binding.refundPartKeepSeatTypeLabel
    /**
     * The adapter lives as long as the view and showSeats only ever adds to it, so a second call
     * appends the seats again.
     */
    private val adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    /**
     * For example, with isAllChecked false, one seat whose rows start with row zero and
     * isRefundSeats false, the summary branch runs and carTypeLabel shows that first seat's
     * description.
     */
    fun showSeats(seats: List<Seat.RefundSeat>, isAllChecked: Boolean, isRefundSeats: Boolean) {
        val showSpaceSelectDriver = isAllChecked || seats.any { it.seats.startsWithRowZero() }
        // No branch sets this view back to VISIBLE, so once hidden it stays hidden on later calls.
        if (showSpaceSelectDriver && isRefundSeats) {
            //「指定必須無し、または指定必須だが全て選択」かつ払戻席の場合は描画しない
            this.visibility = View.GONE
        } else if (showSpaceSelectDriver) {
            //「指定必須無し、または指定必須だが全て選択」の場合
            seatText.text = context.getText(R.string.train_title_seat)
            seatText.setTextColor(
                ContextCompat.getColor(
                    context, R.color.dark_cerulean
                )
            )
            carTypeLabel.visibility = View.VISIBLE
            // seats.first() is reached only when isAllChecked is false, and in that case some seat
            // matched startsWithRowZero, so the list is not empty.
            carTypeLabel.text =
                if (isAllChecked) context.getString(R.string.non_reserved_seat) else
                    seats.first().getSeatDescription(context)
            // Only the title and the car type label remain in this branch.
            seatList.visibility = View.GONE
            seatTypeLabel.visibility = View.GONE
        } else {
            //「指定必須無し、または指定必須だが全て選択」で無い場合
            if (isRefundSeats) {
                seatText.text = context.getText(R.string.refund_seat)
                seatText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.rosso_corsa
                    )
                )
                // On the refund side the seat type label is hidden, and each list item shows an
                // attention icon.
                seatTypeLabel.visibility = GONE
            } else {
                seatText.text = context.getText(R.string.seats_to_keep)
                seatText.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.dark_cerulean
                    )
                )
                // This requires a non-empty list, because first() throws NoSuchElementException on
                // an empty one. carTypeLabel's visibility is left unchanged on this path.
                seatTypeLabel.text = seats.first().getSeatDescription(context)
            }

            seatList.adapter = adapter
            seats.forEach { item ->
                //座席の位置がない場合はアイテムを生成しない
                if (item.seats.positionRows.any { it.isNotEmpty() }) {
                    // showAttentionIcon is true only for the refund side, which matches the red
                    // refund title above.
                    adapter.add(
                        RefundPartReservationInfoItem(
                            item = item,
                            showAttentionIcon = isRefundSeats
                        )
                    )
                }
            }
        }
    }
}
