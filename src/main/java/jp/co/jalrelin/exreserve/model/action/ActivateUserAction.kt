/*
 * Action that sends a SignUpApiRequest with fixed RSWP110 control, page and action IDs.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest

class ActivateUserAction(activateParameters: String) : Action(SignUpApiRequest(null, null, null)) {
    init {
        // The cast holds because the constructor hands Action a SignUpApiRequest; the activation
        // parameters go out as N247.
        val request = getRequest() as SignUpApiRequest
        request.controlId = "RSWP110Control"
        request.pageId = "RSWP110A228"
        request.actionId = "RSWP110AIDA228"
        request.setN247(activateParameters)
    }
}
