/*
 * Fills the detail block of a completed reservation change from a ReserveCompleteViewModel: the
 * price, the earned points and the price label.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewChangeReservationCompleteDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel

class ChangeCompleteDetail(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

    private val binding = ViewChangeReservationCompleteDetailBinding.inflate(
            LayoutInflater.from(context), this, true)

    private var refundFeeLabel = context.getString(R.string.reserve_complete_section_refund_fee)
    private var priceText = binding.priceText
    private var completePointText = binding.completePointText
    private var priceLabelText = binding.priceLabelText
    private var pointBaseView = binding.pointBaseView

    /**
     * Locale.ENGLISH keeps digits and separators the same whatever the device locale; the integer
     * is passed to point_format unchanged.
     */
    private fun formatPoint(point: Int): String {
        val formatPattern = context.getString(R.string.point_format)
        return String.format(Locale.ENGLISH, formatPattern, point)
    }

    /**
     * Same locale rule as formatPoint, here with the price_format pattern.
     */
    private fun formatPrice(price: Int): String {
        val formatPattern = context.getString(R.string.price_format)
        return String.format(Locale.ENGLISH, formatPattern, price)
    }

    fun setViewModel(viewModel: ReserveCompleteViewModel) {
        // The price field shows receiptAmount.
        priceText.text = formatPrice(viewModel.receiptAmount)
        // Points are shown only once they are fixed; otherwise the whole point block is hidden.
        if (viewModel.reservePoint.pointsFixed) {
            completePointText.text = formatPoint(viewModel.reservePoint.earnedPoints)
        } else {
            pointBaseView.visibility = View.GONE
        }
        // For a refund only the label changes, to the refund fee label; the amount shown is still
        // receiptAmount.
        if (viewModel.refund) {
            priceLabelText.text = refundFeeLabel
        }
    }
}
