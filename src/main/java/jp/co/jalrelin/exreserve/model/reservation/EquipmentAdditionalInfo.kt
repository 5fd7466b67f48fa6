package jp.co.jalrelin.exreserve.model.reservation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * Extra equipment of a car or seat, from the code the server writes after the smoking label
 * ("S" S Work seat, "SP" S Work P seat, "F" family vehicle).
 *
 * @property nameRes name of the equipment, null for none
 * @property iconResource icon, null for none
 */
enum class EquipmentAdditionalInfo(val code: String?, @StringRes val nameRes: Int?, @DrawableRes val iconResource: Int?) {
    /**
     * Matching is exact and case-sensitive on the whole code, so "SP" never falls back to "S", and
     * "s" gives NONE.
     */
    S_WORK_SEAT("S", R.string.swork_title, R.drawable.icon_s_work),
    S_WORK_P_SEAT("SP", R.string.select_equipment_s_work_p_seat, R.drawable.icon_s_work),
    FAMILY_VEHICLE_SEAT("F", R.string.change_family_vehicle, R.drawable.icon_family_vehicle),
    /**
     * NONE has no name, so it is the only entry whose isDisplayable is false.
     */
    NONE(null, null, null);

    /** Only equipment with a name is shown. */
    val isDisplayable: Boolean get() = nameRes != null

    @get:StringRes
    val textResId: Int? get() = nameRes

    companion object {
        /** Unknown, empty or missing codes give NONE. */
        fun fromCode(code: String?): EquipmentAdditionalInfo =
            if (code.isNullOrEmpty()) NONE else entries.firstOrNull { it.code == code } ?: NONE

        /**
         * These aliases only delegate to fromCode, so each maps null, "" and unknown codes to NONE
         * in the same way.
         */
        fun fromValue(code: String?): EquipmentAdditionalInfo = fromCode(code)

        fun fromGoEquipType(code: String?): EquipmentAdditionalInfo = fromCode(code)

        fun fromEquipType(code: String?): EquipmentAdditionalInfo = fromCode(code)

        fun create(code: String?): EquipmentAdditionalInfo = fromCode(code)
    }
}
