/*
 * Shows a seat's position, its equipment description and a narrow summary row, and hides each one
 * with GONE when its text is null or empty. setSeat derives all three strings from a Seat and
 * decides which rows carry them. The public setters can also be called directly to set a single
 * row.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import jp.co.jalrelin.exreserve.databinding.ViewTrainInfoSeatBinding
import jp.co.jalrelin.exreserve.model.reservation.Seat

class TrainInfoSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewTrainInfoSeatBinding =
        ViewTrainInfoSeatBinding.inflate(LayoutInflater.from(context), this, true)

    private val seatPositionText: TextView = binding.seatPositionText
    private val narrowSeatPositionText: TextView = binding.narrowSeatPositionText
    private val narrowSeatMessageText: TextView = binding.narrowSeatMessageText
    private val trainEquipmentText: TextView = binding.trainEquipmentText
    private val narrowTextGroup: Group = binding.narrowTextGroup

    fun setNarrowSeatPositionText(
        text: String?
    ) {
        // The visibility of narrowTextGroup follows only this text.
        narrowTextGroup.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        narrowSeatPositionText.text = text
    }

    fun setSeat(seat: Seat) {
        val seatText: String? = seat.getCarAndSeatDetail(context)
        val equipmentText: String? = seat.getSeatDescription(context)
        val summaryText = seat.getCarAndSeatSummary(context)

        // The summary row is set before the visibility check, so it is updated even when the whole
        // view is then hidden.
        setNarrowSeatPositionText(summaryText)

        if (seatText.isNullOrEmpty() && equipmentText.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Non-reserved seats, and seats with neither detail nor summary text, put the
            // equipment description in the position row. For example, seatText null, summary empty
            // and equipment non-empty shows the equipment text there. Only the position row is
            // written in this branch.
            if (seat is Seat.NonReservedSeat ||
                (seatText.isNullOrEmpty() && summaryText.isNullOrEmpty())
            ) {
                setSeatPositionText(equipmentText)
            } else {
                setSeatPositionText(seatText)
                setTrainEquipmentText(equipmentText)
            }
        }
    }


    fun setSeatPositionText(
        text: String?
    ) {
        seatPositionText.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        seatPositionText.text = text
    }

    fun setTrainEquipmentText(text: String?) {
        trainEquipmentText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        trainEquipmentText.text = text
    }
}
