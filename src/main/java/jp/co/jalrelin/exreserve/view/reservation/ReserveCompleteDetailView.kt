/*
 * Fills a completed-reservation card for one leg, either from a ReserveCompleteViewModel through
 * bind or from a RefundPartCompleteViewModel through setViewModel. Both entry points choose the
 * title the same way: a non-empty seatDecisionDate shows the scheduled seat-fixing date and hides
 * the reservation number, otherwise the reservation number is shown. bind finds the leg's data by
 * the roundTrip code, then sets the title, price, point and itinerary label before deciding which
 * blocks to hide. Its last step reads visibilities set by earlier steps, so that step must stay at
 * the end. setViewModel instead shows the refund fee and any points left after use.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ViewReservationCompleteDetailBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.util.DateUtil
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel

class ReserveCompleteDetailView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {

  /**
   * Inflating with attach set to true adds the layout to this view, so the child views exist when
   * the fields below read them.
   */
  private val binding =
      ViewReservationCompleteDetailBinding.inflate(LayoutInflater.from(context), this, true)

  private val highlightColor = ContextCompat.getColor(context, R.color.rosso_corsa)
  private val priceNoticeText = context.getString(R.string.change_reserve_confirmation_price)
  private val refundFeeText = context.getString(R.string.reserve_complete_section_refund_fee)
  private val reservationTitleText = binding.reserveCompleteReservationTitleText
  private val journeyText = binding.reserveCompleteReservationJourney
  private val reservationNumberText = binding.reserveCompleteReservationNumberText
  private val icCardInfoLayout = binding.reserveCompleteIcCardInfoLayout
  private val ticketTypeText = binding.reserveCompleteTicketTypeText
  private val priceText = binding.reserveCompletePriceText
  private val pointText = binding.reserveCompletePointText
  private val priceLabelText = binding.reserveCompletePriceLabelText
  private val subtractText = binding.reserveCompleteSubtract
  private val pointBaseLayout = binding.reserveCompletePointBaseView

  fun bind(viewModel: ReserveCompleteViewModel, context: Context, roundTrip: RoundTrip) {

    val contentsInfo = viewModel.contentsInfoList[roundTrip.code]

    val reserveDetail = contentsInfo?.reservationDetail
    val ticketNumber = reserveDetail?.ticketNumber

    // If the leg's entry, its detail or its ticket number is missing, the whole view is hidden and
    // nothing else runs; nothing in bind sets it back to VISIBLE.
    if (contentsInfo == null || reserveDetail == null || ticketNumber == null) {
      this@ReserveCompleteDetailView.visibility = View.GONE
      return
    }

    (reserveDetail.seatDecisionDate?.takeIf { it.isNotEmpty() })?.let {
      // Reached only for a non-null, non-empty date; a null or empty date takes the
      // reservation-number branch below.
      reservationTitleText.text =
          "${context.getString(R.string.scheduled_seat_fixed_date)} ${DateUtil.formatDateString(
              context.getString(R.string.format_with_date_and_week), it)}"
      reservationNumberText.visibility = View.GONE
    } ?: let {
      reservationTitleText.text = context.getString(R.string.reservation_number)
      reservationNumberText.visibility = View.VISIBLE
      reservationNumberText.text = ticketNumber.toString()
    }

    // Reserve uses totalPrice and ChangedReserve uses newerTotalPrice; a null subtotal or a null
    // total leaves priceText as it was.
    when (val subtotal = contentsInfo.subTotal) {
      is Subtotal.Reserve -> subtotal.totalPrice
      is Subtotal.ChangedReserve -> subtotal.newerTotalPrice
      null -> null
    }?.let { totalPrice ->
      priceText.text = formatPrice(totalPrice.amount)
    }

    ticketTypeText.text = reserveDetail.note

    val reservePoint = contentsInfo.reservePoint
    // Points appear only once fixed; otherwise the point block is hidden, which the final
    // container check relies on.
    if (reservePoint != null && reservePoint.pointsFixed) {
      pointText.text = formatPoint(reservePoint.earnedPoints)
    } else {
      pointBaseLayout.visibility = View.GONE
    }

    // On a round trip, OUTWARD gets the first-itinerary label and RETURN the second; any other
    // value keeps the old text but still shows the label.
    if (viewModel.isReturnTrip) {
      when (roundTrip) {
        RoundTrip.OUTWARD -> {
          journeyText.text = context.getString(R.string.first_itinerary_annotation)
        }
        RoundTrip.RETURN -> {
          journeyText.text = context.getString(R.string.second_itinerary_annotation)
        }
        else -> {
          // NO-OP
        }
      }
      journeyText.visibility = View.VISIBLE
    } else {
      journeyText.visibility = View.GONE
    }

    // A leg with isTravel set hides its price block; any other leg may have its total
    // overwritten below with receiptAmount.
    if (viewModel.isHasPayment) {
      // A travel leg hides its whole price block; this is one of the two visibilities the final
      // container check reads.
      if (reserveDetail.isTravel) {
        binding.reserveCompletePriceBaseView.visibility = View.GONE
      } else {
        // On a round trip the subtotal stays, and the label becomes the price notice with the
        // subtract mark hidden.
        if (viewModel.isReturnTrip) {
          priceLabelText.text = priceNoticeText
          subtractText.visibility = View.GONE
        } else {
          // On a one-way trip the subtotal set above is overwritten by receiptAmount.
          if (viewModel.refund) {
            // Both branches show receiptAmount; the refund flag only changes the label to the
            // refund fee.
            priceText.text = formatPrice(viewModel.receiptAmount)
            priceLabelText.text = refundFeeText
          } else {
            priceText.text = formatPrice(viewModel.receiptAmount)
          }
        }
      }
    } else {
      // Without payment the price block keeps the subtotal and only the subtract mark is hidden.
      subtractText.visibility = View.GONE
    }

    // 価格・ポイントのどちらも表示しない場合はまとめて非表示にする
    if (pointBaseLayout.visibility != View.VISIBLE &&
        binding.reserveCompletePriceBaseView.visibility != View.VISIBLE) {
      // The container is hidden only when both blocks are not VISIBLE, so INVISIBLE also counts as
      // hidden.
      binding.priceAndPointContainer.visibility = View.GONE
    }
  }

  /**
   * Locale.ENGLISH keeps digits and grouping independent of the device locale; the pattern comes
   * from the price_format resource.
   */
  private fun formatPrice(price: Int) =
      String.format(Locale.ENGLISH, context.getString(R.string.price_format), price)

  /**
   * Formats like formatPrice but with the point_format pattern.
   */
  private fun formatPoint(points: Int) =
      String.format(Locale.ENGLISH, context.getString(R.string.point_format), points)

  /**
   * Same title rule as bind, keyed on seatDecisionDate being non-empty.
   */
  fun setViewModel(viewModel: RefundPartCompleteViewModel) {

    if (viewModel.seatDecisionDate.isNotEmpty()) {
      reservationTitleText.text =
          "${context.getString(R.string.scheduled_seat_fixed_date)} ${DateUtil.formatDateString(
              context.getString(R.string.format_with_date_and_week),
              viewModel.seatDecisionDate)}"
      reservationNumberText.visibility = View.GONE
    } else {
      reservationTitleText.text = context.getString(R.string.reservation_number)
      reservationNumberText.visibility = View.VISIBLE
      reservationNumberText.text = viewModel.reservationNumber
    }
    // The IC card info is always hidden here; bind never touches it.
    icCardInfoLayout.visibility = View.GONE
    priceLabelText.text = refundFeeText
    priceText.text = formatPrice(viewModel.refundFare)

    // A non-zero snapshot is shown, and the return leaves setViewModel because also is inline,
    // which skips the hiding step. A null or zero snapshot hides the point block.
    viewModel.afterUsePointSnapshot?.also { points: Int ->
      if (points != 0) {
        pointText.text = formatPoint(points)
        return
      }
    }
    pointBaseLayout.visibility = View.GONE
  }
}
