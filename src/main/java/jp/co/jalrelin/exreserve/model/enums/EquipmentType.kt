package jp.co.jalrelin.exreserve.model.enums

import androidx.annotation.DrawableRes

/**
 * Baggage equipment type a train list is shown with.
 *
 * @property code code in the server's baggageCheck field
 * @property onlyNonReservedSeatsIconRes icon for a train with only non-reserved seats, null for the
 * generic one
 */
enum class EquipmentType(val code: String, @DrawableRes val onlyNonReservedSeatsIconRes: Int?) {
    UNSPECIFIED("", null);

    companion object {
        /**
         * Exact, case-sensitive match. A null or unknown code falls back to UNSPECIFIED, so this
         * never throws.
         */
        fun from(code: String?): EquipmentType = entries.firstOrNull { it.code == code } ?: UNSPECIFIED

        /** The type of the first code of a comma-separated list, UNSPECIFIED when there is none. */
        fun firstOrFill(codes: String?): EquipmentType = from(codes?.split(",")?.firstOrNull()?.trim())
    }
}
