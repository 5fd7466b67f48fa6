/*
 * Pairs the outward and return legs with their integer codes 0 and 1 and a private label resource.
 */
package jp.co.jalrelin.exreserve.model.enums

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * 往復区分
 *
 * @property code 通信コード
 * @property labelRes ラベル文字列
 */
enum class RoundTrip(
    val code: Int,
    @StringRes private val labelRes: Int
) {
    OUTWARD(0, R.string.round_trip_outward),
    RETURN(1, R.string.round_trip_return);

    companion object
}
