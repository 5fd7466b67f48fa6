/*
 * Binds one refund seat's summary row, which has an optional attention icon, the car and seat text
 * produced by the seat model, and a child icon whose visibility comes from the seat.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ItemRefundPartSeatInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.reservation.Seat

class RefundPartReservationInfoItem(
    private val item: Seat.RefundSeat,
    private val showAttentionIcon: Boolean
) : BindableItem<ItemRefundPartSeatInfoBinding>() {

    override fun getLayout(): Int = R.layout.item_refund_part_seat_info

    override fun initializeViewBinding(view: View): ItemRefundPartSeatInfoBinding {
        return ItemRefundPartSeatInfoBinding.bind(view)
    }

    override fun bind(viewBinding: ItemRefundPartSeatInfoBinding, position: Int) {
        // The root view's context is handed to getCarAndSeatDetail, which builds the position
        // text.
        val context = viewBinding.root.context
        viewBinding.apply {
            // The attention icon depends only on the constructor flag, not on the seat data.
            refundPartSeatAttentionImage.isVisible = showAttentionIcon
            refundPartSeatPositionText.text = item.getCarAndSeatDetail(context)
            refundPartSeatChildIcon.isVisible = item.isSmoking
        }
    }
}
