/*
 * Draws one seat of a seat map from a SeatCell value into an inflated layout of stacked children:
 * a stroke, a background, a seat label and several icons and masks. setSeatCell is the only public
 * way in. It first sends unavailable seats of most types, and normal seats with flag set, to a
 * blank disabled look, then picks one bind method by seat type. Every bind method except
 * makeInvisible sets the visibility of each label, icon and mask, so a reused cell keeps nothing
 * from the seat it showed before. Only NoSeat leaves the cell INVISIBLE, which keeps its slot in
 * the grid.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewSeatCellBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatCell

/**
 * Has only the two-argument constructor, so it is built through layout inflation with attributes.
 */
class SeatCellView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * With attachToParent true, the inflated layout is added as a child of this LinearLayout
     * during construction, before any binding runs.
     */
    private val binding =
        ViewSeatCellBinding.inflate(LayoutInflater.from(context), this,true)

    private val seatCellBase = binding.seatCellBase
    private val seatCellText = binding.seatCellText
    private val seatCellUnavailableImage = binding.seatCellUnavailableImage
    private val seatCellNotAvailable = binding.seatCellNotAvailable

    /**
     * Gives callers the "not available" label to style or fill in. Its visibility is still set by
     * setSeatCell, and only bindNotCurrentTypeSeat can show it.
     */
    fun getNotAvailableText(): TextView = seatCellNotAvailable

    /**
     * Keeps the cell visible as a disabled, unselected frame with every label, icon and mask
     * hidden, so the slot stays outlined but empty.
     */
    private fun showUnavailable() {
        binding.strokeView.isEnabled = false
        binding.backgroundView.apply {
            isEnabled = false
            isSelected = false
        }
        seatCellText.visibility = GONE
        seatCellUnavailableImage.visibility = GONE
        seatCellNotAvailable.visibility = GONE
        binding.optionIconImageView.visibility = GONE
        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        // Needed because a NoSeat shown earlier in this view may have left the root INVISIBLE.
        visibility = VISIBLE
    }

    /**
     * setSeatCell reaches this only with available true, so the unavailable image here ends up
     * hidden. The near-wheelchair mask is always shown and follows the selection.
     */
    private fun bindNearWheelChairSeat(seatCell: SeatCell.NearWheelChairSeat) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        // The number and column letter are joined with one space, so "12" and "C" give "12 C".
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = if (!seatCell.available) VISIBLE else GONE
        seatCellNotAvailable.visibility = GONE
        binding.optionIconImageView.visibility = GONE
        binding.nearWheelchairSeatMaskView.apply {
            visibility = VISIBLE
            isSelected = seatCell.selected
        }
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        visibility = VISIBLE
    }

    /**
     * Unlike the older wheelchair seat, this also runs for unavailable seats: the active
     * wheelchair icon is swapped for the inactive one, and the unavailable image stays hidden.
     */
    private fun bindWheelChairSeatForNewerTrain(seatCell: SeatCell.WheelChairSeatForNewerTrain) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = GONE
        seatCellNotAvailable.visibility = GONE

        // 車椅子席
        binding.optionIconImageView.apply {
            visibility = if (seatCell.available) VISIBLE else GONE
            // Reads back the visibility just set, so the icon image and selection are only set
            // when the seat is available.
            if (visibility == VISIBLE) {
                setImageResource(R.drawable.icon_wheelchair)
                isSelected = seatCell.selected
            }
        }

        // 車椅子席（使用不可）
        binding.optionIconImageViewForInactiveWheelChair.visibility =
            if (!seatCell.available) VISIBLE else GONE

        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        visibility = VISIBLE
    }

    /**
     * Changes only the root visibility. INVISIBLE keeps the layout space, unlike GONE, and
     * children keep whatever state the previous binding left, just undrawn.
     */
    private fun makeInvisible() {
        visibility = INVISIBLE
    }

    /**
     * The baggage icon needs both showCondition and availability. With showCondition false it is
     * GONE even for a free seat, but its image and selection are still set.
     */
    private fun bindNormalSeat(seatCell: SeatCell.NormalSeat, showCondition: Boolean) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = if (!seatCell.available) VISIBLE else GONE
        seatCellNotAvailable.visibility = GONE
        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        binding.optionIconImageView.apply {
            visibility = if (showCondition && seatCell.available) VISIBLE else GONE
            isSelected = seatCell.selected
            setImageResource(R.drawable.icon_baggage_sheet)
        }
        visibility = VISIBLE
    }

    /**
     * Shows no seat number and a disabled frame. Through setSeatCell only available seats arrive,
     * so the "not available" label is shown.
     */
    private fun bindNotCurrentTypeSeat(seatCell: SeatCell.NotCurrentTypeSeat) {
        binding.strokeView.isEnabled = false
        binding.backgroundView.apply {
            isEnabled = false
            isSelected = false
        }
        seatCellText.visibility = GONE
        seatCellUnavailableImage.visibility = GONE
        seatCellNotAvailable.visibility = if (seatCell.available) VISIBLE else GONE
        binding.optionIconImageView.visibility = GONE
        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        visibility = VISIBLE
    }

    /**
     * Same pattern as the newer-train wheelchair seat: the attendant icon when available, the
     * inactive attendant icon when not.
     */
    private fun bindWheelChairAttendantSeat(seatCell: SeatCell.WheelChairAttendantSeat) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = GONE
        seatCellNotAvailable.visibility = GONE

        //  車椅子介助者席
        binding.optionIconImageView.apply {
            visibility = if (seatCell.available) VISIBLE else GONE
            if (visibility == VISIBLE) {
                setImageResource(R.drawable.icon_attendant)
                isSelected = seatCell.selected
            }
        }

        //  車椅子介助者席（使用不可）
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility =
            if (!seatCell.available) VISIBLE else GONE


        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        visibility = VISIBLE
    }

    /**
     * The wheelchair icon is always made visible here, with no check on availability, unlike the
     * newer-train variant.
     */
    private fun bindWheelChairSeat(seatCell: SeatCell.WheelChairSeat) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = if (!seatCell.available) VISIBLE else GONE
        seatCellNotAvailable.visibility = GONE
        binding.optionIconImageView.apply {
            setImageResource(R.drawable.icon_wheelchair)
            visibility = VISIBLE
            isSelected = seatCell.selected
        }
        binding.nearWheelchairSeatMaskView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility = GONE
        visibility = VISIBLE
    }

    /**
     * Uses no icon. An available seat shows the near-wheelchair mask with its selection, and an
     * unavailable one shows the inactive space mask instead.
     */
    private fun bindWheelChairSpaceSeat(seatCell: SeatCell.WheelChairSpaceSeat) {
        binding.strokeView.isEnabled = seatCell.available
        binding.backgroundView.apply {
            isEnabled = seatCell.available
            isSelected = seatCell.selected
        }
        seatCellText.visibility = VISIBLE
        seatCellText.isEnabled = seatCell.available
        seatCellText.isSelected = seatCell.selected
        seatCellText.text = listOf(seatCell.seatNumberText, seatCell.columnLetter).joinToString(" ")
        seatCellUnavailableImage.visibility = GONE
        seatCellNotAvailable.visibility = GONE
        binding.nearWheelchairSeatMaskView.apply {
            visibility = if (seatCell.available) VISIBLE else GONE
            if (visibility == VISIBLE) {
                isSelected = seatCell.selected
            }
        }
        binding.wheelchairSpaceSeatMaskViewForInactive.visibility =
            if (!seatCell.available) VISIBLE else GONE

        binding.optionIconImageView.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChair.visibility = GONE
        binding.optionIconImageViewForInactiveWheelChairAttendant.visibility = GONE
        visibility = VISIBLE
    }

    fun setSeatCell(seatCell: SeatCell, showCondition: Boolean) {
        // An invalid seat, other than the newer wheelchair, attendant and space seats that draw their
        // own inactive icons and masks, and a normal seat that is taken, is drawn as an empty,
        // disabled cell before its type is checked. NoSeat is left out so that it still goes to makeInvisible and keeps its space
        // without drawing anything.
        if ((!seatCell.available || seatCell is SeatCell.NormalSeat && seatCell.flag) && seatCell !is SeatCell.NoSeat &&
            seatCell !is SeatCell.WheelChairSeatForNewerTrain && seatCell !is SeatCell.WheelChairAttendantSeat &&
            seatCell !is SeatCell.WheelChairSpaceSeat) {
            // Returning here means no type-specific bind runs. For example, a NormalSeat with
            // available true and flag true ends up as an empty frame.
            showUnavailable()
            return
        }
        // Any seat that passed the guard is handled by type. A WheelChairSpaceSeat with available
        // false, for instance, reaches bindWheelChairSpaceSeat and gets its inactive mask.
        when (seatCell) {
            is SeatCell.NormalSeat -> {
                bindNormalSeat(seatCell, showCondition)
            }
            is SeatCell.NoSeat -> {
                makeInvisible()
            }
            is SeatCell.NotCurrentTypeSeat -> {
                bindNotCurrentTypeSeat(seatCell)
            }
            is SeatCell.WheelChairSeat -> {
                bindWheelChairSeat(seatCell)
            }
            is SeatCell.NearWheelChairSeat -> {
                bindNearWheelChairSeat(seatCell)
            }
            is SeatCell.WheelChairSeatForNewerTrain -> {
                bindWheelChairSeatForNewerTrain(seatCell)
            }
            is SeatCell.WheelChairAttendantSeat -> {
                bindWheelChairAttendantSeat(seatCell)
            }
            is SeatCell.WheelChairSpaceSeat -> {
                bindWheelChairSpaceSeat(seatCell)
            }

        }
    }


}
