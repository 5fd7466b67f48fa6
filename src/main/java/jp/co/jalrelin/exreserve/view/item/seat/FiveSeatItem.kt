/*
 * Binds one row of five seat cells, using either a normal or a reversed layout chosen by the
 * reverse flag. getLayout and initializeViewBinding both read that flag, so bind's type checks
 * match exactly one binding class. Each cell view gets its seat data and a click listener that
 * passes only free seats to onSeatClickListener.
 */
package jp.co.jalrelin.exreserve.view.item.seat

import android.view.View

import androidx.viewbinding.ViewBinding

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ListSeat5ItemBinding
import jp.co.jalrelin.exreserve.databinding.ListSeat5ItemReverseBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class FiveSeatItem(
    private val seatRow: SeatRow.FiveSeat,
    private val reverse: Boolean,
    private val selectable: Boolean,
    private val onSeatClickListener: (cell: SeatCell) -> Unit
) : BindableItem<ViewBinding>() {
    override fun getLayout(): Int {
        return if (reverse) {
            R.layout.list_seat_5_item_reverse
        } else {
            R.layout.list_seat_5_item
        }
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        // Only one of the two type checks can match, because the binding class is fixed by reverse
        // in initializeViewBinding.
        if (viewBinding is ListSeat5ItemReverseBinding) {
            listOf(
                viewBinding.seatCell51,
                viewBinding.seatCell52,
                viewBinding.seatCell53,
                viewBinding.seatCell54,
                viewBinding.seatCell55
            ).apply {
                // Cells map to views by index, so seatCells[0] goes to seatCell51. More than five
                // cells would throw IndexOutOfBoundsException. With fewer, the remaining views
                // keep whatever they last showed. The list returned by mapIndexed is unused.
                this@FiveSeatItem.seatRow.seatCells.mapIndexed { index, cell ->
                    this[index].apply {
                        setSeatCell(cell, selectable)
                        // The listener is replaced on every bind, so it always holds this row's
                        // cell. Taps on seats that are not free do nothing.
                        setOnClickListener {
                            if (cell.isFreeSeat()) {
                                onSeatClickListener(cell)
                            }
                        }
                    }
                }
            }
        }

        if (viewBinding is ListSeat5ItemBinding) {
            listOf(
                viewBinding.seatCell51,
                viewBinding.seatCell52,
                viewBinding.seatCell53,
                viewBinding.seatCell54,
                viewBinding.seatCell55
            ).apply {
                this@FiveSeatItem.seatRow.seatCells.mapIndexed { index, cell ->
                    this[index].apply {
                        setSeatCell(cell, selectable)
                        setOnClickListener {
                            if (cell.isFreeSeat()) {
                                onSeatClickListener(cell)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This must use the same reverse flag as getLayout, so the binding class matches the inflated
     * layout.
     */
    override fun initializeViewBinding(view: View): ViewBinding {
        return if (reverse) {
            ListSeat5ItemReverseBinding.bind(view)
        } else {
            ListSeat5ItemBinding.bind(view)
        }
    }
}
