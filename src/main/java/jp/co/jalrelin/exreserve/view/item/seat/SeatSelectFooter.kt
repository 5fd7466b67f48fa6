/*
 * Builds the footer row under a seat list as a Groupie item. The constructor reads the equipment
 * list, the notice text, the guide-link flag and the seat-list flags from SeatSelectViewModel
 * once. bind() turns those stored values into visibility, text and click listeners on the bound
 * views. After every section's visibility is set, bind() reads those visibilities back to choose
 * one margin change, so the visibility steps must run before the final when block. Clicks on the
 * guide icon go to onClickEquipmentGuide, and clicks on the next-car container go to
 * onClickNextTrainListener with the carInfo given at construction.
 */
package jp.co.jalrelin.exreserve.view.item.seat

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.xwray.groupie.viewbinding.BindableItem
import jp.co.jalrelin.exreserve.databinding.ViewSeatSelectFooterBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.SelectEquipmentType
import jp.co.jalrelin.exreserve.model.form.CarInfo
import jp.co.jalrelin.exreserve.viewmodel.reserve.SeatSelectViewModel

/**
 * A null carInfo hides the next-car container and leaves it with no click listener, so
 * onClickNextTrainListener can only ever receive a non-null CarInfo.
 */
class SeatSelectFooter(
    viewModel: SeatSelectViewModel,
    private val carInfo: CarInfo?,
    private val onClickNextTrainListener: (CarInfo) -> Unit,
    private val onClickEquipmentGuide: () -> Unit
) : BindableItem<ViewSeatSelectFooterBinding>() {

    /**
     * These values are read once, when the item is created, so later changes in the view model
     * show only on a newly created item.
     */
    private val showGuideLink = !viewModel.equipmentGuideUrl.isBlank()
    private val captionMessage = viewModel.notice
    private val equipments = viewModel.nearEquipmentList
    private val equipmentType = viewModel.selectEquipmentType
    /**
     * `and` evaluates both operands. The flag is true only when the equipment type is one of the
     * two large-luggage kinds and the seat list also has a normal seat.
     */
    private val hasLargeLuggage =
        (viewModel.selectEquipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE ||
                viewModel.selectEquipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER) and
                viewModel.seatList.hasNormalSeat()
    private val hasWheelchairIcon = viewModel.seatList.hasWheelChairSeat()
    private val hasWheelchairLegend = viewModel.seatList.hasWheelChairSpace()
    private val hasWheelchairAttend = viewModel.seatList.hasNearWheelChairSeat()

    override fun getLayout(): Int = R.layout.view_seat_select_footer

    private fun onEquipmentGuideClick(v: View) = onClickEquipmentGuide()
    private fun onNextTrainClick(carInfo: CarInfo, v: View) = onClickNextTrainListener(carInfo)

    /**
     * True when none of the five sections is VISIBLE. INVISIBLE counts as hidden, the same as
     * GONE.
     */
    private fun isAllHidden(viewBinding: ViewSeatSelectFooterBinding): Boolean {
        return viewBinding.seatSelectSeatCaptionText.visibility != VISIBLE &&
                viewBinding.seatSelectBackwardEquipmentText.visibility != VISIBLE &&
                viewBinding.seatSelectSeatEquipmentGuideLinkImage.visibility != VISIBLE &&
                viewBinding.sheetLegendLayout.visibility != VISIBLE &&
                viewBinding.seatListNextBottomContainer.visibility != VISIBLE
    }

    /**
     * Same four hidden checks as isAllHidden, but the next-car container must be VISIBLE, so the
     * two predicates never both hold.
     */
    private fun isOnlyNextBottomVisible(viewBinding: ViewSeatSelectFooterBinding): Boolean {
        return viewBinding.seatSelectSeatCaptionText.visibility != VISIBLE &&
                viewBinding.seatSelectBackwardEquipmentText.visibility != VISIBLE &&
                viewBinding.seatSelectSeatEquipmentGuideLinkImage.visibility != VISIBLE &&
                viewBinding.sheetLegendLayout.visibility != VISIBLE &&
                viewBinding.seatListNextBottomContainer.visibility == VISIBLE
    }

    /**
     * setMargins replaces all four margins, so the sides not chosen become 0. The cast throws
     * ClassCastException if the view's layout params are not MarginLayoutParams.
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

    override fun initializeViewBinding(view: View) = ViewSeatSelectFooterBinding.bind(view)

    override fun bind(viewBinding: ViewSeatSelectFooterBinding, position: Int) {
        viewBinding.seatSelectBackwardEquipmentText.apply {
            // Each equipment label comes from its string resource, and the labels are joined with
            // "・". For example, two items give "A・B". An empty list gives empty text and a GONE
            // view.
            text = equipments.joinToString("・") { context.getString(it.labelRes) }
            visibility = if (equipments.isNotEmpty()) VISIBLE else GONE
        }
        viewBinding.seatSelectSeatCaptionText.apply {
            val message = captionMessage
            visibility = if (message.isNotEmpty()) VISIBLE else GONE
            text = message
        }
        viewBinding.seatSelectSeatEquipmentGuideLinkImage.apply {
            visibility = if (showGuideLink) VISIBLE else GONE
            setOnClickListener { v -> onEquipmentGuideClick(v) }
        }
        viewBinding.seatListNextBottomContainer.apply {
            visibility = if (carInfo != null) VISIBLE else GONE
            // The listener is attached only when carInfo is non-null, and the non-null value is
            // captured for the click.
            carInfo?.let {
                setOnClickListener { v -> onNextTrainClick(it, v) }
            }
        }
        viewBinding.sheetLegendLayout.apply {
            // The legend block shows when any of the four legend flags is true, and each icon
            // description below is toggled on its own.
            visibility = if (hasLargeLuggage
                || hasWheelchairIcon || hasWheelchairLegend || hasWheelchairAttend
            ) VISIBLE else GONE
        }
        viewBinding.largeLuggageIconDescriptionTextView.apply {
            visibility = if (hasLargeLuggage) VISIBLE else GONE
            // The text is replaced only for the two large-luggage types with a non-null
            // titleResId. Otherwise the text from the layout stays.
            if (equipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_SPACE
                || equipmentType == SelectEquipmentType.SELECT_LARGE_LUGGAGE_CORNER
            ) {
                equipmentType.titleResId?.let {
                    text = context.getString(it)
                }
            }
        }
        viewBinding.wheelchairIconDescriptionTextView.apply {
            visibility = if (hasWheelchairAttend || hasWheelchairIcon) VISIBLE else GONE
        }
        viewBinding.nearWheelchairIconDescriptionTextView.apply {
            visibility = if (hasWheelchairAttend || hasWheelchairLegend) VISIBLE else GONE
            // Attendant seats take precedence. Attend false with legend true gives
            // wheelchair_space_legend_11, and attend true gives wheelchair_space_legend whatever
            // the legend flag is.
            if (visibility == VISIBLE)
                text = if (hasWheelchairAttend) context.getString(R.string.wheelchair_space_legend)
                else context.getString(R.string.wheelchair_space_legend_11)
        }
        viewBinding.wheelchairAttendIconDescriptionTextView.apply {
            visibility = if (hasWheelchairAttend) VISIBLE else GONE
        }
        // Adjust the outer spacing depending on which sections are shown
        when {
            // The branches are tested in order and only the first match applies a margin. All
            // hidden gives the root a top margin of largest_padding.
            isAllHidden(viewBinding) -> applyMargin(
                viewBinding.root,
                R.dimen.largest_padding,
                true
            )
            // Only the next-car container is visible, so it gets the top margin itself.
            isOnlyNextBottomVisible(viewBinding) -> applyMargin(
                viewBinding.seatListNextBottomContainer,
                R.dimen.largest_padding,
                true
            )
            // With the guide icon visible, the icon gets a bottom margin only when it is the last
            // visible section, meaning the legend and the next-car container are both hidden.
            // Otherwise nothing changes.
            viewBinding.seatSelectSeatEquipmentGuideLinkImage.visibility == VISIBLE -> {
                if (viewBinding.sheetLegendLayout.visibility != VISIBLE &&
                    viewBinding.seatListNextBottomContainer.visibility != VISIBLE
                ) {
                    applyMargin(
                        viewBinding.seatSelectSeatEquipmentGuideLinkImage,
                        R.dimen.medium_padding,
                        false
                    )
                }
            }
            // Reached only when the guide icon is hidden. A visible legend or next-car container
            // needs no change.
            viewBinding.sheetLegendLayout.visibility == VISIBLE ||
            viewBinding.seatListNextBottomContainer.visibility == VISIBLE -> { /*nothing to do*/ }
            else -> if (viewBinding.seatSelectSeatCaptionText.visibility == VISIBLE)
                // Here the guide icon, legend and next container are all hidden, and not
                // everything is hidden, so the caption or the equipment text is visible. The
                // caption gets the bottom margin first, if shown.
                applyMargin(viewBinding.seatSelectSeatCaptionText, R.dimen.medium_padding, false)
            else applyMargin(viewBinding.seatSelectBackwardEquipmentText, R.dimen.medium_padding, false)
        }
    }
}
