/*
 * Defines the ID reminder screen, which adds no state to NormalScreen, with a nested Parser that
 * builds it from a parsed page and a companion factory for the authentication action.
 */
package jp.co.jalrelin.exreserve.screen.idreminder

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.AuthApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.Screen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class IDReminderScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {
    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): Screen {
            return IDReminderScreen(page, localizeMessageRepository)
        }
    }

    companion object {
        /**
         * Picks one of two fixed identifier pairs for the AuthApiRequest: one pair for
         * CredentialType.SMART_EX and the other for every other credential type.
         */
        fun createAuthAction(credentialType: CredentialType): Action {
            return if (credentialType == CredentialType.SMART_EX) {
                Action(AuthApiRequest("RSWP100A505", "RSWP100AIDA504"))
            } else Action(AuthApiRequest("RSWP100A504", "RSWP100AIDA502"))
        }
    }
}
