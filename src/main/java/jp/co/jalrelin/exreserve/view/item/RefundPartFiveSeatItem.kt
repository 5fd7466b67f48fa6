/*
 * Renders one five-seat row of the partial-refund seat map as a Groupie item, using either a
 * normal or a reverse layout. getLayout and initializeViewBinding both branch on reverseLayout, so
 * the binding type that bind receives tells it which set of five cell views to fill. For each seat
 * cell, bind draws the seat and hides its not-available text. When the seat carries refund info,
 * it shows a refund head-count badge. Taps on normal seats go to onSeatClickListener, while the
 * bottom margin and the tiled separator follow the constructor flags.
 */
package jp.co.jalrelin.exreserve.view.item

import android.graphics.Shader
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ListRefundPartSeat5ItemBinding
import jp.co.jalrelin.exreserve.databinding.ListRefundPartSeat5ItemReverseBinding
import jp.co.jalrelin.exreserve.drawable.TileDrawable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.view.reservation.SeatCellView
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

/**
 * Holds only the row data and flags. The visibility, text and click listeners that bind touches
 * are set again on every bind, so a recycled view never keeps state from the item it showed
 * before.
 */
class RefundPartFiveSeatItem(
    private val fiveSeatRow: SeatRow.FiveSeat, // 五座ラインの場合の行データ
    private val isLastRow: Boolean, // 最終行かどうか
    private val showBottomMargin: Boolean, // 行の下に余白を表示するかどうか
    private val isFirstRow: Boolean, // 先頭行かどうか
    private val reverseLayout: Boolean, // 反転レイアウトを使用するかどうか
    private val showSeparator: Boolean, // セパレーター表示/非表示の有効/無効
    private val onSeatClickListener: (seat: SeatCell.NormalSeat) -> Unit // cellクリック時の処理
) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int {
        return if (reverseLayout) R.layout.list_refund_part_seat_5_item_reverse
        else R.layout.list_refund_part_seat_5_item
    }

    /**
     * Must branch on the same flag as getLayout, because ViewBinding's bind fails when the
     * inflated view lacks the ids that the chosen binding class expects.
     */
    override fun initializeViewBinding(view: View): ViewBinding {
        return if (reverseLayout) ListRefundPartSeat5ItemReverseBinding.bind(view)
        else ListRefundPartSeat5ItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // Dispatches on the concrete binding class. Both branches run the same steps and differ
        // only in which cell roots they collect, and a binding of any other type leaves the view
        // unchanged.
        when (viewBinding) {
            is ListRefundPartSeat5ItemReverseBinding -> {
                with(viewBinding) {
                    // 行間余白は最初の行以外で表示する
                    seatLayoutBottomMargin.isVisible = showBottomMargin && !isFirstRow

                    // The list order fixes the mapping from seatCells index to view: index 0 goes
                    // to seatCell51 and index 4 to seatCell55.
                    val seatViews = listOf(
                        seatCell51.root,
                        seatCell52.root,
                        seatCell53.root,
                        seatCell54.root,
                        seatCell55.root
                    )

                    // Viewの数と、seatCellsの数は常に一致する前提
                    val separator = refundPartSeatSeparated
                    // The single separator is reset to GONE on every pass, and only a normal seat
                    // can turn it back on, so its final state follows the last entry in seatCells.
                    // For example, with showSeparator true and isLastRow false, cells [normal,
                    // normal, other, normal, normal] leave it VISIBLE, but a non-normal fifth cell
                    // leaves it GONE. More than five cells throw IndexOutOfBoundsException at
                    // seatViews[index].
                    fiveSeatRow.seatCells.forEachIndexed { index, seatCell ->
                        val seatView = seatViews[index]
                        // The lookups search only this cell's root, so every cell layout must
                        // contain seat_cell_view and refund_part_seat_user_count, otherwise the !!
                        // below throws NullPointerException.
                        val seatCellView = seatView.findViewById<SeatCellView>(R.id.seat_cell_view)
                        val userCount = seatView.findViewById<TextView>(R.id.refund_part_seat_user_count)
                        seatCellView!!.setSeatCell(
                            seatCell, false
                        )
                        // The not-available label is hidden for every cell, whatever setSeatCell
                        // displayed.
                        seatCellView!!.getNotAvailableText().visibility = View.GONE
                        separator.visibility = View.GONE

                        if (seatCell is SeatCell.NormalSeat) {
                            // A null drawable aborts the whole bind with IllegalStateException
                            // instead of leaving the separator blank.
                            val drawable = ContextCompat.getDrawable(
                                root.context,
                                R.drawable.icon_abridgement
                            ) ?: throw IllegalStateException("Required value was null.")
                            separator.setImageDrawable(TileDrawable(drawable, Shader.TileMode.REPEAT))
                            // Shown only when the item enables separators and this is not the last
                            // row; showSeparator true with isLastRow true still gives GONE.
                            separator.visibility =
                                if (showSeparator && !isLastRow) View.VISIBLE else View.GONE
                            val refundInfo = seatCell.refundInfo
                            // 払い戻し情報が存在するなら払い戻し人数を表示
                            if (refundInfo != null) {
                                // 利用者カテゴリによって表示を切り替える
                                userCount!!.isVisible = true

                                // When userType.isNonZero() is true the badge uses the child
                                // background, otherwise the adult background.
                                userCount!!.setBackgroundResource(
                                    if (refundInfo.userType.isNonZero()) {
                                        R.drawable.bg_seat_select_number_child
                                    } else {
                                        R.drawable.bg_seat_select_number_adult
                                    }
                                )

                                userCount!!.text = refundInfo.userNumber.toString()
                            } else {
                                // Hiding the badge explicitly matters because a recycled cell view
                                // may still show a badge from an earlier bind.
                                userCount!!.isVisible = false
                            }
                            // The lambda captures this pass's seatCell, so a tap reports the seat
                            // currently bound to the view.
                            seatView.setOnClickListener {
                                onSeatClickListener(seatCell)
                            }
                        } else {
                            // 通常座席以外のcellはクリックを無効にする
                            userCount!!.isVisible = false
                            // The empty listener replaces any listener left from a previous bind.
                            // The view stays clickable, but the tap does nothing.
                            seatView.setOnClickListener { }
                        }
                    }
                }
            }
            is ListRefundPartSeat5ItemBinding -> {
                // Same steps as the reverse branch, with seatCells index 0 mapped to seatCell1 and
                // index 4 to seatCell5.
                with(viewBinding) {
                    // 行間余白は最初の行以外で表示する
                    seatLayoutBottomMargin.isVisible = showBottomMargin && !isFirstRow

                    val seatViews = listOf(
                        seatCell1.root,
                        seatCell2.root,
                        seatCell3.root,
                        seatCell4.root,
                        seatCell5.root
                    )

                    // Viewの数と、seatCellsの数は常に一致する前提
                    val separator = refundPartSeatSeparated
                    // As in the reverse branch, the shared separator ends in the state set for the
                    // last cell.
                    fiveSeatRow.seatCells.forEachIndexed { index, seatCell ->
                        val seatView = seatViews[index]
                        val seatCellView = seatView.findViewById<SeatCellView>(R.id.seat_cell_view)
                        val userCount = seatView.findViewById<TextView>(R.id.refund_part_seat_user_count)
                        seatCellView!!.setSeatCell(
                            seatCell, false
                        )
                        seatCellView!!.getNotAvailableText().visibility = View.GONE
                        separator.visibility = View.GONE

                        if (seatCell is SeatCell.NormalSeat) {
                            val drawable = ContextCompat.getDrawable(
                                root.context,
                                R.drawable.icon_abridgement
                            ) ?: throw IllegalStateException("Required value was null.")
                            separator.setImageDrawable(TileDrawable(drawable, Shader.TileMode.REPEAT))
                            separator.visibility =
                                if (showSeparator && !isLastRow) View.VISIBLE else View.GONE

                            val refundInfo = seatCell.refundInfo
                            // 払い戻し情報が存在するなら払い戻し人数を表示
                            if (refundInfo != null) {
                                // 利用者カテゴリによって表示を切り替える
                                userCount!!.isVisible = true

                                userCount!!.setBackgroundResource(
                                    if (refundInfo.userType.isNonZero()) {
                                        R.drawable.bg_seat_select_number_child
                                    } else {
                                        R.drawable.bg_seat_select_number_adult
                                    }
                                )

                                userCount!!.text = refundInfo.userNumber.toString()
                            } else {
                                userCount!!.isVisible = false
                            }
                            seatView.setOnClickListener {
                                onSeatClickListener(seatCell)
                            }
                        } else {
                            // 通常座席以外のcellはクリックを無効にする
                            userCount!!.isVisible = false
                            // Overwriting the listener stops a recycled view from still forwarding
                            // taps for the seat it showed before.
                            seatView.setOnClickListener { }
                        }
                    }
                }
            }
        }
    }
}
