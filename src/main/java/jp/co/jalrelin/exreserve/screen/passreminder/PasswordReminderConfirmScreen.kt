/*
 * Treats a parsed page as the password-reminder confirmation screen, which has no text to
 * localize, and builds the request action sent from it. createAction picks a page id and an action
 * id from the credential type. It also sets the N201 field from the processing flag. The Parser
 * only wraps the page.
 */
package jp.co.jalrelin.exreserve.screen.passreminder

import jp.co.jalrelin.exreserve.localize.LocalizeConverter
import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.SignUpApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class PasswordReminderConfirmScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): PasswordReminderConfirmScreen {
            return PasswordReminderConfirmScreen(page, localizeMessageRepository)
        }
    }

    override fun localize(converter: LocalizeConverter) {
    }

    companion object {
        fun createAction(credentialType: CredentialType, isProcessing: Boolean): Action {
            // The request starts with both ids null. Each branch below sets the page id, and the
            // value the when expression returns becomes the action id.
            val apiRequest = SignUpApiRequest(null, null)

            // This when is an expression with no else branch, so it must cover every
            // CredentialType. A new enum value will not compile until it gets a branch here.
            val actionId = when (credentialType) {
                CredentialType.EXPRESS_RESERVE -> {
                    // EXPRESS_RESERVE and J_WEST send the same page id and differ only in action
                    // id.
                    apiRequest.pageId = "RSWP110A308"
                    "RSWP110AIDA309"
                }
                CredentialType.SMART_EX -> {
                    apiRequest.pageId = "RSWP110A313"
                    // SMART_EX is the only type whose action id depends on isProcessing. For
                    // example, SMART_EX with isProcessing=false yields "RSWP110AIDA311".
                    if (isProcessing) "RSWP110AIDA313" else "RSWP110AIDA311"
                }
                CredentialType.J_WEST -> {
                    apiRequest.pageId = "RSWP110A308"
                    "RSWP110AIDA312"
                }
            }

            apiRequest.actionId = actionId
            // This runs for every credential type: isProcessing=true sends "1" and false sends
            // "0".
            apiRequest.setN201(if (isProcessing) "1" else "0")
            return Action(apiRequest)
        }
    }
}
