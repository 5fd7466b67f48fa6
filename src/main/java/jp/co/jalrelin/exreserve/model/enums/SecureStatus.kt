/*
 * Maps the string status codes "0" to "3" to entries, each with a label resource.
 */
package jp.co.jalrelin.exreserve.model.enums

import androidx.annotation.StringRes
import jp.co.jalrelin.exreserve.exride.R

/**
 * セキュア会員ステータス
 */
enum class SecureStatus(
    val code: String,
    @StringRes private val labelRes: Int
) {
    UNAUTHENTICATED("0", R.string.unauthenticated),
    AUTHENTICATED("1", R.string.authenticated),
    UNABLE_REGISTER("2", R.string.unable_register),
    /**
     * WITHDRAWN carries -1 in place of a string resource ID.
     */
    WITHDRAWN("3", -1);

    companion object {
        fun fromCode(code: String?): SecureStatus? {
            // Null or empty input returns null, while a nonempty unmatched code such as "9"
            // throws.
            if (code.isNullOrEmpty()) return null
            return values().firstOrNull { it.code == code } ?: throw IllegalArgumentException("unknown secure status code : $code")
        }
    }
}
