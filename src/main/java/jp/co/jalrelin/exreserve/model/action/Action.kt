package jp.co.jalrelin.exreserve.model.action

import java.io.Serializable
import jp.co.jalrelin.exreserve.model.retrofit.ApiRequestBase
import jp.co.jalrelin.exreserve.model.retrofit.CHResponse
import jp.co.jalrelin.exreserve.screen.Screen

/**
 * An action wraps one request plus flags for how the screen stack is handled: going back,
 * recording history, and resetting the stack.
 */
open class Action(private val request: ApiRequestBase?, val isGoesBack: Boolean = false,
                  val isRecordsHistory: Boolean = true, val isResetsStack: Boolean = true,
                  val goMyTicket: Boolean = false) : Serializable {

    /**
     * True only when the wrapped request carries this one action id; with a null request it is
     * false.
     */
    val isActiveRequest: Boolean
        get() = request?.actionId == "RSWP120AIDA902"

    /**
     * True only for the menu's logout request (RSWP120AIDA015): whatever page answers it, the
     * navigator goes back to login.
     */
    val isConfirmRequest: Boolean
        get() = request?.isRswp120Aida015() == true

    fun prepareRequest(screen: Screen?, response: CHResponse?): ApiRequestBase? {
        // screens that require reauthentication use the response of their own page,
        // except for menu actions
        var res = response
        // A menu action skips this substitution and keeps the response passed in, even on a reauth
        // screen.
        if (screen != null && screen.requiresReauth() && this !is MenuAction) res = screen.page?.response

        // The request is filled in place and the same instance is returned; with a null request
        // this returns null and changes nothing.
        request?.let {
            it.applyResponse(res, it.controlId, it.pageId,
                    it.actionId, it.dataStoreId)
        }
        return request
    }

    fun getRequest(): ApiRequestBase? {
        return request
    }

}
