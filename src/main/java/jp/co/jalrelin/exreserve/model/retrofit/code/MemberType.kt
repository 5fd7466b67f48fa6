/*
 * Converts the numeric user flag into a membership type: 0 gives EXPRESS, 1 gives SMART_EX, and
 * any other value throws IllegalArgumentException.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class MemberType {
    EXPRESS,
    SMART_EX;

    companion object {
        fun fromUserFlag(flag: Int): MemberType {
            return when (flag) {
                0 -> EXPRESS
                1 -> SMART_EX
                else -> throw IllegalArgumentException("unknown user parsedUserFlg : $flag")
            }
        }
    }
}

/*
0:エクスプレス会員
1:スマートＥＸ会員
* */
