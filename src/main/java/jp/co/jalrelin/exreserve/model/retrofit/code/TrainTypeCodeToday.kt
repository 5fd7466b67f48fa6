/*
 * Maps integer train-set codes 1 to 7 to string resource IDs for their display names.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * 型車コード
 *
 * @param value Integer
 */
enum class TrainTypeCodeToday(val value: Int, @StringRes val nameResId: Int?) {
    TYPE_N700_16_CARS(1, R.string.train_set_n700_16),
    TYPE_N700S_16_CARS(2, R.string.series_n700s),
    TYPE_700_16_CARS(3, R.string.train_set_700_16),
    TYPE_500_8_CARS(4, R.string.train_set_500_8),
    TYPE_N700_8_CARS(5, R.string.train_set_n700_8),
    TYPE_700_8_CARS(6, R.string.train_set_700_8),
    TYPE_800_6_CARS(7, R.string.train_set_800_6),
    ;

    companion object {
        fun fromValue(integer: Int?): TrainTypeCodeToday? {
            // Null, 0 or any value outside 1 to 7 matches no constant and yields null, which
            // callers must handle.
            return values().firstOrNull { it.value == integer }
        }
    }


}
