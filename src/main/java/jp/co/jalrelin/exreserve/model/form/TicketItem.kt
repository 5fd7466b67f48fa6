package jp.co.jalrelin.exreserve.model.form

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.enums.SeatType
import jp.co.jalrelin.exreserve.model.retrofit.code.TicketAvailability

/**
 * 乗車券項目
 *
 * @param value 乗車券表記
 * @param price 料金
 * @param availability 購入可不可
 * @param type 座席種別
 * @param isAnnotated 注釈
 * @param isShowItem 項目表示
 * @param isShowPrice 料金項目表示
 * @param trains 座席情報リスト
 * @param isGradeDown グレードダウン
 */
data class TicketItem(
    val value: String,
    val price: Int,
    val availability: TicketAvailability,
    val type: SeatType,
    val isAnnotated: Boolean,
    val isShowItem: Boolean,
    val isShowPrice: Boolean,
    val trains: List<TicketTrainItem>,
    val isGradeDown: Boolean
) : Serializable {

    /**
     * 選択可否
     */
    val isAvailable: Boolean
        get() = availability != TicketAvailability.NOT_AVAILABLE && availability != TicketAvailability.FULL
}
