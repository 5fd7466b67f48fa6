/*
 * Builds the header row above a seat list as a Groupie item. The smoking flag and the front
 * equipment list come from SeatSelectViewModel at construction, and bind() uses them to set the
 * smoking notice and the equipment text. The previous-car container appears only when a carInfo
 * was passed, and clicking it hands that carInfo to the caller's lambda. Once the visibilities are
 * set, bind() gives either the root or the previous-car container a small_padding bottom margin,
 * depending on which sections ended up visible.
 */
package jp.co.jalrelin.exreserve.view.item.seat

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ViewSeatSelectHeaderBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.form.CarInfo
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatSelectViewModel

class SeatSelectHeader(
    viewModel: SeatSelectViewModel,
    private val carInfo: CarInfo?,
    private val onClickPreviewTrainListener: (CarInfo) -> Unit
) : BindableItem<ViewSeatSelectHeaderBinding>() {

    /**
     * The empty-list check comes first, so selectedCarInfo is read only when carInfoList.value has
     * entries. An empty list means no smoking notice.
     */
    private val isSmokingRoom = when {
        viewModel.carInfoList.value.isEmpty() -> false
        else -> viewModel.carInfoList.selectedCarInfo.smokingType ==
                CarInfo.SmokingType.SMOKING
    }
    private val equipments = viewModel.frontEquipmentList

    override fun getLayout(): Int = R.layout.view_seat_select_header

    /**
     * True when the smoking notice, the equipment text and the previous-car container are all not
     * VISIBLE. INVISIBLE counts as hidden.
     */
    private fun isTopHidden(viewBinding: ViewSeatSelectHeaderBinding): Boolean {
        return viewBinding.smokingRoomTextView.visibility != VISIBLE &&
                viewBinding.seatSelectForwardEquipmentText.visibility != VISIBLE &&
                viewBinding.seatListNextTopContainer.visibility != VISIBLE
    }

    private fun isOnlyNextTopVisible(viewBinding: ViewSeatSelectHeaderBinding): Boolean {
        return viewBinding.smokingRoomTextView.visibility != VISIBLE &&
                viewBinding.seatSelectForwardEquipmentText.visibility != VISIBLE &&
                viewBinding.seatListNextTopContainer.visibility == VISIBLE
    }

    /**
     * setMargins overwrites all four sides, so the unchosen margins become 0. The cast fails if
     * the layout params are not MarginLayoutParams.
     */
    private fun applyMargin(view: View, @DimenRes dimen: Int, isTop: Boolean) {
        view.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val dimension = context.resources.getDimensionPixelSize(dimen)
            if (isTop) params.setMargins(0, dimension, 0, 0)
            else params.setMargins(0, 0, 0, dimension)
            layoutParams = params
        }
    }

    private fun onPreviewTrainClick(carInfo: CarInfo, v: View) = onClickPreviewTrainListener(carInfo)

    override fun initializeViewBinding(view: View) =
        ViewSeatSelectHeaderBinding.bind(view)

    override fun bind(viewBinding: ViewSeatSelectHeaderBinding, position: Int) {
        viewBinding.smokingRoomTextView.visibility = if (isSmokingRoom)
            VISIBLE else GONE
        viewBinding.seatSelectForwardEquipmentText.apply {
            text = equipments.joinToString("・") { context.getString(it.labelRes) }
            visibility = if (equipments.isNotEmpty()) VISIBLE else GONE
        }
        viewBinding.seatListNextTopContainer.apply {
            visibility = if (carInfo != null) VISIBLE else GONE
            carInfo?.let {
                // Inside this listener, it is the clicked View. carInfo is a private val, so the
                // null check above smart-casts it to non-null.
                setOnClickListener {
                    onPreviewTrainClick(carInfo, it)
                }
            }
        }
        when {
            // If neither branch matches, for example when the smoking notice is visible, no margin
            // is changed.
            isTopHidden(viewBinding) -> applyMargin(
                viewBinding.root,
                R.dimen.small_padding,
                false
            )
            isOnlyNextTopVisible(viewBinding) -> applyMargin(
                viewBinding.seatListNextTopContainer,
                R.dimen.small_padding,
                false
            )
        }
    }
}
