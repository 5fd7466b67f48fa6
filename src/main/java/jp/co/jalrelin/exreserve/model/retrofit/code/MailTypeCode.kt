/*
 * Maps a numeric mail type code to two flags, mobile or not and valid or not. Codes 8 and 9 are
 * the invalid forms of 0 and 1.
 */
package jp.co.jalrelin.exreserve.model.retrofit.code

enum class MailTypeCode(
    val code: Int,
    private val label: String,
    val isMobile: Boolean,
    val isValid: Boolean
) {
    OTHER_MOBILE(code = 0, label = "携帯電話以外", isMobile = false, isValid = true),

    MOBILE(code = 1, label = "携帯電話", isMobile = true, isValid = true),

    INVALID_OTHER_MOBILE(code = 8, label = "アドレス無効(携帯電話以外)", isMobile = false, isValid = false),

    INVALID_MOBILE(code = 9, label = "アドレス無効(携帯電話)", isMobile = true, isValid = false);

    companion object {
        /**
         * Any code other than 0, 1, 8 or 9 throws.
         */
        fun fromCode(code: Int): MailTypeCode {
            return entries.firstOrNull { it.code == code }
                ?: throw IllegalArgumentException("unknown mail type code : $code")
        }
    }
}
