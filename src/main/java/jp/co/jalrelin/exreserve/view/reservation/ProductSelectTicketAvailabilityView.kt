/*
 * Shows one seat type and its availability icon for a product selection row. setSeatType picks a
 * green or normal icon and label. updateAvailability decides whether the availability icon
 * appears. When it does, updateAvailabilityIcon maps the TicketAvailability value to a drawable.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewProductTicketAvailabilityBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability

class ProductSelectTicketAvailabilityView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding = ViewProductTicketAvailabilityBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Public, so callers can reach the inflated child views directly.
     */
    val seatTypeImageView: ImageView = binding.productTicketAvailabilitySeatTypeImage
    val seatTypeTextView: TextView = binding.productTicketAvailabilitySeatTypeText
    val availabilityView: ImageView = binding.productTicketAvailabilityImage

    /**
     * NOT_AVAILABLE keeps the icon's space (INVISIBLE) and clears its drawable; the other listed
     * values show the icon. A value outside the listed cases leaves the previous drawable in
     * place.
     */
    private fun updateAvailabilityIcon(availabilityView: ImageView, availability: TicketAvailability) {
        availabilityView.visibility =
            if (availability == TicketAvailability.NOT_AVAILABLE) View.INVISIBLE else View.VISIBLE

        when (availability) {
            TicketAvailability.AVAILABLE -> {
                availabilityView.setImageResource(R.drawable.icon_sheet_vacancy)
            }
            TicketAvailability.FEW -> {
                availabilityView.setImageResource(R.drawable.icon_sheet_few)
            }
            TicketAvailability.FULL -> {
                availabilityView.setImageResource(R.drawable.icon_sheet_full_selector)
            }
            TicketAvailability.ONLY_NON_RESERVED_SEATS -> {
                availabilityView.setImageResource(R.drawable.icon_sheet_nonreserved)
            }
            TicketAvailability.NOT_AVAILABLE -> {
                availabilityView.setImageDrawable(null)
            }
            else -> {}
        }
    }

    fun updateAvailability(availability: TicketAvailability, hasSeat: Boolean, seatType: SeatType) {
        // With a seat already held and a reserved seat type, the icon is hidden. Otherwise it is
        // shown and then updated. For example, hasSeat false with NOT_AVAILABLE ends INVISIBLE,
        // because updateAvailabilityIcon overrides the VISIBLE set here.
        if(hasSeat && seatType != SeatType.NON_RESERVED) {
            availabilityView.visibility = View.INVISIBLE
        } else {
            availabilityView.visibility = View.VISIBLE
            updateAvailabilityIcon(availabilityView, availability)
        }
    }

    fun setSeatType(type: SeatType) {
        // Only GREEN gets the green icon and label; every other type, NON_RESERVED included, gets
        // the normal one.
        if (type == SeatType.GREEN) {
            seatTypeImageView.setImageResource(R.drawable.icon_sheet_green_selector)
            seatTypeTextView.setText(R.string.train_green)
        } else {
            seatTypeImageView.setImageResource(R.drawable.icon_sheet_nonreserved_seat_ja_selector)
            seatTypeTextView.setText(R.string.train_normal)
        }
    }
}
