/*
 * Fills a price-summary panel for five reservation screens, with one setViewModel overload per
 * view model. Each overload writes an optional "before" block (adult and child rows plus a total),
 * an "after" block and a refund-fee row into views cached from the inflated binding, hiding a row
 * when its amount or count is zero. The reservation overloads (detail, complete, confirm) show the
 * before block only when a prior amount exists and a flag allows it, restyle the after total to
 * match, and end with resetTitleStyle. The two partial-refund overloads always show all three
 * parts and relabel the titles instead. Per-passenger rows are only ever hidden, never shown
 * again, so a second call on the same view keeps rows hidden by the first.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import java.util.Locale

import jp.co.jalrelin.exreserve.databinding.ViewReservationTotalPriceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.extension.isNonZero
import jp.co.jalrelin.exreserve.model.Subtotal
import jp.co.jalrelin.exreserve.model.SubtotalPrice
import jp.co.jalrelin.exreserve.model.enums.RoundTrip
import jp.co.jalrelin.exreserve.model.reservation.Price
import jp.co.jalrelin.exreserve.model.reservation.formatPrice
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.RefundPartConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveCompleteViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveConfirmViewModel
import jp.co.jalrelin.exreserve.viewmodel.reserve.ReserveDetailViewModel

/**
 * 合計金額の表示
 *
 */
class ReserveTotalPriceView(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs)  {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this LinearLayout.
     * The fields below read the binding during construction, so it must stay declared above them.
     */
    private val binding = ViewReservationTotalPriceBinding.inflate(
            LayoutInflater.from(context), this, true)
    
    /**
     * Before block: its layout is toggled as a whole, while its adult and child rows are hidden
     * one by one.
     */
    private val totalBeforePriceLayout: ViewGroup = binding.totalBeforePriceLayout
    private val totalBeforeAdultPrice: TextView = binding.totalBeforeAdultPrice
    private val totalBeforeChildPrice: TextView = binding.totalBeforeChildPrice
    private val totalBeforePrice: TextView = binding.totalBeforePrice
    private val totalBeforeTitle: TextView = binding.totalBeforeTitle

    /**
     * After block: on reservation screens its title is shown only together with the before block,
     * and refund screens relabel it.
     */
    private val totalAfterTitle: TextView = binding.totalAfterTitle
    private val totalAfterAdultPrice: TextView = binding.totalAfterAdultPrice
    private val totalAfterChildPrice: TextView = binding.totalAfterChildPrice
    private val totalAfterPrice: TextView = binding.totalAfterPrice

    /**
     * The refund fee row stays at its layout default unless an overload makes it visible; no
     * overload hides it.
     */
    private val totalRefundFeeLayout: LinearLayout = binding.totalRefundFeeLayout
    private val totalRefundFeeText: TextView = binding.totalRefundFeeText

    // 大人の料金
    private fun formatAdultPrice(price: Price, count: Int): String {
        // Renders the amount with the imported formatPrice(Price, Context), then fills
        // adult_price_format with that string and the count. Only the refund overloads use it.
        return String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                formatPrice(price, context), count)
    }

    /**
     * Int overload used by the reservation screens: fills price_format with the raw amount.
     * Locale.ENGLISH keeps the number rendering the same whatever the device locale is set to.
     */
    private fun formatPrice(price: Int): String {
        return String.format(Locale.ENGLISH, context.getString(R.string.price_format), price)
    }

    /**
     * Supplies the before-block counts. A changed reservation yields its old adult subtotal, and a
     * plain one its current subtotal. As a when expression with no else, it compiles only while
     * these two branches cover every Subtotal.
     */
    private fun getAdultSubtotal(subtotal: Subtotal): SubtotalPrice.Adult {
        return when (subtotal) {
            is Subtotal.Reserve -> subtotal.adultSubtotal
            is Subtotal.ChangedReserve -> subtotal.oldAdultSubtotal
        }
    }

    // 小人の料金
    private fun formatChildPrice(price: Price, count: Int): String {
        return String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                formatPrice(price, context), count)
    }

    /**
     * Same mapping as getAdultSubtotal, applied to the child subtotal.
     */
    private fun getChildSubtotal(subtotal: Subtotal): SubtotalPrice.Child {
        return when (subtotal) {
            is Subtotal.Reserve -> subtotal.childSubtotal
            is Subtotal.ChangedReserve -> subtotal.oldChildSubtotal
        }
    }

    /**
     * Restores the title bar to white text on dark cerulean and removes both separators. The three
     * reservation overloads call it last, and the refund overloads leave the title's style as laid
     * out.
     */
    private fun resetTitleStyle() {
        binding.totalPriceTitleText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, R.color.dark_cerulean))
        }
        binding.topOfTotalPriceTitleTextSeparator.root.visibility = View.GONE
        binding.bottomOfTotalPriceTitleTextSeparator.root.visibility = View.GONE
    }

    /**
     * The detail screen shows only the after block: the before block and after title are hidden,
     * and the after total uses the plain price style. With a null price the rows keep their layout
     * text and only the title is restyled.
     */
    fun setViewModel(viewModel: ReserveDetailViewModel) {
        totalBeforePriceLayout.visibility = View.GONE
        totalAfterTitle.visibility = View.GONE
        TextViewCompat.setTextAppearance(totalAfterPrice, R.style.TextStylePrice)

        val price = viewModel.price
        if (price != null) {
            // The return product info is the fallback. If both are null, the count argument is
            // null and %d prints "null".
            val productInfo = viewModel.outboundProductInfo ?: viewModel.returnProductInfo

            // Example: an adultPrice of 8000 with an adultPersonCount of 2 fills
            // adult_price_format with the price_format rendering of 8000 and 2. A zero adultPrice
            // hides the row instead.
            if (price.adultPrice.isNonZero()) {
                totalAfterAdultPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                        formatPrice(price.adultPrice), productInfo?.passenger?.adultPersonCount)
            } else {
                totalAfterAdultPrice.visibility = View.GONE
            }

            if (price.childPrice.isNonZero()) {
                totalAfterChildPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                        formatPrice(price.childPrice), productInfo?.passenger?.childPersonCount)
            } else {
                totalAfterChildPrice.visibility = View.GONE
            }

            // basePrice is written as the total even when both passenger rows are hidden.
            totalAfterPrice.text = formatPrice(price.basePrice)
        }

        resetTitleStyle()
    }

    /**
     * The complete screen feeds oldPrice into the before block and newPrice into the after block.
     * Passenger counts come from the outward entry of contentsInfoList and fall back to the return
     * entry.
     */
    fun setViewModel(viewModel: ReserveCompleteViewModel) {
        viewModel.apply {

            // 変更前
            // 変更しているものがすでに支払い済み状態を表す場合
            val oldPrice = oldPrice
            // On the complete screen, oldPrice is the "before" amount and is shown only when
            // a payment already exists. The confirm screen uses the reverse mapping.
            if (oldPrice != null && isHasPayment) {
                totalBeforePriceLayout.visibility = View.VISIBLE
                // 大人の料金が0であるときは非表示
                if (oldPrice.adultPrice.isNonZero()) {
                    // Before counts come from subTotal through getAdultSubtotal, so a changed
                    // reservation shows its old count. Example: a missing outward subTotal and a
                    // return one with 3 adults gives 3, and with both missing the count is null.
                    totalBeforeAdultPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                            formatPrice(oldPrice.adultPrice), contentsInfoList[RoundTrip.OUTWARD.code]?.subTotal?.let {
                        getAdultSubtotal(it).passengerCount
                    } ?: contentsInfoList[RoundTrip.RETURN.code]?.subTotal?.let {
                        getAdultSubtotal(it).passengerCount
                    })
                } else {
                    totalBeforeAdultPrice.visibility = View.GONE
                }
                // 子供の料金が0であるときは非表示
                if (oldPrice.childPrice.isNonZero()) {
                    totalBeforeChildPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                            formatPrice(oldPrice.childPrice), contentsInfoList[RoundTrip.OUTWARD.code]?.subTotal?.let {
                        getChildSubtotal(it).passengerCount
                    } ?: contentsInfoList[RoundTrip.RETURN.code]?.subTotal?.let {
                        getChildSubtotal(it).passengerCount
                    })
                } else {
                    totalBeforeChildPrice.visibility = View.GONE
                }
                // The before total uses basePrice, the same field the after total uses below.
                totalBeforePrice.text = formatPrice(oldPrice.basePrice)
                totalAfterTitle.visibility = View.VISIBLE
                // TextStylePriceAfter gives the after total a different look from the
                // TextStylePrice used when no before block is shown.
                TextViewCompat.setTextAppearance(totalAfterPrice, R.style.TextStylePriceAfter)

                // The refund fee row shows cancelFee through the price format, and only when
                // hasCancelFee is true. Otherwise it keeps its layout default.
                if (hasCancelFee) {
                    totalRefundFeeLayout.visibility = View.VISIBLE
                    totalRefundFeeText.text = String.format(Locale.ENGLISH,
                            context.getString(R.string.price_format), cancelFee)
                }
            } else {
                // With no old price or no payment, only the after block is visible, in the plain
                // style.
                totalBeforePriceLayout.visibility = View.GONE
                totalAfterTitle.visibility = View.GONE
                TextViewCompat.setTextAppearance(totalAfterPrice, R.style.TextStylePrice)
            }

            // 変更後
            newPrice?.apply {
                // 大人の料金が0であるときは非表示
                if (adultPrice.isNonZero()) {
                    // After counts come from reservationDetail.passenger, not from the subTotal
                    // used by the before block. The outward entry wins over the return one.
                    totalAfterAdultPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                            formatPrice(adultPrice), contentsInfoList[RoundTrip.OUTWARD.code]?.reservationDetail?.passenger?.adultPersonCount
                            ?: contentsInfoList[RoundTrip.RETURN.code]?.reservationDetail?.passenger?.adultPersonCount)
                } else {
                    totalAfterAdultPrice.visibility = View.GONE
                }
                // 子供の料金が0であるときは非表示
                if (childPrice.isNonZero()) {
                    totalAfterChildPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                            formatPrice(childPrice), contentsInfoList[RoundTrip.OUTWARD.code]?.reservationDetail?.passenger?.childPersonCount
                            ?: contentsInfoList[RoundTrip.RETURN.code]?.reservationDetail?.passenger?.childPersonCount)
                } else {
                    totalAfterChildPrice.visibility = View.GONE
                }
                // This block is skipped when newPrice is null, leaving the after rows with their
                // layout text.
                totalAfterPrice.text = formatPrice(basePrice)
            }
            // The whole panel is hidden only when both prices are null. An oldPrice without a
            // payment plus a null newPrice leaves the panel visible, showing only layout defaults
            // in the after block.
            if (newPrice == null && oldPrice == null) {
                this@ReserveTotalPriceView.visibility = View.GONE
            }
        }

        // This runs even when the panel has just been hidden.
        resetTitleStyle()
    }

    /**
     * On the confirm screen, returnPrice is the "before" amount (gated by isModified) and
     * outboundPrice is the "after" amount, the reverse of the complete screen.
     */
    fun setViewModel(viewModel: ReserveConfirmViewModel) {
        // Counts are looked up with getOrNull. An index past the end of reserveContents yields
        // null and falls through to the return entry instead of throwing.
        viewModel.apply {
            // 変更前
            if (returnPrice != null && isModified) {
                totalBeforePriceLayout.visibility = View.VISIBLE
                // 大人の料金が0であるときは非表示
                if (returnPrice.adultPrice.isNonZero()) {
                    // Same count lookup as on the complete screen: the outward entry's subTotal
                    // first, then the return entry's.
                    totalBeforeAdultPrice.text = String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                            formatPrice(returnPrice.adultPrice), reserveContents.getOrNull(RoundTrip.OUTWARD.code)?.subTotal?.let {
                        getAdultSubtotal(it).passengerCount
                    } ?: reserveContents.getOrNull(RoundTrip.RETURN.code)?.subTotal?.let {
                        getAdultSubtotal(it).passengerCount
                    })
                } else {
                    totalBeforeAdultPrice.visibility = View.GONE
                }
                // 子供の料金が0であるときは非表示
                if (returnPrice.childPrice.isNonZero()) {
                    totalBeforeChildPrice.text =
                            String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                                    formatPrice(returnPrice.childPrice), reserveContents.getOrNull(RoundTrip.OUTWARD.code)?.subTotal?.let {
                        getChildSubtotal(it).passengerCount
                    } ?: reserveContents.getOrNull(RoundTrip.RETURN.code)?.subTotal?.let {
                        getChildSubtotal(it).passengerCount
                    })
                } else {
                    totalBeforeChildPrice.visibility = View.GONE
                }

                totalBeforePrice.text = formatPrice(returnPrice.basePrice)
                totalAfterTitle.visibility = View.VISIBLE
                TextViewCompat.setTextAppearance(totalAfterPrice, R.style.TextStylePriceAfter)

                // The fee row here depends on isModified through the enclosing branch, not on a
                // payment flag as on the complete screen.
                if (hasCancelFee) {
                    totalRefundFeeLayout.visibility = View.VISIBLE
                    totalRefundFeeText.text =
                            String.format(Locale.ENGLISH, context.getString(R.string.price_format),
                                    cancelFee)
                }
            } else {
                totalBeforePriceLayout.visibility = View.GONE
                totalAfterTitle.visibility = View.GONE
                TextViewCompat.setTextAppearance(totalAfterPrice, R.style.TextStylePrice)
            }

            // 変更後
            outboundPrice?.apply {
                // 大人の料金が0であるときは非表示
                if (adultPrice.isNonZero()) {
                    // After counts use reservationDetail.passenger, outward entry first, then
                    // return.
                    totalAfterAdultPrice.text =
                            String.format(Locale.ENGLISH, context.getString(R.string.adult_price_format),
                                    formatPrice(adultPrice), reserveContents.getOrNull(RoundTrip.OUTWARD.code)?.reservationDetail?.passenger?.adultPersonCount
                                    ?: reserveContents.getOrNull(RoundTrip.RETURN.code)?.reservationDetail?.passenger?.adultPersonCount)
                } else {
                    totalAfterAdultPrice.visibility = View.GONE
                }
                // 子供の料金が0であるときは非表示
                if (childPrice.isNonZero()) {
                    totalAfterChildPrice.text =
                            String.format(Locale.ENGLISH, context.getString(R.string.child_price_format),
                                    formatPrice(childPrice), reserveContents.getOrNull(RoundTrip.OUTWARD.code)?.reservationDetail?.passenger?.childPersonCount
                                    ?: reserveContents.getOrNull(RoundTrip.RETURN.code)?.reservationDetail?.passenger?.childPersonCount)
                } else {
                    totalAfterChildPrice.visibility = View.GONE
                }
                totalAfterPrice.text = formatPrice(basePrice)
            }

            // The panel is hidden only when both prices are null. A returnPrice without isModified
            // leaves the panel shown.
            if (outboundPrice == null && returnPrice == null) {
                this@ReserveTotalPriceView.visibility = View.GONE
            }

        }

        resetTitleStyle()
    }

    // 一部払戻完了
    fun setViewModel(viewModel: RefundPartCompleteViewModel) {
        // Refund screens set the section title text themselves and never call resetTitleStyle, so
        // the title keeps the style the layout gives it.
        binding.totalPriceTitleText.text = context.getString(R.string.section_title_price)
        // 払戻前
        totalBeforePriceLayout.visibility = View.VISIBLE
        // The before block is always visible here and relabelled as before the refund.
        totalBeforeTitle.text = context.getString(R.string.before_refund)

        // 大人の人数が0であるときは非表示
        if (viewModel.beforeAdultCount.isNonZero()) {
            // Rows here depend on the passenger count, not the fare, so a zero fare with a count
            // of 1 still shows its row.
            totalBeforeAdultPrice.text = formatAdultPrice(viewModel.beforeAdultFare, viewModel.beforeAdultCount)
        } else {
            totalBeforeAdultPrice.visibility = View.GONE
        }
        // 子供の人数が0であるときは非表示
        if (viewModel.beforeChildCount.isNonZero()) {
            totalBeforeChildPrice.text = formatChildPrice(viewModel.beforeChildFare, viewModel.beforeChildCount)
        } else {
            totalBeforeChildPrice.visibility = View.GONE
        }
        // The before total is beforeSumFare, formatted through the Price overload.
        totalBeforePrice.text = formatPrice(viewModel.beforeSumFare, context)

        // 払戻後
        totalAfterTitle.text = context.getString(R.string.after_refund)
        // A zero afterAdultCount hides the adult-format after row.
        if (viewModel.afterAdultCount.isNonZero()) {
            // afterAdultFare is a Price and goes through formatAdultPrice and the imported
            // formatter, not the private Int overload.
            totalAfterAdultPrice.text = formatAdultPrice(viewModel.afterAdultFare, viewModel.afterAdultCount)
        } else {
            totalAfterAdultPrice.visibility = View.GONE
        }

        // When afterChildCount is zero, this row is left as it is rather than hidden.
        if (viewModel.afterChildCount.isNonZero()) {
            // A non-zero count fills the child row through formatChildPrice, like the before rows.
            totalAfterChildPrice.text = formatChildPrice(viewModel.afterChildFare, viewModel.afterChildCount)
        }
        // The after total is cancelFee.
        totalAfterPrice.text = formatPrice(viewModel.cancelFee, context)

        // 払戻手数料
        totalRefundFeeLayout.visibility = View.VISIBLE
        // The refund fee row is always shown on refund screens and carries afterSumFare.
        totalRefundFeeText.text = formatPrice(viewModel.afterSumFare, context)
    }

    // 一部払戻確認
    fun setViewModel(viewModel: RefundPartConfirmViewModel) {
        // Same structure as the complete-refund overload, but the after total and the fee row take
        // afterSumFare and cancelFee, the opposite pairing from the complete screen.
        binding.totalPriceTitleText.text = context.getString(R.string.section_title_price)

        // 払戻前
        totalBeforePriceLayout.visibility = View.VISIBLE
        totalBeforeTitle.text = context.getString(R.string.before_refund)

        // 大人の人数が0であるときは非表示
        if (viewModel.beforeAdultCount.isNonZero()) {
            totalBeforeAdultPrice.text = formatAdultPrice(viewModel.beforeAdultFare, viewModel.beforeAdultCount)
        } else {
            totalBeforeAdultPrice.visibility = View.GONE
        }
        // 子供の人数が0であるときは非表示
        if (viewModel.beforeChildCount.isNonZero()) {
            totalBeforeChildPrice.text = formatChildPrice(viewModel.beforeChildFare, viewModel.beforeChildCount)
        } else {
            totalBeforeChildPrice.visibility = View.GONE
        }
        // beforeSumFare goes through the Price overload of formatPrice, not the private Int one.
        totalBeforePrice.text = formatPrice(viewModel.beforeSumFare, context)

        // 払戻後
        totalAfterTitle.text = context.getString(R.string.after_refund)
        if (viewModel.afterAdultCount.isNonZero()) {
            totalAfterAdultPrice.text = formatAdultPrice(viewModel.afterAdultFare, viewModel.afterAdultCount)
        } else {
            totalAfterAdultPrice.visibility = View.GONE
        }

        // A zero afterChildCount leaves this row untouched, the same as on the complete screen.
        if (viewModel.afterChildCount.isNonZero()) {
            totalAfterChildPrice.text = formatChildPrice(viewModel.afterChildFare, viewModel.afterChildCount)
        }

        // The after total here is afterSumFare.
        totalAfterPrice.text = formatPrice(viewModel.afterSumFare, context)

        // 払戻手数料
        totalRefundFeeLayout.visibility = View.VISIBLE
        // The fee row is made visible without checking cancelFee, so a zero fee is still shown.
        totalRefundFeeText.text = formatPrice(viewModel.cancelFee, context)
    }
}
