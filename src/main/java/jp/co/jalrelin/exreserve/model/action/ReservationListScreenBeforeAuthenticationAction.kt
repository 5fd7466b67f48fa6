/*
 * Builds a ModifyReserveApiRequest with fixed RSWP230 control, page and action IDs that carries
 * only a device token and a user ID, with no password or other credential.
 */
package jp.co.jalrelin.exreserve.model.action

import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyReserveApiRequest

class ReservationListScreenBeforeAuthenticationAction(deviceToken: String, userId: String) : Action(ModifyReserveApiRequest(null, null, null)) {
    init {
        val request = getRequest() as ModifyReserveApiRequest
        request.controlId = "RSWP230Control"
        request.pageId = "RSWP230A300"
        request.actionId = "RSWP230AIDA310"

        request.deviceToken = deviceToken // device_token
        request.userId = userId
    }
}
