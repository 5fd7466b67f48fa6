/*
 * Lists the section designations and turns integer codes into them; fromCode sends any unknown
 * code, such as 3 or -1, to NO_DISPLAYED, the same result as 0.
 */
package jp.co.jalrelin.exreserve.model.rideic

/**
 * 区間指定
 */
enum class DesignationType {
    /**
     * 非表示
     */
    NO_DISPLAYED,

    /**
     * 往路
     */
    OUTWARD,

    /**
     * 復路
     */
    RETURN,
    ;

    companion object {
        /**
         * コード値から変換
         * @param code 区間指定コード値
         * @return DesignationType
         */
        fun fromCode(code: Int): DesignationType {
            return when (code) {
                0 -> NO_DISPLAYED
                1 -> OUTWARD
                2 -> RETURN
                else -> NO_DISPLAYED
            }
        }
    }
}
