/*
 * Builds an AuthApiRequest that asks for the login ID, with fields chosen by credential type:
 * SMART_EX identifies the user by kana name, mail address and birth date, and every other type by
 * idiNumber alone.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.Identification
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest

class IDRemindAction(identification: Identification) : Action(AuthApiRequest(null, null, null)) {
    init {
        val request = getRequest() as AuthApiRequest

        if (identification.type == CredentialType.SMART_EX) {
            request.controlId = "RSWP100Control"
            request.pageId = "RSWP100A503"
            // Only the action ID depends on Binary.isForeign(): RSWP100AIDA505 when it is true,
            // RSWP100AIDA503 otherwise.
            request.actionId = if (Binary.isForeign()) "RSWP100AIDA505" else "RSWP100AIDA503"

            request.kanaName = identification.kanaName

            // Unlike the sign-up actions, these values are copied without orEmpty, so nulls pass
            // through.
            request.mailAddress = identification.mailAddress
            request.birthYear = identification.birthYear
            request.birthMonth = identification.birthMonth
            request.birthDay = identification.birthDay
        } else {
            request.controlId = "RSWP100Control"
            request.pageId = "RSWP100A501"
            request.actionId = "RSWP100AIDA501"
            request.idiNumber = identification.idiNumber
        }
    }
}
