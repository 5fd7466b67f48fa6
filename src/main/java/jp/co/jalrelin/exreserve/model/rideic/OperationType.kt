package jp.co.jalrelin.exreserve.model.rideic

/**
 * 座席番号 操作可否
 */
enum class OperationType {
    /**
     * 入力可能
     */
    INPUT_ALLOWED,

    /**
     * 読み取り専用
     */
    READ_ONLY,

    /**
     * ボタン押下不可
     */
    INACTIVE,
    ;

    companion object {
        /**
         * コードから変換
         * @param code OperationType のコード値
         * @return OperationType
         */
        fun fromCode(code: Int): OperationType {
            // Unknown codes fall back to INACTIVE, the most restrictive choice, so isUsable is
            // false for them.
            return when (code) {
                0 -> INPUT_ALLOWED
                1 -> READ_ONLY
                else -> INACTIVE
            }
        }
    }
}
