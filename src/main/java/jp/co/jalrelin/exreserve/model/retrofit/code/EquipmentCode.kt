package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.model.enums.SeatType

/**
 * 設備コード: the kind of car a seat is in.
 *
 * @property code code the server uses
 * @property displayName name of the car kind
 */
enum class EquipmentCode(val code: String, val seatType: SeatType, @StringRes val displayName: Int) {
    FREE("0", SeatType.NON_RESERVED, R.string.non_reserved_seat),
    RESERVED("1", SeatType.NORMAL, R.string.reserved_seat),
    GREEN("2", SeatType.GREEN, R.string.green_car),
    GREEN_OFFICE("3", SeatType.GREEN, R.string.green_car),
    /**
     * Three codes share SeatType.GREEN and one name, so a code cannot be recovered from seatType
     * or displayName.
     */
    GREEN_LUGGAGE_SPACE("4", SeatType.GREEN, R.string.green_car);

    companion object {
        /** Unknown codes are taken as an ordinary reserved car. */
        fun fromCode(code: String?): EquipmentCode = entries.firstOrNull { it.code == code } ?: RESERVED

        /**
         * Same as fromCode: null and unknown codes fall back to RESERVED, not FREE.
         */
        fun findByCode(code: String?): EquipmentCode = fromCode(code)
    }
}
