package jp.co.jalrelin.exreserve.model.rideic

/**
 * 乗車ポイントICカード 種別
 */
enum class ICCardCategory {
    /**
     * 未指定
     */
    NO_SPECIFIED,

    /**
     * 本人・家族IC/ポケふたり
     */
    PERSON,

    /**
     * 乗車ポイントカード、その他カード 選択履歴(5件)
     */
    HISTORY,

    /**
     * 乗車ポイントカード、その他カード 未選択
     */
    NO_LABEL,
    ;

    companion object {
        /**
         * コード値から変換
         * @param code 券面コード値
         * @return ICCardCategory
         */
        fun fromCode(code: Int): ICCardCategory {
            // Every code other than 0, 1 or 2, including negatives, maps to NO_LABEL, not
            // NO_SPECIFIED.
            return when (code) {
                0 -> NO_SPECIFIED
                1 -> PERSON
                2 -> HISTORY
                else -> NO_LABEL
            }
        }
    }
}
