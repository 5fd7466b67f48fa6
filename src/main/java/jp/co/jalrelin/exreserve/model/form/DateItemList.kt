package jp.co.jalrelin.exreserve.model.form

import java.io.Serializable

/**
 * 日付選択アイテムリストクラス
 *
 * @property value 日付選択アイテムリスト
 */
data class DateItemList(val value: List<DateItem>) : Serializable {

    /**
     * 日付値から対応する選択肢を取得。
     *
     * @param dateValue 日付値
     * @return 見つかった場合対応する選択肢、見つからなかった場合 null
     */
    fun findItem(dateValue: String): DateItem? {
        // The first matching entry wins when request values repeat.
        return value.firstOrNull { it.requestValue == dateValue }
    }

    /**
     * 日付値の選択可能性を真偽値で取得する。
     *
     * @param dateValue 日付値
     * @return 選択可能なら true, 選択不可なら false
     */
    fun isItemSelectable(dateValue: String?): Boolean {
        // A null or unmatched value gives false, never an error.
        return value.firstOrNull { it.requestValue == dateValue }?.getIsSelectable() == true
    }

}
