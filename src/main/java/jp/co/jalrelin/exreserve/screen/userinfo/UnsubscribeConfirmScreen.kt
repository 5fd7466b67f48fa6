/*
 * Models the screen where unsubscribing is confirmed. It exposes a localized note for display and
 * builds the unsubscribe Action for the user's CredentialType. The note is resolved only when it
 * is first read, and the nested Parser just wraps the page.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class UnsubscribeConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    /**
     * by lazy builds the string on first access and reuses it afterwards. When the response is
     * null, the safe call passes null to buildLocalizeMessage.
     */
    val infoMessage: String by lazy {
        localizeMessageRepository.buildLocalizeMessage(page.response?.note).getJoinedString()
    }

    companion object {
        fun createUnsubscribeAction(credentialType: CredentialType): Action {
            // The when has no else and covers EXPRESS_RESERVE, J_WEST and SMART_EX, so adding a
            // CredentialType constant stops compilation until it gets a branch here. The first two
            // types share the A201/AIDA017 pair, and every branch passes false, false.
            return when (credentialType) {
                CredentialType.EXPRESS_RESERVE, CredentialType.J_WEST ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350A201",
                            "RSWP350AIDA017"
                        ),
                        false,
                        false
                    )

                CredentialType.SMART_EX ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350A211",
                            "RSWP350AIDA027"
                        ),
                        false,
                        false
                    )
            }
        }
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): UnsubscribeConfirmScreen {
            return UnsubscribeConfirmScreen(page, localizeMessageRepository)
        }
    }
}
