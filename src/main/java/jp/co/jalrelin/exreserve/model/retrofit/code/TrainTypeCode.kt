/*
 * Maps the integer formation value from the server to a series and its name string.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * 型車コード (train set series), the regular counterpart of TrainTypeCodeToday.
 *
 * @param value Integer
 */
enum class TrainTypeCode(val value: Int, @StringRes val nameResId: Int?) {
    TYPE_N700(1, R.string.series_n700),
    TYPE_N700S(2, R.string.series_n700s),
    TYPE_700(3, R.string.series_700),
    TYPE_500(4, R.string.series_500),
    TYPE_800(5, R.string.series_800),
    ;

    companion object {
        /**
         * Returns null for null or unknown values, for example 6 or 0; fromCode and fromFormation
         * do the same lookup.
         */
        fun fromValue(integer: Int?): TrainTypeCode? = entries.firstOrNull { it.value == integer }

        fun fromCode(integer: Int?): TrainTypeCode? = fromValue(integer)

        fun fromFormation(integer: Int?): TrainTypeCode? = fromValue(integer)
    }
}
