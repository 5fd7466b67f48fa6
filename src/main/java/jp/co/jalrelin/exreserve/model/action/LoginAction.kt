/*
 * Builds the login AuthApiRequest in two steps: the credential type picks the page and action IDs,
 * all under RSWP100Control, and then the identifier, password, favorite flag, risk-based cookie
 * and source site name are copied in the same way for every type.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.Credential
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.realm.model.RiskBasedCookie

class LoginAction(loginFromFav: Boolean, credential: Credential, riskCookie: RiskBasedCookie?, sourceSiteName: String) : Action(AuthApiRequest(null, null, null)) {
    init {
        val r = getRequest() as AuthApiRequest
        // Each of the three types has its own IDs; for example a J_WEST credential yields page
        // RSWP100A203 with action RSWP100AIDA002, and a type outside these leaves the IDs
        // untouched.
        when (credential.type) {
            CredentialType.EXPRESS_RESERVE -> {
                r.pageId = "RSWP100A201"
                r.actionId = "RSWP100AIDA001"
                r.controlId = "RSWP100Control"
            }
            CredentialType.J_WEST -> {
                r.pageId = "RSWP100A203"
                r.actionId = "RSWP100AIDA002"
                r.controlId = "RSWP100Control"
            }
            CredentialType.SMART_EX -> {
                r.pageId = "RSWP100A211"
                r.actionId = "RSWP100AIDA008"
                r.controlId = "RSWP100Control"
            }
        }

        r.loginId = credential.identifier
        r.password = credential.password
        // The favorite flag is sent as an int: 1 for true, 0 for false.
        r.loginFromFavoriteFlag = if (loginFromFav) 1 else 0
        // With no stored cookie, both key and value are sent as empty strings rather than null.
        r.riskBasedCookieValue = riskCookie?.cookieValue ?: ""
        r.riskBasedCookieKey = riskCookie?.cookieKey ?: ""
        r.sourceSiteName = sourceSiteName
    }
}
