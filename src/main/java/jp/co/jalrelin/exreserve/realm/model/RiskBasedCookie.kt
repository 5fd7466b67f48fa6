/*
 * Realm model of a cookie key and value tagged with a member type, with the key and value stored
 * encrypted. The Unprotected properties encrypt on set and decrypt on get through AESCrypt, and an
 * empty string stays empty in both directions. memberType converts to and from the Int code that
 * is stored in memberTypeValue.
 */
package jp.co.jalrelin.exreserve.realm.model

import com.scottyab.aescrypt.AESCrypt

import io.realm.RealmObject

import java.security.GeneralSecurityException

open class RiskBasedCookie: RealmObject {
    /**
     * code is the value saved in memberTypeValue, and new objects start as SMART_EX, code 0.
     */
    enum class MemberType(val code: Int) {
        SMART_EX(0),
        OTHER(1),
    }

    var memberTypeValue: Int
    var cookieKey: String
    var cookieValue: String

    companion object {
    }

    constructor() {
        memberTypeValue = MemberType.SMART_EX.code
        cookieKey = ""
        cookieValue = ""
    }

    /**
     * Returns "" without decrypting when nothing is stored.
     */
    open var cookieValueUnprotected: String
        get() {
            try {
                var result = ""
                if (this@RiskBasedCookie.cookieValue.isNotEmpty()) {
                    result = AESCrypt.decrypt("risk_based_cookie", this@RiskBasedCookie.cookieValue)
                }
                return result
            } catch (e: GeneralSecurityException) {
                return ""
            }
        }
        set(value) {
            // An empty input is stored as empty, so setting "" and then reading back gives "".
            val protectedValue = if (value.isNotEmpty()) AESCrypt.encrypt(
                "risk_based_cookie",
                value
            ) else ""
            this@RiskBasedCookie.cookieValue = protectedValue
        }

    /**
     * Uses the same encrypt-on-set and decrypt-on-get scheme as cookieValueUnprotected, applied to
     * cookieKey.
     */
    open var cookieKeyUnprotected: String
        get() {
            try {
                var result = ""
                if (this@RiskBasedCookie.cookieKey.isNotEmpty()) {
                    result = AESCrypt.decrypt("risk_based_cookie", this@RiskBasedCookie.cookieKey)
                }
                return result
            } catch (e: GeneralSecurityException) {
                return ""
            }
        }
        set(value) {
            val protectedValue = if (value.isNotEmpty()) AESCrypt.encrypt(
                "risk_based_cookie",
                value
            ) else ""
            this@RiskBasedCookie.cookieKey = protectedValue
        }

    /**
     * first throws NoSuchElementException when memberTypeValue matches no code, for example 2.
     */
    open var memberType: MemberType
        get() = MemberType.values().first { memberTypeValue == it.code }
        set(value) {
            memberTypeValue = value.code
        }
}
