/*
 * Renders one four-seat row of the partial-refund seat map as a Groupie item with one fixed
 * layout. bind reaches each seat through the typed cell bindings inside the row binding, so no
 * view lookups by id are needed. It draws each seat, shows a refund head-count badge for normal
 * seats that carry refund info, and forwards taps on normal seats to onSeatClickListener. The
 * bottom margin and the tiled separator follow the constructor flags the same way as in the
 * five-seat row.
 */
package jp.co.jalrelin.exreserve.view.item

import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ListRefundPartSeat4ItemBinding
import jp.co.jalrelin.exreserve.drawable.TileDrawable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class RefundPartFourSeatItem(
    private val fourSeatRow: SeatRow.FourSeat,
    private val isLastRow: Boolean,
    private val showBottomMargin: Boolean,
    private val isFirstRow: Boolean,
    private val showSeparator: Boolean,   // セパレーター表示/非表示の有効/無効
    private val onSeatClickListener: (seat: SeatCell.NormalSeat) -> Unit
) : BindableItem<ViewBinding>() {

    /**
     * Returns the concrete binding class, but bind still receives it typed as ViewBinding and
     * checks the type before using it.
     */
    override fun initializeViewBinding(view: View): ListRefundPartSeat4ItemBinding {
        return ListRefundPartSeat4ItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.list_refund_part_seat_4_item
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // Any other binding type is ignored and the view is left as it was.
        if (viewBinding is ListRefundPartSeat4ItemBinding) {
            with(viewBinding) {
                // 行間余白は最初の行以外で表示する
                seatLayoutBottomMargin.isVisible = showBottomMargin && !isFirstRow

                // Viewの数と、seatCellsの数は常に一致する前提
                val seatViews = listOf(
                    refundPartSeatCell41,
                    refundPartSeatCell42,
                    refundPartSeatCell43,
                    refundPartSeatCell44
                )

                val separator = refundPartSeatSeparated
                // seatViews[index] throws IndexOutOfBoundsException for more than four cells. The
                // single separator is reset on each pass, so it ends in the state set for the last
                // cell; a last cell that is not a normal seat leaves it GONE.
                fourSeatRow.seatCells.forEachIndexed { index, seatCell ->
                    val seatView = seatViews[index]
                    seatView.seatCellView.setSeatCell(
                        seatCell, false
                    )
                    seatView.seatCellView.getNotAvailableText().visibility = View.GONE
                    separator.visibility = View.GONE
                    if (seatCell is SeatCell.NormalSeat) {
                        seatView.seatCellView.getNotAvailableText().visibility = View.GONE
                        val drawable = ContextCompat.getDrawable(
                            root.context,
                            R.drawable.icon_abridgement
                        ) ?: throw IllegalStateException("Required value was null.")
                        separator.setImageDrawable(TileDrawable(drawable, Shader.TileMode.REPEAT))
                        // Visible only when showSeparator is true and isLastRow is false.
                        separator.visibility =
                            if (showSeparator && !isLastRow) View.VISIBLE else View.GONE

                        val refundInfo = seatCell.refundInfo
                        // 払い戻し情報が存在するなら払い戻し人数を表示
                        if (refundInfo != null) {
                            // 利用者カテゴリによって表示を切り替える
                            seatView.refundPartSeatUserCount.isVisible = true

                            // A true userType.isNonZero() selects the child badge background,
                            // otherwise the adult one is used.
                            seatView.refundPartSeatUserCount.setBackgroundResource(
                                if (refundInfo.userType.isNonZero()) {
                                    R.drawable.bg_seat_select_number_child
                                } else {
                                    R.drawable.bg_seat_select_number_adult
                                }
                            )

                            seatView.refundPartSeatUserCount.text = refundInfo.userNumber.toString()
                        } else {
                            // The badge is hidden explicitly because a recycled cell may still
                            // show one from an earlier bind.
                            seatView.refundPartSeatUserCount.isVisible = false
                        }
                        seatView.root.setOnClickListener {
                            onSeatClickListener(seatCell)
                        }
                    } else {
                        // 通常座席以外のcellはクリックを無効にする
                        seatView.refundPartSeatUserCount.isVisible = false
                        // The empty listener overrides one set by an earlier bind, so taps on
                        // seats that are not normal trigger nothing.
                        seatView.root.setOnClickListener { }
                    }
                }
            }
        }
    }
}
