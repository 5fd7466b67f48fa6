/*
 * Bundles a reservation's details, its train legs, refund amounts, points and optional credit card
 * data into one serializable object. The refund amounts stay private. Callers reach them only
 * through formatPrice, which picks one of the three by RefundType and formats it with the
 * price_format string resource. Localizing the object localizes only its train legs, in place. The
 * reservation detail and the other fields are left as they are.
 */
package jp.co.jalrelin.exreserve.model.refund

import android.content.Context
import java.util.Locale
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.reservation.ReserveDetail
import jp.co.jalrelin.exreserve.model.reservation.ReserveTransitDetail

/**
 * 払戻内容の情報を管理します。
 */
class RefundContentsInfo(
    reservationDetail: ReserveDetail,
    trains: List<ReserveTransitDetail>,
    refund: Refund,
    point: Int,
    creditCardNumber: String?,
    creditCompany: String?,
    isCreditCardDisplayed: Boolean
) : Serializable, Localizable {
    /** 予約詳細 */
    val reservationDetail: ReserveDetail = reservationDetail

    /** 列車（予約） */
    val trains: List<ReserveTransitDetail> = trains

    /** 払戻情報 */
    private val refund: Refund = refund

    /** ポイント */
    val point: Int = point

    /** クレジットカード番号 */
    val creditCardNumber: String? = creditCardNumber

    /** クレジットカード会社 */
    val creditCompany: String? = creditCompany

    /** クレジットカード表示有無 */
    val isCreditCardDisplayed: Boolean = isCreditCardDisplayed

    /** 払戻金種 */
    enum class RefundType {
        PURCHASE_PRICE, //購入金額
        CHARGE_PRICE, //払戻手数料
        REFUND_PRICE //払戻(予定)金額
    }

    /** 払戻情報を表示形式に変換します。 */
    fun formatPrice(context: Context, refundType: RefundType): String {
        // The when covers every RefundType constant with no else branch, so adding a constant
        // stops compilation until a branch is added here.
        val amount = when (refundType) {
            RefundType.PURCHASE_PRICE -> refund.purchasePrice
            RefundType.CHARGE_PRICE -> refund.refundCharge
            RefundType.REFUND_PRICE -> refund.refundPrice
        }
        // Locale.ENGLISH keeps digits and separators fixed whatever the device locale is, as for
        // every other price.
        return String.format(Locale.ENGLISH, context.getString(R.string.price_format), amount)
    }

    /**
     * Delegates to each leg in list order; an empty train list changes nothing.
     */
    override fun localize(converter: LocalizeConverter) {
        trains.forEach {
            it.localize(converter)
        }
    }
}
