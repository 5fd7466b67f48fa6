/*
 * Builds the password reminder SignUpApiRequest, picking page, action and identity fields by
 * credential type. Every branch sends the birth date as N206 to N208, the risk cookie value
 * through N235 and its key as riskBasedCookieKey. Null parts become empty strings.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie

class PasswordRemindAction(identification: Identification, riskCookie: RiskBasedCookie?) : Action(SignUpApiRequest(null, null, null)) {
    init {
        val r = getRequest() as SignUpApiRequest
        // EXPRESS_RESERVE and J_WEST share page RSWP110A302 and differ only in action ID and in
        // the field that carries the customer ID; a type outside the three cases sets nothing.
        when (identification.type) {
            CredentialType.EXPRESS_RESERVE -> {
                r.controlId = "RSWP110Control"
                r.pageId = "RSWP110A302"
                r.actionId = "RSWP110AIDA202"
                r.setN206(identification.birthYear.orEmpty())
                r.setN207(identification.birthMonth.orEmpty())
                r.setN208(identification.birthDay.orEmpty())
                // EXPRESS_RESERVE sends the customer ID in N209, while J_WEST below uses N213.
                r.setN209(identification.customerId.orEmpty())
                r.cardNoLast4Digits = identification.cardNoLast4Digits
                // The cookie value goes through setN235 while the key has its own property, and
                // with no cookie both are empty strings.
                r.setN235(riskCookie?.cookieValue ?: "")
                r.riskBasedCookieKey = riskCookie?.cookieKey ?: ""
            }
            CredentialType.J_WEST -> {
                r.controlId = "RSWP110Control"
                r.pageId = "RSWP110A302"
                r.actionId = "RSWP110AIDA204"
                r.setN206(identification.birthYear.orEmpty())
                r.setN207(identification.birthMonth.orEmpty())
                r.setN208(identification.birthDay.orEmpty())
                r.setN213(identification.customerId.orEmpty())
                r.cardNoLast4Digits = identification.cardNoLast4Digits
                r.setN235(riskCookie?.cookieValue ?: "")
                r.riskBasedCookieKey = riskCookie?.cookieKey ?: ""
            }
            // SMART_EX uses page RSWP110A304, adds kana name (N214) and mail address (N216), and
            // sends no card digits.
            CredentialType.SMART_EX -> {
                r.pageId = "RSWP110A304"
                // RSWP110AIDA804 when Binary.isForeign() is true, RSWP110AIDA802 otherwise.
                r.actionId = if (Binary.isForeign()) "RSWP110AIDA804" else "RSWP110AIDA802"
                r.controlId = "RSWP110Control"

                r.setN206(identification.birthYear.orEmpty())
                r.setN207(identification.birthMonth.orEmpty())
                r.setN208(identification.birthDay.orEmpty())
                r.setN214(identification.kanaName.orEmpty())
                r.setN216(identification.mailAddress.orEmpty())
                r.setN209(identification.customerId.orEmpty())
                r.setN235(riskCookie?.cookieValue ?: "")
                r.riskBasedCookieKey = riskCookie?.cookieKey ?: ""
            }
        }
    }
}
