/*
 * Shows refund totals. setRefund writes the purchase price, refund charge and refund price, each
 * through the price_format string resource. setRefundPoint either writes the point value or hides
 * the whole point block. The two setters touch separate views, so they can be called in any order.
 */
package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ContentRefundTotalPriceBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.refund.Refund
import jp.co.jalrelin.exreserve.model.refund.RefundPoint

/**
 * 払い戻し料金(合計)を表示するView
 */
class TotalRefundPriceView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The fields below are short aliases for views in the inflated binding, which is attached to
     * this layout.
     */
    private val binding = ContentRefundTotalPriceBinding.inflate(LayoutInflater.from(context), this, true)
    private val purchasePriceView = binding.refundTotalPurchasePrice
    private val chargePriceView = binding.refundTotalChargePrice
    private val totalPriceView = binding.refundTotalPrice
    private val pointBaseView = binding.refundTotalPointBaseView
    private val pointView = binding.refundTotalPoint

    /**
     * 払い戻し情報をセット
     *
     * @param refund 払い戻し情報
     */
    fun setRefund(refund: Refund) {
        // Locale.ENGLISH keeps digits and separators the same whatever the device locale is.
        purchasePriceView.text = String.format(Locale.ENGLISH, context.getString(R.string.price_format), refund.purchasePrice)
        chargePriceView.text = String.format(Locale.ENGLISH, context.getString(R.string.price_format), refund.refundCharge)
        totalPriceView.text = String.format(Locale.ENGLISH, context.getString(R.string.price_format), refund.refundPrice)
    }

    /**
     * ポイント情報をセット
     *
     * @param refundPoint 払い戻し与えるポイント情報
     */
    fun setRefundPoint(refundPoint: RefundPoint) {
        // Hiding pointBaseView removes the label along with the value, not just the number.
        if (refundPoint.hasPoints()) {
            // 払い戻しポイントがあるならtextをセット
            pointView.text = String.format(Locale.ENGLISH, "%,d", refundPoint.value)
        } else {
            // hide
            pointBaseView.visibility = View.GONE
        }
    }
}
