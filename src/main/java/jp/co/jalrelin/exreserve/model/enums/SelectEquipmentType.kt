package jp.co.jalrelin.exreserve.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import jp.co.jalrelin.exreserve.exride.R

/**
 * Seat equipment the user can ask for when searching and choosing seats.
 *
 * @property code equipment code the server uses
 * @property textResId label in the seat type list
 * @property iconResId icon, null for none
 * @property titleResId title of the product's equipment guide, null for none
 */
enum class SelectEquipmentType(
    val code: String,
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int?,
    @StringRes val titleResId: Int?
) : Serializable {
    /**
     * Serialized by entry name, so a renamed entry no longer matches one restored from saved
     * state.
     */
    SELECT_UNSPECIFIED("", R.string.select_equipment_unspecified, null, null),
    /**
     * Codes are compared as exact strings, so "01" or " 1" does not match "1" and falls back to
     * SELECT_UNSPECIFIED.
     */
    SELECT_LARGE_LUGGAGE_SPACE("1", R.string.select_equipment_large_luggage_space, R.drawable.icon_large_luggage, R.string.select_equipment_large_luggage_space),
    SELECT_LARGE_LUGGAGE_CORNER("2", R.string.select_equipment_large_luggage_corner, R.drawable.icon_large_luggage, R.string.select_equipment_large_luggage_corner),
    /**
     * The three wheelchair entries share icon and guide title and differ only by code and label;
     * the two S Work entries likewise.
     */
    SELECT_WHEELCHAIR_ACCESSIBLE("3", R.string.change_wheelchair_accessible_seat, R.drawable.icon_wheelchair, R.string.wheelchair_seat),
    SELECT_WHEELCHAIR_ATTENDANT("4", R.string.change_wheelchair_attendant_seat, R.drawable.icon_wheelchair, R.string.wheelchair_seat),
    SELECT_WHEELCHAIR_SPACE_NO_TRANSFER("5", R.string.change_wheelchair_space_no_transfer_seat, R.drawable.icon_wheelchair, R.string.wheelchair_seat),
    SELECT_S_WORK_SEAT("6", R.string.change_free_swork, R.drawable.icon_s_work, R.string.swork_title),
    SELECT_S_WORK_P_SEAT("7", R.string.select_equipment_s_work_p_seat, R.drawable.icon_s_work, R.string.swork_title),
    SELECT_FAMILY_VEHICLE("8", R.string.change_family_vehicle, R.drawable.icon_family_vehicle, R.string.change_family_vehicle);

    /**
     * fromCode returns the first entry whose code equals the given one; codes are unique, so order
     * does not matter.
     */
    companion object {
        /** Unknown or missing codes give SELECT_UNSPECIFIED. */
        fun fromCode(code: String?): SelectEquipmentType = entries.firstOrNull { it.code == code } ?: SELECT_UNSPECIFIED
    }
}
