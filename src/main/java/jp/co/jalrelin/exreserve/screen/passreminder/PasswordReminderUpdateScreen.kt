/*
 * Treats a parsed page as the password-reminder new-password screen, which has no text to
 * localize, and builds the request that submits the new password. createUpdateAction chooses the
 * page and action ids by credential type. It then writes the new password and the confirmation
 * into separate request fields. The Parser only wraps the page.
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

class PasswordReminderUpdateScreen(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository) :
    NormalScreen(page, localizeMessageRepository) {

    class Parser : ScreenParser() {
        override fun parse(page: ParsedPage, localizeMessageRepository: LocalizeMessageRepository): PasswordReminderUpdateScreen {
            return PasswordReminderUpdateScreen(page, localizeMessageRepository)
        }
    }

    override fun localize(converter: LocalizeConverter) {
    }

    companion object {
        /**
         * The two passwords are not compared or validated here. Both are sent exactly as passed,
         * so any mismatch is detected outside this method.
         */
        fun createUpdateAction(credentialType: CredentialType, newPassword: String, confirmPassword: String): Action {
            return Action(
                request = when (credentialType) {
                    // EXPRESS_RESERVE and J_WEST share page id "RSWP110A307" but send different
                    // action ids. SMART_EX uses its own page id.
                    CredentialType.EXPRESS_RESERVE -> SignUpApiRequest("RSWP110A307", "RSWP110AIDA308")
                    CredentialType.SMART_EX -> SignUpApiRequest("RSWP110A310", "RSWP110AIDA310")
                    CredentialType.J_WEST -> SignUpApiRequest("RSWP110A307", "RSWP110AIDA311")
                }.apply {
                    // The new password goes in N228 and the confirmation in N229. Swapping the
                    // arguments swaps the fields.
                    this.setN228(newPassword)
                    this.setN229(confirmPassword)
                }
            )
        }

    }
}
