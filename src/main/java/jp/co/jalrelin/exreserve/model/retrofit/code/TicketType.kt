package jp.co.jalrelin.exreserve.model.retrofit.code

/**
 * @property value 値
 */
enum class TicketType(val value: Int) {
    /**
     * There is no constant for 2, so fromValue(2) gives null.
     */
    UNSPECIFIED(0),

    SPECIFIED(1),

    TICKET(3);

    companion object {
        /**
         * 値からクラス取得
         * @param integer 値
         * @return TicketType: クラス
         */
        fun fromValue(integer: Int?): TicketType? {
            // Null or unmatched input gives null instead of throwing.
            return values().firstOrNull { it.value == integer }
        }
    }

}
