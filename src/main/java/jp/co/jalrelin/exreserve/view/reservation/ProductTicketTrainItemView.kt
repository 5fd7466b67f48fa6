/*
 * Displays one train entry of a ticket: a numbered title plus a seat icon and label. bind sets the
 * title from the train number first, then fills the seat row through updateSeatType. In
 * updateSeatType a free seat takes priority over both the downgrade flag and the seat type.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.jalrelin.exreserve.databinding.ViewProductTicketTrainItemBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.SeatType

class ProductTicketTrainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ViewProductTicketTrainItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val titleView = binding.productTicketAvailabilityTitle
    private val seatTypeImageView = binding.productTicketAvailabilitySeatTypeImage
    private val ticketTextView = binding.productTicketText
    private val downgradeImageView = binding.productTicketDowngradeImage

    /**
     * The downgrade marker is hidden first, so only the downgraded green case turns it back on. A
     * rebound view therefore does not keep a marker from earlier data.
     */
    private fun updateSeatType(isFreeSeat: Boolean, isDowngrade: Boolean, type: SeatType) {
        downgradeImageView.visibility = View.GONE
        if (isFreeSeat) {
            // A free seat shows only its text, without a seat icon or downgrade marker.
            seatTypeImageView.visibility = View.GONE
            ticketTextView.setText(R.string.non_reserved_seat)
        } else {
            // A downgraded green seat is shown as a normal seat with the downgrade marker. For
            // example, GREEN with isDowngrade true shows the normal icon and label.
            if (isDowngrade && type == SeatType.GREEN) {
                downgradeImageView.visibility = if (isDowngrade) View.VISIBLE else View.GONE
                seatTypeImageView.visibility = View.VISIBLE
                seatTypeImageView.setImageResource(R.drawable.icon_sheet_nonreserved_seat_ja_selector)
                ticketTextView.setText(R.string.train_normal)
            } else {
                when (type) {
                    SeatType.GREEN -> {
                        seatTypeImageView.visibility = View.VISIBLE
                        seatTypeImageView.setImageResource(R.drawable.icon_sheet_green_selector)
                        ticketTextView.setText(R.string.train_green)
                    }
                    SeatType.NORMAL -> {
                        seatTypeImageView.visibility = View.VISIBLE
                        seatTypeImageView.setImageResource(R.drawable.icon_sheet_nonreserved_seat_ja_selector)
                        ticketTextView.setText(R.string.train_normal)
                    }
                    // A non-reserved type shows the same text as a free seat and no icon. Types
                    // outside these cases leave the icon and text from before.
                    SeatType.NON_RESERVED -> {
                        seatTypeImageView.visibility = View.GONE
                        ticketTextView.setText(R.string.non_reserved_seat)
                    }
                    else -> {}
                }
            }
        }
    }

    fun bind(trainNo: Int, type: SeatType, isDowngrade: Boolean, isFreeSeat: Boolean) {
        setTrainNo(trainNo)
        updateSeatType(isFreeSeat, isDowngrade, type)
    }

    private fun setTrainNo(trainNo: Int) {
        // Only 1 to 3 have titles; any other number sets an empty title.
        val title = when (trainNo) {
            1 -> {
                context.getString(R.string.first_train)
            }
            2 -> {
                context.getString(R.string.second_train)
            }
            3 -> {
                context.getString(R.string.third_train)
            }
            else -> ""
        }
        titleView.text = title
    }
}
