package jp.co.jalrelin.exreserve.model.retrofit.code

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

enum class FrontAndNearEquipment(
    val code: String,
    @StringRes val labelRes: Int
) {
    TOILET(code = "01", R.string.seat_slect_equipment_toilet),

    MULTIPURPOSE_TOILET(code = "02", R.string.seat_slect_equipment_multipurpose_toilet),

    MULTIFUNCTIONAL_TOILET(code = "03", R.string.seat_slect_equipment_multifunctional_toilet),

    SMOKING_ROOM(code = "04", R.string.seat_slect_equipment_smoking_room),

    LARGE_BAGGAGE_CORNER(code = "05", R.string.with_large_baggage_corner),;

    companion object {
        /**
         * Codes are compared as exact strings, so "1" or null does not match "01" and throws; only
         * "01" to "05" resolve.
         */
        fun fromCode(code: String?): FrontAndNearEquipment {
            return entries.firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("unknown front_and_equipment_code : $code")
        }
    }
}

/*
車端設備
<td>ｺｰﾄﾞ</td>
<td>車端設備</td>
</tr>
<tr>
<td>01</td>
<td>トイレ</td>
</tr>
<tr>
<td>02</td>
<td>多目的トイレ</td>
</tr>
<tr>
<td>03</td>
<td>多機能トイレ</td>
</tr>
<tr>
<td>04</td>
<td>喫煙室</td>
</tr>
<tr>
<td>05</td>
<td>大荷物コーナー付近</td>
</tr>
 */
