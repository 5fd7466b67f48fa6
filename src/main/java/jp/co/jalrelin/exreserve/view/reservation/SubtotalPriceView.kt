/*
 * Shows a Subtotal as fare text. setSubtotal checks which Subtotal subtype it got, and
 * setPriceTexts always fills the adult, child and total lines. For a plain Reserve the
 * changed-reservation group is then hidden. For a ChangedReserve, the base lines get the old
 * fares, and setupChangedReserveLayout shows the group with the newer fares and a refund row. Each
 * branch sets visibility explicitly, so a reused view never keeps rows from an earlier call.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import jp.co.jalrelin.exreserve.databinding.ViewSubtotalPriceBinding
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.SubtotalPrice
import jp.co.jalrelin.exreserve.model.formatSubtotalPrice
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.formatPrice

class SubtotalPriceView
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : LinearLayout(context, attrs) {
    // Passing true attaches the inflated layout to this LinearLayout, so its views become this
    // view's own children.
    private val binding = ViewSubtotalPriceBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setPriceTexts(
      adultSubtotal: SubtotalPrice.Adult,
      childSubtotal: SubtotalPrice.Child,
      totalPrice: Price
    ) {
      // A category with no passengers is collapsed with GONE instead of showing an empty price.
      // Both branches set visibility, so switching between subtotals gives the right state.
      if (adultSubtotal.hasPassengers) {
        binding.adultPriceText.apply {
          text = adultSubtotal.formatSubtotalPrice(context)
          visibility = View.VISIBLE
        }
      } else {
        binding.adultPriceText.visibility = View.GONE
      }

      if (childSubtotal.hasPassengers) {
        binding.childPriceText.apply {
          text = childSubtotal.formatSubtotalPrice(context)
          visibility = View.VISIBLE
        }
      } else {
        binding.childPriceText.visibility = View.GONE
      }

      // The total line is always written, even when both passenger lines are hidden.
      binding.totalPriceText.text = totalPrice.formatPrice(context)
    }

    private fun setupChangedReserveLayout(changedReserve: Subtotal.ChangedReserve) {
      binding.changedReserveGroup.visibility = View.VISIBLE

      if (changedReserve.newerAdultSubtotal.hasPassengers) {
        binding.changedAdultPriceText.apply {
          text = changedReserve.newerAdultSubtotal.formatSubtotalPrice(context)
          visibility = View.VISIBLE
        }
      } else {
        binding.changedAdultPriceText.visibility = View.GONE
      }

      if (changedReserve.newerChildSubtotal.hasPassengers) {
        binding.changedChildPriceText.apply {
          text = changedReserve.newerChildSubtotal.formatSubtotalPrice(context)
          visibility = View.VISIBLE
        }
      } else {
        binding.changedChildPriceText.visibility = View.GONE
      }

      // Only an amount of exactly 0 hides the refund row. Any other amount, including a negative
      // one, is formatted and shown.
      if (changedReserve.refundPrice.amount == 0) {
        // 返金額が0のときはviewを非表示とする
        binding.refundFeeLayout.visibility = View.GONE
      } else {
        binding.refundFeeText.text = changedReserve.refundPrice.formatPrice(context)
        binding.refundFeeLayout.visibility = View.VISIBLE
      }

      binding.changedTotalPriceText.text = changedReserve.newerTotalPrice.formatPrice(context)
    }

    fun setSubtotal(subtotal: Subtotal) {
      when (subtotal) {
        is Subtotal.Reserve -> {
          setPriceTexts(subtotal.adultSubtotal, subtotal.childSubtotal, subtotal.totalPrice)
          // This must be hidden here because an earlier ChangedReserve call may have left the
          // group visible.
          binding.changedReserveGroup.visibility = View.GONE
        }
        is Subtotal.ChangedReserve -> {
          // The top lines show the old fares for comparison, and the newer fares go into the
          // changed group.
          setPriceTexts(subtotal.oldAdultSubtotal, subtotal.oldChildSubtotal, subtotal.oldTotalPrice)
          setupChangedReserveLayout(subtotal)
        }
      }
    }
  }
