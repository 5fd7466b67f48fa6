/*
 * Train service codes with Japanese names and string resources; toDisplayName builds a label from
 * a code and a series type.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

import jp.co.jalrelin.exreserve.exride.R

enum class TrainCode(
        val code: String,
        val label: String,
        val nameResId: Int
) {
    NOZOMI("001", "のぞみ", R.string.nozomi),
    HIKARI("002", "ひかり", R.string.hikari),
    KODAMA("003", "こだま", R.string.kodama),
    MIZUHO("004", "みずほ", R.string.mizuho),
    SAKURA("005", "さくら", R.string.sakura),
    TSUBAME("006", "つばめ", R.string.tsubame),
    ;

    companion object {
        fun toDisplayName(trainCode: String?, seriesType: Int?): String? {
            if (trainCode.isNullOrEmpty()) {
                return null
            }
            return when (seriesType) {
                // A null or 0 series type gives the plain label, and any other value appends "RS",
                // so ("001", 2) gives "のぞみRS". An unknown non-empty code throws
                // IllegalArgumentException from fromCode.
                null, 0 -> fromCode(trainCode).label
                else -> fromCode(trainCode).label + "RS"
            }

        }

        fun fromCode(code: String?): TrainCode {
            return values().firstOrNull { it.code == code } ?: throw IllegalArgumentException("unknown train code : $code")
        }
    }
}
