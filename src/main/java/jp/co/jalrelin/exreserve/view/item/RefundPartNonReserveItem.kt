/*
 * Shows a partial-refund list row for a seat with no reservation, and its only per-item setting is
 * whether the bottom margin appears.
 */
package jp.co.jalrelin.exreserve.view.item

import android.view.View
import androidx.core.view.isVisible
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ListRefundPartSeatNonReserveBinding
import jp.co.jalrelin.exreserve.exride.R

class RefundPartNonReserveItem(
    private val showBottomMargin: Boolean
    ) : BindableItem<ListRefundPartSeatNonReserveBinding>() {

    override fun getLayout(): Int {
        return R.layout.list_refund_part_seat_non_reserve
    }

    override fun initializeViewBinding(view: View): ListRefundPartSeatNonReserveBinding {
        return ListRefundPartSeatNonReserveBinding.bind(view)
    }

    override fun bind(viewBinding: ListRefundPartSeatNonReserveBinding, position: Int) {
        // Unlike the seat rows, this margin ignores the row's position and depends only on
        // showBottomMargin.
        viewBinding.seatLayoutBottomMargin.isVisible = showBottomMargin
    }
}
