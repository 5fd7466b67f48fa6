/*
 * Application kinds purchase, cancel and refund, keyed by codes 0 to 2 with label string
 * resources.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * 申し込み種別
 *
 * @param value コード
 * @param labelResId ラベルリソースID
 */
enum class UseTypeCode(val value: Int?, @StringRes val labelResId: Int) {
    PURCHASE(0, R.string.use_type_code_purchase),
    CANCEL(1, R.string.use_type_code_cancel),
    REFUND(2, R.string.use_type_code_refund)
    ;

    companion object {
        fun fromValue(integer: Int?): UseTypeCode {
            // Never returns null: an unmatched value throws IllegalArgumentException, while null
            // throws NullPointerException from the message's !!.
            return values().firstOrNull { it.value == integer } ?: throw IllegalArgumentException("unknown use type : ${integer!!}")
        }
    }
}
