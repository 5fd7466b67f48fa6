/*
 * Builds the sign-up request for entering personal identification, with fixed RSWP110 IDs and the
 * birth date split into N206 to N208; null parts become empty strings.
 */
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
        request.setN206(identification.birthYear.orEmpty())
        request.setN207(identification.birthMonth.orEmpty())
        request.setN208(identification.birthDay.orEmpty())
        // EXPRESS_RESERVE puts the customer ID in N209, clears N213 and sets N254 to 1, while
        // J_WEST swaps the two fields and sets N254 to 0; any other type leaves all three
        // untouched.
        if (identification.type == CredentialType.EXPRESS_RESERVE) {
            request.setN209(identification.customerId.orEmpty())
            request.setN213("")
            request.setN254(1)
        } else if (identification.type == CredentialType.J_WEST) {
            request.setN209("")
            request.setN213(identification.customerId.orEmpty())
            request.setN254(0)
        }

        // Card digits are copied as given for every type, with no orEmpty.
        request.cardNoLast4Digits = identification.cardNoLast4Digits
    }
}
