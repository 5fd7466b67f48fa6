/*
 * Decodes the suspension flag, where null or any code other than 1 falls back to IN_SERVICE.
 */
package jp.co.jalrelin.exreserve.model.enums

/**
 * 運休区分
 *
 * @property code 通信コード
 */
enum class SuspensionTrainType(val code: Int?) {
    IN_SERVICE(0),
    MAY_BE_SUSPENDED(1);

    companion object {
        fun fromCode(code: Int?): SuspensionTrainType = values().firstOrNull { it.code == code } ?: IN_SERVICE
    }
}
