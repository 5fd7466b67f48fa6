/*
 * Shows a train-list row's seat availability as two icons, for normal and green cars, or replaces
 * them with one explanatory text. updateAvailability decides which to show. A framed-train section
 * or a non-reserved-seat car shows the text and returns early. Otherwise both availability values
 * are mapped to drawables through setAvailabilityImage. setLayoutVisible shows or hides the icons
 * and the text together.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.jalrelin.exreserve.databinding.ViewTrainListTicketAvailabilityBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.EquipmentType
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability

class TrainListTicketAvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the binding's views are children of this
     * RelativeLayout.
     */
    private val binding = ViewTrainListTicketAvailabilityBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var normalText: TextView = binding.trainListTicketAvailabilityNormalText
    private var normalLayout: ViewGroup = binding.trainListTicketAvailabilityNormal
    private var normalImage: ImageView = binding.trainListTicketAvailabilityNormalImage
    private var separatorView: View = binding.trainListTicketAvailabilitySeparator
    private var greenText: TextView = binding.trainListTicketAvailabilityGreenText
    private var greenLayout: ViewGroup = binding.trainListTicketAvailabilityGreen
    private var greenImage: ImageView = binding.trainListTicketAvailabilityGreenImage

    fun updateAvailability(
        containNonReservedSeat: Boolean,
        normalAvailability: TicketAvailability?,
        greenAvailability: TicketAvailability?,
        baggageCheck: EquipmentType,
        trainFramed: Boolean?
    ) {
        // Text mode is on when either flag holds. The framed message takes priority: with both
        // true the framed text is shown and the non-reserved text is never set.
        val existNonTargetTrain = containNonReservedSeat || trainFramed == true
        setTrainListTicketUnavailabilityTextVisible(existNonTargetTrain)
        if (trainFramed == true) {
            binding.trainListTicketUnavailabilityText.text =
                context.getString(R.string.exist_framed_train_section)
            // Returning here leaves the icon images untouched; the icons stay invisible while the
            // text is shown.
            return
        }
        if (containNonReservedSeat) {
            binding.trainListTicketUnavailabilityText.text =
                context.getString(R.string.exist_non_reserved_seat_car)
            return
        }
        // Both values are needed. If either is null, neither image is changed.
        if (normalAvailability != null && greenAvailability != null)
            updateNormalAndGreenImages(normalAvailability, greenAvailability, baggageCheck)
    }

    private fun updateNormalAndGreenImages(
        normalAvailability: TicketAvailability,
        greenAvailability: TicketAvailability,
        equipmentType: EquipmentType
    ) {
        updateNormalImage(normalAvailability, equipmentType)
        updateGreenImage(greenAvailability, equipmentType)
    }

    private fun updateNormalImage(
        normalAvailability: TicketAvailability,
        equipmentType: EquipmentType
    ) =
        setAvailabilityImage(normalImage, normalAvailability, equipmentType)

    private fun updateGreenImage(
        greenAvailability: TicketAvailability,
        equipmentType: EquipmentType
    ) =
        setAvailabilityImage(greenImage, greenAvailability, equipmentType)

    /**
     * Maps each availability value to a drawable. ONLY_NON_RESERVED_SEATS uses the equipment
     * type's icon when it has one, and the generic non-reserved icon otherwise. Any value not
     * listed leaves the current image as it is.
     */
    private fun setAvailabilityImage(
        imageView: ImageView,
        availability: TicketAvailability,
        equipmentType: EquipmentType
    ) {
        when (availability) {
            TicketAvailability.AVAILABLE -> imageView.setImageResource(R.drawable.icon_sheet_vacancy)
            TicketAvailability.FULL -> imageView.setImageResource(R.drawable.icon_sheet_full)
            TicketAvailability.FEW -> imageView.setImageResource(R.drawable.icon_sheet_few)
            TicketAvailability.NOT_AVAILABLE -> imageView.setImageResource(R.drawable.icon_sheet_invalid)
            TicketAvailability.ONLY_NON_RESERVED_SEATS -> equipmentType.onlyNonReservedSeatsIconRes?.let {
                imageView.setImageResource(it)
            } ?: run {
                imageView.setImageResource(R.drawable.icon_sheet_nonreserved)
            }

            else -> {}
        }
    }

    private fun setTrainListTicketUnavailabilityTextVisible(visible: Boolean) {
        // INVISIBLE keeps the top layout's space, so the row keeps its height while the text is
        // shown.
        binding.topLayout.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        binding.trainListTicketUnavailabilityText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the method above, this sets the top layout and the text to the same state, and uses
     * GONE so the space collapses when hidden.
     */
    fun setLayoutVisible(visible: Boolean) {
        binding.topLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.trainListTicketUnavailabilityText.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
