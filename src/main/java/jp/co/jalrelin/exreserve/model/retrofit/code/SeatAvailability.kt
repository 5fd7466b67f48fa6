/*
 * Turns a one-symbol seat status string into a seat state. Besides plain available, full and
 * not-available states, it covers several wheelchair space variants that differ in whether the
 * seat can be chosen.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class SeatAvailability {
    /* 自由席の場合「○」　座席指定席の場合 空       */
    AVAILABLE,

    /* 自由席の場合「×」　座席指定席の場合 無効、満席 */
    FULL,

    /* 自由席の場合「-」　座席指定席の場合「-」       */
    NOT_AVAILABLE,

    /*車椅子スペースシート（指定不可）*/
    WHEELCHAIR_SEAT,

    /*車椅子スペースの近くのシート（指定不可）*/
    NEAR_WHEELCHAIR_SEAT,

    /* 上記以外の記号 */
    NO_SEAT,

    /* 車椅子スペースシート（指定可）*/
    WHEELCHAIR_SEAT_FOR_NEWER_TRAIN,

    /* 車椅子スペースシート（指定不可）*/
    WHEELCHAIR_SEAT_NOT_SELECT_FOR_NEWER_TRAIN,

    /* 車椅子スペースシート ＋ 介助者席（指定可）*/
    WHEELCHAIR_ATTENDANT_SEAT,

    /* 車椅子スペースシート ＋ 介助者席（指定不可）*/
    WHEELCHAIR_ATTENDANT_SEAT_NOT_SELECT,

    /* 車椅子スペース（指定可）*/
    WHEELCHAIR_SPACE_SEAT,

    /* 車椅子スペース（指定不可）*/
    WHEELCHAIR_SPACE_SEAT_NOT_SELECT;

    companion object {
        fun fromSeatString(seatString: String): SeatAvailability = when (seatString) {
            "\u25cb" -> AVAILABLE
            "\u00d7" -> FULL
            "-" -> NOT_AVAILABLE
            "\u2014" -> NOT_AVAILABLE
            "\u203b" -> WHEELCHAIR_SEAT
            "\u25cf" -> NEAR_WHEELCHAIR_SEAT
            "1" -> WHEELCHAIR_SEAT_FOR_NEWER_TRAIN
            "2" -> WHEELCHAIR_SEAT_NOT_SELECT_FOR_NEWER_TRAIN
            "3" -> WHEELCHAIR_ATTENDANT_SEAT
            "4" -> WHEELCHAIR_ATTENDANT_SEAT_NOT_SELECT
            "5" -> WHEELCHAIR_SPACE_SEAT
            "6" -> WHEELCHAIR_SPACE_SEAT_NOT_SELECT
            else -> NO_SEAT
        }
    }
}
