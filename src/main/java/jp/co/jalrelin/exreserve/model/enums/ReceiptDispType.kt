/*
 * Maps the integer receipt display flag to an enum and tells whether any receipt is shown.
 */
package jp.co.jalrelin.exreserve.model.enums

/**
 * 領収書表示区分
 *
 * @property value 評価値
 */
enum class ReceiptDispType(val value: Int) {
    HIDDEN(0),
    RECEIPT_PURCHASE(1),
    RECEIPT_REFUND_FEE(2),
    REFUND_STATEMENT(3);

    companion object {
        /**
         * An unmatched value such as 4 throws rather than falling back.
         */
        fun fromValue(value: Int): ReceiptDispType = values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("unknown webReceiptTargetFlg : $value")
    }

    val isVisible: Boolean
        get() = this != HIDDEN
}
