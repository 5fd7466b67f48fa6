/*
 * Binds one row of four seat cells to the fixed four-seat layout. bind pairs each SeatCell with a
 * view by position, then attaches a click listener that reports only free seats to
 * onSeatClickListener.
 */
package jp.co.jalrelin.exreserve.view.item.seat

import android.view.View

import androidx.viewbinding.ViewBinding

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ListSeat4ItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.SeatRow
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class FourSeatItem(
    private val seatRow: SeatRow.FourSeat,
    private val selectable: Boolean,
    private val onSeatClickListener: (cell: SeatCell) -> Unit
) : BindableItem<ViewBinding>() {
    override fun getLayout(): Int {
        return R.layout.list_seat_4_item
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        if (viewBinding is ListSeat4ItemBinding) {
            listOf(
                viewBinding.seatCell41,
                viewBinding.seatCell42,
                viewBinding.seatCell43,
                viewBinding.seatCell44
            ).apply {
                // The cell at index 0 goes to seatCell41. More than four cells would throw
                // IndexOutOfBoundsException. With fewer, the unused views are left unbound.
                this@FourSeatItem.seatRow.seatCells.mapIndexed { index, cell ->
                    this[index].apply {
                        setSeatCell(cell, selectable)
                        // Each bind installs a new listener, so a reused view reports this row's
                        // cell. Occupied seats ignore taps.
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

    override fun initializeViewBinding(view: View): ListSeat4ItemBinding {
        return ListSeat4ItemBinding.bind(view)
    }
}
