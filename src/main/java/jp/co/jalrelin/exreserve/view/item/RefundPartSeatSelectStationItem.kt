/*
 * Builds the header row of a refund part seat-selection list for one train leg. The row shows the
 * station pair with an optional ordinal train label, an equipment icon, and either a car number or
 * non-reserved text. It also shows an annotation when the seat format is unknown. The constructor
 * values never change, and bind reads them again each time the row is bound. When hideTrainLabel
 * is false, trainIndex must be 1, 2 or 3.
 */
package jp.co.jalrelin.exreserve.view.item

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xwray.groupie.viewbinding.BindableItem

import jp.co.jalrelin.exreserve.databinding.ViewRefundPartSeatSelectTrainInfoBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.refund.RefundPartStationInfo
import jp.co.jalrelin.exreserve.model.retrofit.code.EquipmentCode
import jp.co.jalrelin.exreserve.view.reservation.SubTitleView

class RefundPartSeatSelectStationItem(
    private val headerInfo: RefundPartStationInfo,
    private val isNonReserved: Boolean,
    private val hideTrainLabel : Boolean
) : BindableItem<ViewRefundPartSeatSelectTrainInfoBinding>() {

    /**
     * Maps the 1-based trainIndex to an ordinal string. When hideTrainLabel is true the index is
     * never checked, so any value passes; otherwise 0 or 4 throws, and that exception propagates
     * out of bind.
     */
    private fun trainNumberText(context: Context, trainIndex: Int): String? =
        if (hideTrainLabel) {
            null
        } else {
            when (trainIndex) {
            1 -> context.getString(R.string.first_train)
            2 -> context.getString(R.string.second_train)
            3 -> context.getString(R.string.third_train)
            else -> throw Exception("Over train size ")
            }

        }

    override fun getLayout(): Int = R.layout.view_refund_part_seat_select_train_info

    override fun bind(viewBinding: ViewRefundPartSeatSelectTrainInfoBinding, position: Int) {
        val context = viewBinding.root.context
        val headerBottomPadding = viewBinding.refundPartSeatSelectHeaderBottomPadding
        val headerEquipmentIcon = viewBinding.refundPartSeatSelectHeaderEquipmentIcon
        val subTitle = viewBinding.refundPartSeatSelectSubTitle
        val headerCarNumberText = viewBinding.refundPartSeatSelectHeaderCarNumberText
        val annotationIcon = viewBinding.annotationIcon
        val annotationDescription = viewBinding.refundPartSeatSelectAnnotationDescription
        // Non-reserved rows drop the bottom padding, matching the header text below that shows no
        // car number for them.
        headerBottomPadding.visibility = if (isNonReserved) View.GONE else View.VISIBLE
        // The annotation icon and its description share the same isUnknownSeatFormat check, so they
        // always appear or vanish together.
        annotationIcon.visibility =
            if (headerInfo.isUnknownSeatFormat) View.VISIBLE else View.GONE
        annotationDescription.visibility =
            if (headerInfo.isUnknownSeatFormat) View.VISIBLE else View.GONE
        // Only the three green codes get the green icon; every other code, including ones not
        // listed here, falls back to the non-reserved icon.
        val equipmentIcon = when (headerInfo.equipmentCode) {
            EquipmentCode.GREEN,
            EquipmentCode.GREEN_OFFICE,
            EquipmentCode.GREEN_LUGGAGE_SPACE
            -> R.drawable.icon_sheet_green

            else -> R.drawable.icon_sheet_nonreserved_seat_ja
        }
        headerEquipmentIcon.setImageResource(equipmentIcon)
        // When hideTrainLabel is set, trainNumberText returns null and that null is passed on as
        // navSubtitle.
        subTitle.showInfo(
            navSubtitle = trainNumberText(context, headerInfo.trainIndex),
            stationFrom = context.getString(headerInfo.departureStation.nameRes),
            stationTo = context.getString(headerInfo.arrivalStation.nameRes)
        )
        // Reserved rows substitute carNumber into car_format, so carNumber 5 fills that template
        // with 5. Non-reserved rows use getText, which keeps any styling in the resource.
        headerCarNumberText.text = if (isNonReserved) context.getText(R.string.non_reserved_seat) else String.format(
            context.getString(R.string.car_format),headerInfo.carNumber
        )
    }

    override fun initializeViewBinding(view: View): ViewRefundPartSeatSelectTrainInfoBinding =
        ViewRefundPartSeatSelectTrainInfoBinding.bind(view)

}
