/*
 * Decodes the two-factor method codes 0 to 2, and null or unknown codes give UNAVAILABLE.
 */
package jp.co.jalrelin.exreserve.model.enums

/**
 * 2要素認証方法
 *
 * @property code 通信コード
 */
enum class TwoFactorAuthenticationMethod(val code: Int?) {
    MAIL(0),
    SMS(1),
    IVR(2),
    UNAVAILABLE(null);

    companion object {
        fun fromCode(code: Int?): TwoFactorAuthenticationMethod = values().firstOrNull { it.code == code } ?: UNAVAILABLE
    }
}
