package jp.co.jalrelin.exreserve.view.reservation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import jp.co.jalrelin.exreserve.databinding.ContentRefundPriceBinding
import jp.co.jalrelin.exreserve.model.refund.RefundContentsInfo
import jp.co.jalrelin.exreserve.view.CreditCardInfoItemView

/**
 * 払戻画面の払戻金額の各表示項目のViewを表示するView.
 */
class RefundPriceView(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    private val binding =
        ContentRefundPriceBinding.inflate(LayoutInflater.from(context), this, true)

    private val purchasePriceText: TextView = binding.refundPurchasePrice
    private val chargePriceText: TextView = binding.refundChargePrice
    private val refundPriceText: TextView = binding.refundPrice
    private val refundPointBaseView: LinearLayout = binding.refundPointBaseView
    private val refundPointText: TextView = binding.refundPoint
    private val creditCardItem: CreditCardInfoItemView = binding.refundCreditCardItem

    /**
     * Points use Locale.ENGLISH, so grouping is always a comma whatever the device locale: 12345
     * becomes "12,345". Only a point value of exactly 0 hides the point row, so a negative value is
     * still shown. These views are only ever set to GONE here and never back to VISIBLE.
     */
    fun setRefundPrice(refundContentsInfo: RefundContentsInfo) {

        purchasePriceText.text =
            refundContentsInfo.formatPrice(
                context,
                RefundContentsInfo.RefundType.PURCHASE_PRICE
            )
        chargePriceText.text =
            refundContentsInfo.formatPrice(context, RefundContentsInfo.RefundType.CHARGE_PRICE)
        refundPriceText.text =
            refundContentsInfo.formatPrice(context, RefundContentsInfo.RefundType.REFUND_PRICE)

        // ポイントを桁区切りで表示
        if (refundContentsInfo.point != 0) {
            // ポイント表示部分の生成
            refundPointText.text =
                String.format(Locale.ENGLISH, "%,d", refundContentsInfo.point)
        } else {
            // 0の場合はポイント表示部分を非表示にする
            refundPointBaseView.visibility = View.GONE
        }

        // The card summary uses creditCompany and creditCardNumber only when the card is to be
        // displayed. Otherwise the whole card item is hidden.
        if (refundContentsInfo.isCreditCardDisplayed) {
            // クレジットカード情報を表示
            creditCardItem.setCardSummary(
                refundContentsInfo.creditCompany,
                refundContentsInfo.creditCardNumber
            )
        } else {
            creditCardItem.visibility = View.GONE
        }
    }
}
