package jp.co.jalrelin.exreserve.model.history

import java.io.Serializable
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.LocalizeMessage
import jp.co.jalrelin.exreserve.model.Price
import jp.co.jalrelin.exreserve.model.ReceiptTransitDetail
import jp.co.jalrelin.exreserve.model.enums.ReceiptDispType

/**
 * 履歴詳細
 *
 * @param history 履歴
 * @param message メッセージ
 * @param personalCardNumber EX-ICカード番号
 * @param receiptDispType 帳票表示種別
 * @param displayDate 表示日付 (yyyy-MM-dd)
 * @param price 代金内訳
 * @param creditCardCompany クレジットカード会社
 * @param creditCardNumber クレジットカード番号
 * @param receiptTransitDetailList 経路詳細
 * @param count 人数
 */
class HistoryDetail(
    history: History,
    val message: LocalizeMessage?,
    val personalCardNumber: String,
    val receiptDispType: ReceiptDispType,
    val displayDate: String,
    val price: Price,
    val creditCardCompany: String,
    val creditCardNumber: String,
    val receiptTransitDetailList: List<ReceiptTransitDetail>,
    val count: Int
) : History(history), Serializable, Localizable {

    /**
     * 履歴詳細データをローカライズ
     * @param converter ローカライズコンバーター
     */
    override fun localize(converter: LocalizeConverter) {
        // The note is converted first. If that conversion yields null, only the superclass method
        // returns early, so the transit details below are still localized.
        super.localize(converter)
        // Each transit detail is localized in place. With an empty list, only the note is
        // converted.
        receiptTransitDetailList.forEach { it.localize(converter) }
    }
}
