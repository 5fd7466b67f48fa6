package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest

class EnterPersonalIdAction(identification: Identification) : Action(SignUpApiRequest(null, null, null)) {
    init {
        val request = getRequest() as SignUpApiRequest
        request.controlId = "RSWP110Control"
        request.pageId = "RSWP110A201"
        request.actionId = "RSWP110AIDA212"
        request.n206 = identification.birthYear
        request.n207 = identification.birthMonth
        request.n208 = identification.birthDay

        // Only one customer field is filled for each credential type, and the other is sent as an
        // empty string. n254 is 1 for EXPRESS_RESERVE and 0 for J_WEST.
        if (identification.type == CredentialType.EXPRESS_RESERVE) {
            request.n209 = identification.customerId
            request.n213 = ""
            request.n254 = 1
        } else if (identification.type == CredentialType.J_WEST) {
            request.n209 = ""
            request.n213 = identification.customerId
            request.n254 = 0
        }

        request.cardNoLast4Digits = identification.cardNoLast4Digits
    }
}
