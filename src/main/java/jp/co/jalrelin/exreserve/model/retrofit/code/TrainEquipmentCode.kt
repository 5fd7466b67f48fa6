/*
 * Maps integer equipment codes 1 to 5 to Japanese seating descriptions; fromValue returns null for
 * null or unlisted values.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class TrainEquipmentCode(
        val value: Int,
        val label: String
) {

    NO_GREEN(1, "グリーン車なし"),
    ALL_NON_RESERVED(2, "全車自由席"),
    ALL_NON_RESERVED_NORMAL(3, "普通車全車自由席"),
    ALL_RESERVED(4, "全車指定席"),
    ALL_RESERVED_NO_GREEN(5, "全車指定席グリーン車なし");

    companion object {
        fun fromValue(integer: Int?): TrainEquipmentCode? {
            return values().firstOrNull { it.value == integer }
        }
    }

}
