/*
 * Models the screen where edited customer details are confirmed. Its companion builds the confirm
 * Action without needing a screen instance, so a caller can create that Action before this screen
 * exists. The nested Parser only wraps the page.
 */
package jp.co.jalrelin.exreserve.screen.userinfo

import jp.co.jalrelin.exreserve.model.action.Action
import jp.co.jalrelin.exreserve.model.enums.CredentialType
import jp.co.jalrelin.exreserve.model.navigation.ParsedPage
import jp.co.jalrelin.exreserve.model.retrofit.request.ModifyCustomerApiRequest
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.screen.NormalScreen
import jp.co.jalrelin.exreserve.screen.ScreenParser

class EditUserConfirmScreen(
    page: ParsedPage,
    localizeMessageRepository: LocalizeMessageRepository
) : NormalScreen(page, localizeMessageRepository) {

    companion object {
        /**
         * SMART_EX gets its own id pair, "RSWP350A112"/"RSWP350AIDA024". Every other
         * CredentialType falls to the else branch, so a newly added type gets the A102 pair
         * without a compile error.
         */
        fun buildConfirmAction(type: CredentialType): Action {
            return when (type) {
                CredentialType.SMART_EX ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350A112",
                            "RSWP350AIDA024"
                        )
                    )

                else ->
                    Action(
                        ModifyCustomerApiRequest(
                            "RSWP350A102",
                            "RSWP350AIDA004"
                        )
                    )
            }
        }
    }

    class Parser : ScreenParser() {
        override fun parse(
            page: ParsedPage,
            localizeMessageRepository: LocalizeMessageRepository
        ): EditUserConfirmScreen {
            return EditUserConfirmScreen(page, localizeMessageRepository)
        }
    }
}
