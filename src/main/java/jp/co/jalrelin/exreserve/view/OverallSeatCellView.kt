/*
 * RelativeLayout cell that draws one SeatCell as a background image with an overlay image.
 * setSeatCell picks the images by seat kind. No seat makes the cell invisible, other-type seats
 * show a hyphen overlay, and the remaining kinds go through one of two helpers that map a boolean
 * to an image pair. The helpers and the other-type branch set visibility back to VISIBLE, so a
 * cell hidden as NoSeat reappears when it is given another kind.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import jp.co.jalrelin.exreserve.databinding.ViewOverallViewCellBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

class OverallSeatCellView : RelativeLayout {

    private val binding = ViewOverallViewCellBinding.inflate(LayoutInflater.from(context), this, true)
    private val bgImage = binding.overallSeatCellBgImage
    private val availableImage = binding.overallSeatCellAvailableImage

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A true flag gives icon_sheet_map_01 with the icon_sheet_map_full overlay; false gives
     * icon_sheet_map_02 and clears the overlay by passing null.
     */
    private fun showAvailableState(available: Boolean) {

        visibility = View.VISIBLE

        val (bg, fg) = if (available) {
            Pair(R.drawable.icon_sheet_map_01, R.drawable.icon_sheet_map_full)
        } else {
            Pair(R.drawable.icon_sheet_map_02, null)
        }

        bgImage.setImageDrawable(ContextCompat.getDrawable(context, bg))
        availableImage.setImageDrawable(fg?.let { ContextCompat.getDrawable(context, it) })

    }

    /**
     * The mapping is the reverse of showAvailableState: true gives icon_sheet_map_02 with no
     * overlay, and false gives icon_sheet_map_01 with the hyphen overlay, the same look as
     * NotCurrentTypeSeat.
     */
    private fun showUnavailableState(available: Boolean) {

        visibility = View.VISIBLE

        val (bg, fg) = if (available) {
            Pair(R.drawable.icon_sheet_map_02, null)
        } else {
            Pair(R.drawable.icon_sheet_map_01, R.drawable.icon_hyphen)
        }

        bgImage.setImageDrawable(ContextCompat.getDrawable(context, bg))
        availableImage.setImageDrawable(fg?.let { ContextCompat.getDrawable(context, it) })

    }

    fun setSeatCell(seatCell: SeatCell) {
        // INVISIBLE rather than GONE keeps the cell's layout space. Normal and wheelchair seats
        // pass flag to showAvailableState, while the newer-train, attendant and space seats pass
        // available to showUnavailableState; any other SeatCell kind leaves the view as it was.
        when (seatCell) {
            is SeatCell.NoSeat -> visibility = View.INVISIBLE
            is SeatCell.NotCurrentTypeSeat -> {
                visibility = View.VISIBLE
                bgImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_sheet_map_01))
                availableImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_hyphen))
            }
            is SeatCell.NormalSeat -> showAvailableState(seatCell.flag)
            is SeatCell.WheelChairSeat -> showAvailableState(seatCell.flag)
            is SeatCell.NearWheelChairSeat -> showAvailableState(seatCell.flag)
            is SeatCell.WheelChairSeatForNewerTrain -> showUnavailableState(seatCell.available)
            is SeatCell.WheelChairAttendantSeat -> showUnavailableState(seatCell.available)
            is SeatCell.WheelChairSpaceSeat -> showUnavailableState(seatCell.available)
            else -> {}
        }
    }

}
