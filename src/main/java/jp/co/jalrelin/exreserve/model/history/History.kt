package jp.co.jalrelin.exreserve.model.history

import java.io.Serializable
import java.util.Date
import jp.co.jalrelin.exreserve.localize.Localizable
import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.retrofit.code.StationCode
import jp.co.jalrelin.exreserve.model.retrofit.code.UseTypeCode

/**
 * 履歴
 *
 * @param reservedNumber 予約番号
 * @param detailDate 詳細表示日付（yyyy-MM-dd HH:mm）
 * @param useType 乗車種別
 * @param date 日付（BTRAINの場合：乗車日、それ以外の場合：申し込み日）
 * @param fromStation 乗車駅
 * @param toStation 降車駅
 * @param note 備考（N700S相互扱いの場合：停車駅）
 */
open class History(
    val reservedNumber: String,
    val detailDate: String,
    val useType: UseTypeCode,
    val date: Date?,
    val fromStation: StationCode?,
    val toStation: StationCode?,
    var note: String?
) : Serializable, Localizable {

    /**
     * Copies each field from another History, so a subclass can be built from an existing one.
     * Later changes to the copy's note do not touch the source.
     */
    constructor(history: History) : this(
        reservedNumber = history.reservedNumber,
        detailDate = history.detailDate,
        useType = history.useType,
        date = history.date,
        fromStation = history.fromStation,
        toStation = history.toStation,
        note = history.note
    )

    /**
     * 履歴データをローカライズ
     * @param converter ローカライズコンバーター
     */
    override fun localize(converter: LocalizeConverter) {
        // A null note stays null.
        note = note?.let { converter.convert(it) }
    }
}
