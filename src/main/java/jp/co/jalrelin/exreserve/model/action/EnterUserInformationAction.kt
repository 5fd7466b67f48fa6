/*
 * Action for the user-information sign-up step: a SignUpApiRequest with fixed RSWP110 IDs, whose
 * N201 is "1" on the FOREIGN_ANDROID binary and "0" on any other binary.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest

class EnterUserInformationAction : Action(SignUpApiRequest(null, null, null)) {
    init {
        val request = getRequest() as SignUpApiRequest
        request.controlId = "RSWP110Control"
        request.pageId = "RSWP110A242"
        request.actionId = "RSWP110AIDA210"
        request.setN201(if (Binary.currentBinary() == Binary.FOREIGN_ANDROID) "1" else "0")
    }
}
