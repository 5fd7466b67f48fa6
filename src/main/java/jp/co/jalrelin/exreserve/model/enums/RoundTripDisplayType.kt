/*
 * Decodes a nullable display code into the gone, enabled or disabled states.
 */
package jp.co.jalrelin.exreserve.model.enums

/**
 * 往復表示区分
 *
 * @property code 通信コード
 */
enum class RoundTripDisplayType(val code: Int?) {
    GONE(0),
    ENABLED(1),
    DISABLED(2);

    companion object {
        /**
         * Null or an unmatched code such as 5 falls back to GONE, so isVisible is false.
         */
        fun fromCode(code: Int?): RoundTripDisplayType = values().firstOrNull { it.code == code } ?: GONE
    }

    val isVisible: Boolean
        get() = this != GONE

    val isEnabled: Boolean
        get() = this == ENABLED
}
