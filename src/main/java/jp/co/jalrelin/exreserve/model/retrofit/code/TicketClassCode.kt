/*
 * Maps ticket-class codes from API data to enum constants, each pairing a code string with its
 * Japanese display label. Lookup runs one way, from a code string through fromCode. An unknown
 * code falls back to NONE instead of failing, so callers always receive a non-null constant.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

/**
 * 券種区分コードリスト
 * @property code コード
 * @property label ラベル
 */
enum class TicketClassCode(val code: String,
                           val label: String) {
    /**
     * なし
     */
    NONE("", ""),
    /**
     * 片道乗車券
     */
    ONE_WAY_TICKET("D1110", "片道乗車券"),

    /**
     * 自由席券
     */
    UNRESERVED_TICKET("D3201", "自由席券"),

    /**
     * ＥＸ自由席
     */
    EX_UNRESERVED_SEAT("D3221", "ＥＸ自由席"),

    /**
     * プラス自由席
     */
    PLUS_UNRESERVED_SEAT("D3231", "プラス自由席"),

    /**
     * スマート自由席
     */
    SMART_UNRESERVED_SEAT("D3321", "スマート自由席"),

    /**
     * 指定券
     */
    SPECIFIED_TICKET("D4111", "指定券"),

    /**
     * ＥＸ指定
     */
    EX_SPECIFIED("D4121", "ＥＸ指定"),

    /**
     * 指定券（指のみ）
     */
    ONLY_SPECIFIED_TICKET("D4131", "指定券（指のみ）"),

    /**
     * 指定券（席無）
     */
    NON_SEAT_SPECIFIED_TICKET("D4141", "指定券（席無）"),

    /**
     * ＥＸ指定席
     */
    EX_SPECIFIED_SEAT("D4151", "ＥＸ指定席"),

    /**
     * プラス指定
     */
    PLUS_SPECIFIED("D4161", "プラス指定"),

    /**
     * プラス指定席
     */
    EX_PLUS_SEAT("D4171", "プラス指定席"),

    /**
     * 乗車券
     */
    BOARDING_TICKET("D4181", "乗車券"),

    /**
     * グリーン券
     */
    GREEN_TICKET("D4211", "グリーン券"),

    /**
     * ＥＸグリーン
     */
    EX_GREEN("D4221", "ＥＸグリーン"),

    /**
     * グリーン券（指のみ）
     */
    ONLY_GREEN_TICKET("D4231", "グリーン券（指のみ）"),

    /**
     * グリーン券（席無）
     */
    NON_SEAT_GREEN_TICKET("D4241", "グリーン券（席無）"),

    /**
     * ＥＸグリーン席
     */
    EX_GREEN_SEAT("D4251", "ＥＸグリーン席"),

    /**
     * プラスグリーン
     */
    PLUS_GREEN("D4261", "プラスグリーン"),

    /**
     * プラスグリーン席
     */
    PLUS_GREEN_SEAT("D4271", "プラスグリーン席"),

    /**
     * 乗車券Ｇ
     */
    BOARDING_TICKET_G("D4281", "乗車券Ｇ"),

    /**
     * スマート指定
     */
    SMART_SPECIFIED("D4321", "スマート指定"),

    /**
     * スマートグリーン
     */
    SMART_GREEN("D4421", "スマートグリーン"),

    /**
     * スマートグリーン席
     */
    SMART_GREEN_SEAT("D4451", "スマートグリーン席"),

    /**
     * スマート指定席
     */
    SMART_SPECIFIED_SEAT("D4351", "スマート指定席");

    companion object {
        /**
         * コードからクラス取得
         * @param code コード
         * @return TicketClassCode: クラス
         */
        fun fromCode(code: String): TicketClassCode {
            // Scans the constants in declaration order and compares code strings exactly, so a
            // difference in case or character width is a miss. Every code is distinct, so at most
            // one constant matches: "D4221" yields EX_GREEN, while "D9999" yields NONE. Each call
            // walks a fresh copy of the values() array.
            return values().firstOrNull { it.code == code } ?: NONE
        }
    }
}
